/*
 * Builds a minigun from a pedestal image and a rotating barrel and, while enabled, fires bullets
 * obtained from the level screen's weapons pool. Fire rate and damage come from the level's weapon
 * config for the given WeaponInfo. act runs two separate timers, one spawning a bullet along the
 * barrel's current rotation and one playing the shot sound, while shootAtTarget only turns the
 * barrel.
 */
package com.telvovik.roadoffury.weapons.minigun;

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

public class Minigun extends Group implements Equip {

    private static final String TAG = "Minigun";

    private MinigunBarrel barrel;
    private float shootTime;
    private float fireRate;
    private boolean enable;
    private LevelScreen levelScreen;
    private float damage;
    private float shootSoundTime;
    private float shootSoundInterval;

    public Minigun(LevelScreen levelScreen, WeaponInfo weaponInfo) {
        this.levelScreen = levelScreen;
        final WeaponConfigData weaponConfigData = Level.getInstance().getWeaponConfigData(weaponInfo);
        fireRate = weaponConfigData.fireRate;
        damage = weaponConfigData.damage;
        // The sound repeats a little slower than the gun fires: with a fire rate of 0.1 it plays
        // every 0.15 s, so not every bullet gets its own sound.
        shootSoundInterval = fireRate + 0.05f;
        init();
    }

    private void init() {
        final TextureAtlas weaponsAtlas = EngineCommon.resourceManager.getResource("weapons", TextureAtlas.class);
        final Image pedestalImage = new Image(weaponsAtlas.findRegion("minigunpedestal"));
        pedestalImage.setBounds(0,0,60,50);
        addActor(pedestalImage);
        barrel = new MinigunBarrel(weaponsAtlas);
        barrel.setPosition(10,10);
        addActor(barrel);
        setSize(165,50);
    }

    @Override
    public void act(float delta) {
        if(enable) {
            shootTime += delta;
            // Resetting to zero drops any overshoot: with fireRate 0.1 and 0.016 s frames, the
            // seventh frame reaches 0.112, fires and restarts from 0, so the real interval is a
            // whole number of frames.
            if (shootTime >= fireRate) {
                shootTime = 0;
                shoot();
            }

            shootSoundTime +=delta;
            if(shootSoundTime>=shootSoundInterval){
                shootSoundTime = 0;
                EngineCommon.soundManager.play("minigunshoot");
            }

            // Children and actions only advance while enabled, so a barrel rotation still in
            // progress freezes when the gun is disabled.
            super.act(delta);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        super.draw(batch, parentAlpha);
    }

    @Override
    public void shootAtTarget(float x, float y) {
        final Vector2 target = new Vector2(x, y);
        final Vector2 gunOrigin = barrel.getScreenOrigin().cpy();
        final Vector2 direction = target.cpy().sub(gunOrigin);
        float degrees = direction.angleRad() * MathUtils.radiansToDegrees;
        // Angles strictly between -90 and -180 degrees are ignored and the barrel stays put; any
        // other angle is clamped to -30..150, so a target at -60 aims at -30 and one at 170 aims
        // at 150.
        if (degrees <-90 && degrees>-180) return;
        degrees = MathUtils.clamp(degrees, -30, 150);
        barrel.addAction(Actions.rotateTo(degrees, 0.2f));
    }

    private void shoot() {
        final Vector2 position = barrel.getCreateBulletPosition();
        final float degrees = barrel.getRotation();
        final Vector2 velocity = new Vector2(position.x,position.y);
        // setAngle keeps the vector's length and only turns it to the barrel's rotation; nor and
        // scl then fix the length at 400 wherever the barrel sits.
        velocity.setAngle(degrees);
        velocity.nor().scl(400);
        WeaponData weaponData = new WeaponData(Weapon.Type.MinigunBullet,position,velocity,damage);
        Weapon minigunBullet = levelScreen.getWeaponsPool().obtain(weaponData);
        levelScreen.addWeapon(minigunBullet);
    }

    @Override
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
