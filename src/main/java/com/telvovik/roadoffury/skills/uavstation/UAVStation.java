/*
 * Joins the car as a child for the length of the skill and, while the car is busy, shoots at enemy
 * weapons on a fixed timer. act() counts time and calls shoot(). shoot() picks the weapon nearest
 * the muzzle now, leads it with EnemyAim.meet() and obtains a bullet from the weapons pool. stop()
 * only detaches the drone; once it has no parent, act() is no longer called, so firing ends too.
 */
package com.telvovik.roadoffury.skills.uavstation;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.telvovik.roadoffury.enemies.weapon.EnemyWeapon;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.telvovik.roadoffury.skills.EnemyAim;
import com.telvovik.roadoffury.weapons.Weapon;
import com.telvovik.roadoffury.weapons.WeaponData;
import com.simple.lib.common.EngineCommon;

/**
 * A drone over the car. From start() to stop(), while the car is in play, it fires a UAVGunBullet
 * every FIRE_RATE seconds from under its middle at the nearest busy enemy weapon, leading it.
 */
public class UAVStation extends Group {
    private static final float FIRE_RATE = 0.25f;
    private static final float BULLET_SPEED = 600f;

    private LevelScreen levelScreen;
    private float damage;
    private float shootTime;

    public UAVStation(LevelScreen levelScreen, float damage) {
        this.levelScreen = levelScreen;
        this.damage = damage;
        TextureAtlas skillsAtlas = EngineCommon.resourceManager.getResource("skills", TextureAtlas.class);
        Image droneImage = new Image(skillsAtlas.findRegion("uavstation"));
        droneImage.setBounds(0, 0, 70, 30);
        addActor(droneImage);
        setSize(70, 30);
    }

    /** Puts the drone over the car (it moves with it) and starts firing. */
    public void start() {
        // Resetting the timer makes the first shot come FIRE_RATE seconds after start, not at
        // once.
        shootTime = 0;
        // This position is in the car's own coordinates, so the drone rides along with it.
        setPosition(45, 130);
        ((Group) levelScreen.getCar()).addActor(this);
    }

    /** Takes the drone away; it fires no more. */
    public void stop() {
        remove();
    }

    @Override
    public void act(float delta) {
        if (levelScreen.getCar().isBusy()) {
            shootTime += delta;
            if (shootTime >= FIRE_RATE) {
                // Resetting to 0 drops any time past FIRE_RATE, so with 0.1 s frames the shots
                // come every 0.3 s.
                shootTime = 0;
                shoot();
            }
        }
        super.act(delta);
    }

    private void shoot() {
        Vector2 muzzle = localToStageCoordinates(new Vector2(getWidth() / 2, 0));
        Array<EnemyWeapon> enemyWeapons = levelScreen.getEnemyWeapons();
        EnemyAim target = null;
        float distance = Float.MAX_VALUE;
        for (int i = 0; i < enemyWeapons.size; i++) {
            EnemyAim aim = new EnemyAim(enemyWeapons.get(i));
            // Nearness is judged at time 0, the weapon's current position, not where it will be.
            float d = aim.after(0).dst(muzzle);
            if (d < distance) {
                distance = d;
                target = aim;
            }
        }
        if (target == null) {
            return;
        }
        // The meeting point minus the muzzle gives the direction, which is then rescaled to
        // BULLET_SPEED.
        Vector2 velocity = target.meet(muzzle, 0, BULLET_SPEED).sub(muzzle).nor().scl(BULLET_SPEED);
        Weapon bullet = levelScreen.getWeaponsPool().obtain(new WeaponData(Weapon.Type.UAVGunBullet, muzzle, velocity, damage));
        levelScreen.addWeapon(bullet);
    }
}
