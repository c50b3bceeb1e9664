/*
 * Turret equipment that fires grenades on a timer. While it is enabled, act adds up frame time;
 * each time the total reaches fireRate from the weapon config, it launches one grenade from the
 * barrel's muzzle point at speed 800 along the barrel's rotation. shootAtTarget does not fire; it
 * only turns the barrel toward a stage point, within limits, and the next timed shot uses whatever
 * rotation the barrel has at that moment. The group is built from a pedestal image, the barrel and
 * three spinning gear images.
 */
package com.telvovik.roadoffury.weapons.grenadelauncher;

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

public class GrenadeLauncher extends Group implements Equip {
    private static final String TAG = "GrenadeLauncher";

    private GrenadeLauncherBarrel barrel;
    private boolean enable;
    private float shootTime;
    private float fireRate;
    private float damage;
    private LevelScreen levelScreen;

    public GrenadeLauncher(LevelScreen levelScreen, WeaponInfo weaponInfo) {
        this.levelScreen = levelScreen;
        // Fire interval and damage per grenade come from the level's weapon config for this
        // WeaponInfo.
        WeaponConfigData weaponConfigData = Level.getInstance().getWeaponConfigData(weaponInfo);
        fireRate = weaponConfigData.fireRate;
        damage = weaponConfigData.damage;
        init();
    }

    private void init() {
        TextureAtlas weaponsAtlas = EngineCommon.resourceManager.getResource("weapons", TextureAtlas.class);

        Image pedestal = new Image(weaponsAtlas.findRegion("grenadelauncherpedestal"));
        pedestal.setBounds(0f, 0f, 60f, 50f);
        addActor(pedestal);

        barrel = new GrenadeLauncherBarrel(weaponsAtlas);
        // The negative y offset puts the barrel partly below the group's own origin.
        barrel.setPosition(20f, -15f);
        addActor(barrel);

        Image gear1 = new Image(weaponsAtlas.findRegion("gear1"));
        gear1.setBounds(20f, 10f, 22f, 22f);
        addActor(gear1);
        gear1.setOrigin(gear1.getWidth() / 2f, gear1.getHeight() / 2f);
        // forever repeats a 50-degree turn that has no duration, so the spin advances by whole
        // steps on each act pass.
        gear1.addAction(Actions.forever(Actions.rotateBy(50f)));

        Image gear2 = new Image(weaponsAtlas.findRegion("gear2"));
        gear2.setBounds(10f, 0f, 15f, 15f);
        addActor(gear2);
        gear2.setOrigin(gear2.getWidth() / 2f, gear2.getHeight() / 2f);
        gear2.addAction(Actions.forever(Actions.rotateBy(-50f)));

        Image gear3 = new Image(weaponsAtlas.findRegion("gear2"));
        gear3.setBounds(35f, 0f, 15f, 15f);
        addActor(gear3);
        gear3.setOrigin(gear3.getWidth() / 2f, gear3.getHeight() / 2f);
        gear3.addAction(Actions.forever(Actions.rotateBy(-50f)));

        setSize(60f, 30f);
    }


    @Override
    public void act(float delta) {
        // When disabled, super.act is skipped as well, so the gear spin, the barrel's aim turn and
        // its firing animation all pause along with the timer.
        if (enable) {
            shootTime += delta;
            if (shootTime >= fireRate) {
                // The timer resets to zero instead of subtracting fireRate, so overshoot is
                // dropped; for example, with fireRate 1 and a frame ending at 1.02, the 0.02 is
                // lost.
                shootTime = 0f;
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
        // x and y are stage coordinates, compared against the barrel pivot converted to stage
        // space.
        Vector2 target = new Vector2(x, y);
        Vector2 gunOrigin = barrel.getScreenOrigin().cpy();
        Vector2 direction = target.cpy().sub(gunOrigin);

        // angleRad gives a value in (-pi, pi], so rotation falls in (-180, 180] degrees.
        float rotation = direction.angleRad() * MathUtils.radiansToDegrees;

        if (rotation < -90f && rotation > -180f) {
            // targets in this angle range leave the barrel where it is
        } else {
            // Other directions are clamped to -30..150; for example, -60 becomes -30 and 170
            // becomes 150, and the barrel turns there over 0.2 seconds.
            rotation = MathUtils.clamp(rotation, -30f, 150f);
            barrel.addAction(Actions.rotateTo(rotation, 0.2f));
        }

    }


    private void shoot() {
        EngineCommon.soundManager.play("grenadeshoot");
        barrel.shoot();
        Vector2 position = barrel.getCreateGrenadePosition().cpy();
        float rotation = barrel.getRotation();
        // Only the direction of this vector survives: setAngle points it along the barrel, then
        // nor().scl(800f) sets its length to 800. For example, rotation 90 gives (0, 800). A
        // muzzle at (0, 0) would leave it a zero vector.
        Vector2 velocity = new Vector2(position.x, position.y);
        velocity.setAngle(rotation);
        velocity.nor().scl(800f);

        WeaponData weaponData = new WeaponData(Weapon.Type.Grenade, position, velocity, damage);
        // The pool supplies a grenade already reset from weaponData, and the level then adds it to
        // play.
        Weapon weapon = levelScreen.getWeaponsPool().obtain(weaponData);
        levelScreen.addWeapon(weapon);
    }

    @Override
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
