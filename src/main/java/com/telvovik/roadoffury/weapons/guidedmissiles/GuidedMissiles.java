/*
 * Mounts a missile launcher: a 60 by 50 pedestal and an 80 by 20 barrel that turns about a point
 * 10, 10 into it. The config's fireRate sets the timer in act(), and its damage goes into each
 * missile. shootAtTarget() only starts a 0.2 s rotateTo action, and shoot() reads the barrel's
 * current rotation. So a missile fired mid-turn leaves at whatever angle the barrel has reached so
 * far.
 */
package com.telvovik.roadoffury.weapons.guidedmissiles;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telvovik.roadoffury.config.WeaponConfigData;
import com.telvovik.roadoffury.equip.Equip;
import com.telvovik.roadoffury.level.Level;
import com.telvovik.roadoffury.level.WeaponInfo;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.telvovik.roadoffury.weapons.Weapon;
import com.telvovik.roadoffury.weapons.WeaponData;
import com.simple.lib.common.EngineCommon;

/**
 * Equip that fires one guided Missile every fireRate seconds while enabled, from its barrel's
 * muzzle along the barrel at MISSILE_SPEED. The barrel is aimed by shootAtTarget() with the rules
 * of the other launchers.
 */
public class GuidedMissiles extends Group implements Equip {
    private static final float MISSILE_SPEED = 600f;

    private Image barrel;
    private LevelScreen levelScreen;
    private float fireRate;
    private float damage;
    private float shootTime;
    private boolean enable;

    public GuidedMissiles(LevelScreen levelScreen, WeaponInfo weaponInfo) {
        this.levelScreen = levelScreen;
        WeaponConfigData weaponConfigData = Level.getInstance().getWeaponConfigData(weaponInfo);
        fireRate = weaponConfigData.fireRate;
        damage = weaponConfigData.damage;

        TextureAtlas weaponsAtlas = EngineCommon.resourceManager.getResource("weapons", TextureAtlas.class);
        Image pedestal = new Image(weaponsAtlas.findRegion("missilelauncherpedestal"));
        pedestal.setBounds(0, 0, 60, 50);
        addActor(pedestal);
        barrel = new Image(weaponsAtlas.findRegion("missilelauncherbarrel"));
        barrel.setBounds(20, 15, 80, 20);
        barrel.setOrigin(10, 10);
        addActor(barrel);
        setSize(60, 50);
    }

    /** A disabled launcher neither fires nor turns. */
    @Override
    public void act(float delta) {
        if (enable) {
            shootTime += delta;
            if (shootTime >= fireRate) {
                // Resetting to 0 drops the time beyond fireRate. With fireRate 0.5 and 0.3 s
                // frames, shots come every 0.6 s.
                shootTime = 0;
                shoot();
            }
            super.act(delta);
        }
    }

    /**
     * Targets down and to the left (between -180 and -90 degrees) are ignored; other angles are
     * limited to -30..150 degrees.
     */
    @Override
    public void shootAtTarget(float x, float y) {
        Vector2 origin = barrel.localToStageCoordinates(new Vector2(barrel.getOriginX(), barrel.getOriginY()));
        // angleRad() lies in -PI..PI, so angle lies in -180..180.
        float angle = new Vector2(x, y).sub(origin).angleRad() * MathUtils.radiansToDegrees;
        if (angle < -90 && angle > -180) {
            return;
        }
        // Examples: a target at 170 degrees turns the barrel to 150, one at -60 turns it to -30,
        // and one at -120 is ignored.
        barrel.addAction(Actions.rotateTo(MathUtils.clamp(angle, -30, 150), 0.2f));
    }

    private void shoot() {
        EngineCommon.soundManager.play("rocketshoot");
        // This is the point at the barrel's far end on its axis, the muzzle.
        Vector2 position = barrel.localToStageCoordinates(new Vector2(barrel.getWidth(), barrel.getOriginY()));
        // The missile leaves along the barrel's rotation at MISSILE_SPEED.
        Vector2 velocity = new Vector2(MISSILE_SPEED, 0).setAngleDeg(barrel.getRotation());
        Weapon missile = levelScreen.getWeaponsPool().obtain(new WeaponData(Weapon.Type.Missile, position, velocity, damage));
        levelScreen.addWeapon(missile);
    }

    @Override
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
