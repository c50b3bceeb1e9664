/*
 * A rocket launcher mounted as equipment, drawn as one group made of a pedestal, a rotating barrel
 * and a top ring. While enabled, act counts time and fires a salvo each time more than fireRate
 * seconds have passed. shootAtTarget only turns the barrel toward a point, and shoot uses whatever
 * rotation the barrel has at that moment. Each salvo builds one weapon data per rocket with a
 * slightly spread angle and speed, obtains the rockets from the level's weapons pool and adds them
 * to the level. Fire rate, damage and rockets per salvo come from the level's weapon
 * configuration.
 */
package com.telvovik.roadoffury.weapons.rocketlauncher;

import com.badlogic.gdx.graphics.g2d.Batch;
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

public class RocketLauncher extends Group implements Equip {
    private static final String TAG = RocketLauncher.class.getSimpleName();

    private RocketLauncherBarrel barrel;
    private LevelScreen levelScreen;
    private float shootTime;

    /**
     * Stays false until setEnable(true). While it is false, act neither fires nor runs child
     * actions, so barrel rotations wait too.
     */
    private boolean enable;
    private float fireRate;
    private float damage;
    private int rocketAmount;

    public RocketLauncher(LevelScreen screen, WeaponInfo weaponInfo) {
        levelScreen = screen;
        WeaponConfigData weaponConfigData = Level.getInstance().getWeaponConfigData(weaponInfo);
        fireRate = weaponConfigData.fireRate;
        damage = weaponConfigData.damage;
        rocketAmount = weaponConfigData.rocketAmount;
        init();
    }

    private void init() {
        TextureAtlas weaponsAtlas = EngineCommon.resourceManager.getResource("weapons", TextureAtlas.class);

        Image pedestal = new Image(weaponsAtlas.findRegion("rocketlauncherpedestal"));
        pedestal.setBounds(0, 0, 60, 50);
        addActor(pedestal);

        // The barrel is added between the pedestal and the ring, so it draws above the pedestal
        // and under the ring.
        barrel = new RocketLauncherBarrel(weaponsAtlas);
        barrel.setPosition(-30, -5);
        addActor(barrel);

        Image circle = new Image(weaponsAtlas.findRegion("rocketlaunchercircle"));
        circle.setBounds(0, 0, 60, 50);
        addActor(circle);

        setSize(55, 55);
    }

    @Override
    public void act(float delta) {
        if (enable) {
            shootTime += delta;

            // shootTime resets to 0 instead of subtracting fireRate, so leftover time is dropped.
            // With a fireRate of 1 and a delta of 0.016, the salvo fires on the 63rd frame (63 ×
            // 0.016 = 1.008 > 1).
            if (shootTime > fireRate) {
                shootTime = 0;
                shoot();
            }
            super.act(delta);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void shootAtTarget(float x, float y) {
        Vector2 targetPosition = new Vector2(x, y);
        Vector2 gunOrigin = barrel.getScreenOrigin().cpy();
        Vector2 direction = targetPosition.cpy().sub(gunOrigin);

        float angle = direction.angleRad() * MathUtils.radiansToDegrees;

        if (angle < -90 && angle > -180) {
            return;
        }

        angle = MathUtils.clamp(angle, -30, 150);

        barrel.addAction(Actions.rotateTo(angle, 0.2f));
    }

    private void shoot() {
        EngineCommon.soundManager.play("rocketshoot");
        barrel.shoot();
        Vector2 rocketCenterPosition = barrel.getCreateRocketCenterPosition().cpy();
        float rotation = barrel.getRotation();

        // Only the direction of this vector matters: after setAngle it points along the barrel
        // rotation, and normalising and scaling gives a base velocity of 600 at that angle.
        Vector2 bulletCenter = new Vector2(rocketCenterPosition.x, rocketCenterPosition.y);
        bulletCenter.setAngle(rotation);
        Vector2 bulletVel = bulletCenter.cpy().nor().scl(600);

        Vector2[] createRocketPositionArray = barrel.getCreateRocketPosition(rocketAmount);
        float[] rocketAngleArray = getAngles(rotation, rocketAmount);
        Vector2[] rocketVelArray = getVelocities(bulletVel, rocketAmount);

        // Each rocket's velocity is turned to its own angle and keeps its scaled length. For
        // example, five rockets at rotation 40 fly at 38, 39, 40, 41 and 42 degrees with speeds
        // 480, 540, 600, 540 and 480.
        for (int i = 0; i < rocketAmount; i++) {

            rocketVelArray[i].setAngle(rocketAngleArray[i]);
            // The pool resets each rocket from this data, which sets its start point, heading,
            // speed and damage.
            WeaponData weaponData = new WeaponData(Weapon.Type.Rocket, createRocketPositionArray[i], rocketVelArray[i], damage);
            Weapon rocket = levelScreen.getWeaponsPool().obtain(weaponData);
            levelScreen.addWeapon(rocket);
        }
    }

    /**
     * Spreads the rockets 1 degree apart and centres the spread on curAngle; with two rockets both
     * angles are equal. Only amounts 1 through 5 have cases.
     */
    private float[] getAngles(float curAngle, int rocketAmount) {
        float[] angles = new float[rocketAmount];
        switch (rocketAmount) {
            case 1:
                angles[0] = curAngle;
                break;
            case 2:
                angles[0] = curAngle;
                angles[1] = curAngle;
                break;
            case 3:
                angles[0] = curAngle - 1;
                angles[1] = curAngle;
                angles[2] = curAngle + 1;
                break;
            case 4:
                angles[0] = curAngle - 1.5f;
                angles[1] = curAngle - 0.5f;
                angles[2] = curAngle + 0.5f;
                angles[3] = curAngle + 1.5f;
                break;
            case 5:
                angles[0] = curAngle - 2;
                angles[1] = curAngle - 1;
                angles[2] = curAngle;
                angles[3] = curAngle + 1;
                angles[4] = curAngle + 2;
                break;
        }

        return angles;
    }

    /**
     * Outer rockets get 90% or 80% of the base speed and the middle ones get the full speed. Every
     * entry is a copy, so originVel itself is not changed.
     */
    private Vector2[] getVelocities(Vector2 originVel, int rocketAmount) {
        Vector2[] velocities = new Vector2[rocketAmount];
        switch (rocketAmount) {
            case 1:
                velocities[0] = originVel.cpy();
                break;
            case 2:
                velocities[0] = originVel.cpy();
                velocities[1] = originVel.cpy();
                break;
            case 3:
                velocities[0] = originVel.cpy().scl(0.9f);
                velocities[1] = originVel.cpy();
                velocities[2] = originVel.cpy().scl(0.9f);
                break;
            case 4:
                velocities[0] = originVel.cpy().scl(0.9f);
                velocities[1] = originVel.cpy();
                velocities[2] = originVel.cpy();
                velocities[3] = originVel.cpy().scl(0.9f);
                break;
            case 5:
                velocities[0] = originVel.cpy().scl(0.8f);
                velocities[1] = originVel.cpy().scl(0.9f);
                velocities[2] = originVel.cpy();
                velocities[3] = originVel.cpy().scl(0.9f);
                velocities[4] = originVel.cpy().scl(0.8f);
                break;
        }
        return velocities;
    }

    @Override
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
