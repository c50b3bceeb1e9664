/*
 * Fires one salvo of satellite missiles each time start() is called. Each missile is obtained from
 * the weapons pool and added to the level at height TOP, moving straight down at SPEED. Each aimed
 * x comes from EnemyAim.meet() with a null start and the same TOP and SPEED, so the lead matches
 * the missile's own fall.
 */
package com.telvovik.roadoffury.skills.satsupport;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.telvovik.roadoffury.enemies.weapon.EnemyWeapon;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.telvovik.roadoffury.skills.EnemyAim;
import com.telvovik.roadoffury.weapons.Weapon;
import com.telvovik.roadoffury.weapons.WeaponData;

/**
 * Satellite support: start() drops a salvo of SatelliteMissiles straight down from the sky.
 * Missile i falls where busy enemy weapon i will be when the missile reaches its height; the
 * missiles left over, or all of them when no enemy weapon flies, fall ahead of the car, 100 apart.
 */
public class SatSupport {
    private static final int SALVO = 5;
    /**
     * The missiles start above the 480 high view, higher than a lobbed enemy grenade climbs, yet
     * on the field (the level frees shots 100 beyond the view), and fall at this speed.
     */
    private static final float TOP = 575f;
    private static final float SPEED = 600f;

    private LevelScreen levelScreen;
    private float damage;

    public SatSupport(LevelScreen levelScreen, float damage) {
        this.levelScreen = levelScreen;
        this.damage = damage;
    }

    public void start() {
        Array<EnemyWeapon> enemyWeapons = levelScreen.getEnemyWeapons();
        Actor car = (Actor) levelScreen.getCar();
        float carX = car.localToStageCoordinates(new Vector2(car.getWidth() / 2, 0)).x;
        for (int i = 0; i < SALVO; i++) {
            // Fallback spacing: with the car's middle at x 200, the missiles go to 350, 450, 550,
            // 650 and 750. With two enemy weapons, only the last three keep these positions.
            float x = carX + 150 + 100 * i;
            if (i < enemyWeapons.size) {
                // Only x is taken from the result; every missile still starts at TOP.
                x = new EnemyAim(enemyWeapons.get(i)).meet(null, TOP, SPEED).x;
            }
            Weapon missile = levelScreen.getWeaponsPool().obtain(new WeaponData(Weapon.Type.SatelliteMissile,
                    new Vector2(x, TOP), new Vector2(0, -SPEED), damage));
            levelScreen.addWeapon(missile);
        }
    }
}
