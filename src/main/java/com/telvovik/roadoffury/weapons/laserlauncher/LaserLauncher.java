/*
 * Mounts a laser: a pedestal and a barrel Group holding the barrel image and the beam, so the beam
 * turns with the barrel. act() runs the fire timer and, through super.act(), the barrel's turn and
 * the beam's show-hide actions. shoot() casts a Box2D ray in world units. The callback writes
 * hitWeapon and hitFraction, which shoot() resets just before the cast and reads just after; it
 * then sizes and shows the beam and reports any hit to the level. shootAtTarget() only starts a
 * 0.2 s rotateTo, so a shot fired mid-turn uses the angle reached so far.
 */
package com.telvovik.roadoffury.weapons.laserlauncher;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telvovik.roadoffury.config.WeaponConfigData;
import com.telvovik.roadoffury.enemies.weapon.EnemyWeapon;
import com.telvovik.roadoffury.equip.Equip;
import com.telvovik.roadoffury.level.Level;
import com.telvovik.roadoffury.level.WeaponInfo;
import com.telvovik.roadoffury.phycical.PhysicalWorld;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.simple.lib.common.EngineCommon;

/**
 * Equip that fires its beam every fireRate seconds while enabled: the beam shows for BEAM_TIME
 * along the barrel, and a Box2D ray cast of BEAM_LENGTH from the muzzle hurts the first busy enemy
 * weapon on it by damage, the beam then ending there. The barrel is aimed by shootAtTarget() with
 * the rules of the other launchers.
 */
public class LaserLauncher extends Group implements Equip {
    private static final float BEAM_LENGTH = 1000f;
    private static final float BEAM_TIME = 0.15f;

    private Group barrel;
    private Image beam;
    private LevelScreen levelScreen;
    private float fireRate;
    private float damage;
    private float shootTime;
    private boolean enable;
    /**
     * Written by rayCastCallback during a cast, and meaningful only right after rayCast() returns
     * in shoot().
     */
    private EnemyWeapon hitWeapon;
    private float hitFraction;

    /** Keeps the nearest busy enemy weapon on the ray; everything else is let through. */
    private final RayCastCallback rayCastCallback = new RayCastCallback() {
        @Override
        public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction) {
            Object data = fixture.getBody().getUserData();
            if (data instanceof EnemyWeapon && ((EnemyWeapon) data).isBusy()) {
                hitWeapon = (EnemyWeapon) data;
                hitFraction = fraction;
                // Returning the fraction clips the ray at this point. Box2D then reports only
                // nearer fixtures, so the last weapon stored is the nearest.
                return fraction;
            }
            // Returning -1 makes Box2D ignore this fixture and go on, so other bodies and idle
            // weapons do not stop the beam.
            return -1;
        }
    };

    public LaserLauncher(LevelScreen levelScreen, WeaponInfo weaponInfo) {
        this.levelScreen = levelScreen;
        WeaponConfigData weaponConfigData = Level.getInstance().getWeaponConfigData(weaponInfo);
        fireRate = weaponConfigData.fireRate;
        damage = weaponConfigData.damage;

        TextureAtlas weaponsAtlas = EngineCommon.resourceManager.getResource("weapons", TextureAtlas.class);
        Image pedestal = new Image(weaponsAtlas.findRegion("laserlauncherpedestal"));
        pedestal.setBounds(0, 0, 60, 50);
        addActor(pedestal);
        barrel = new Group();
        barrel.setBounds(20, 15, 80, 20);
        barrel.setOrigin(10, 10);
        Image barrelImage = new Image(weaponsAtlas.findRegion("laserlauncherbarrel"));
        barrelImage.setSize(80, 20);
        barrel.addActor(barrelImage);
        beam = new Image(weaponsAtlas.findRegion("laserbeam"));
        // Starts at the barrel's far end, x 80, centred on its 20-high side at the origin's
        // height.
        beam.setBounds(80, 6, BEAM_LENGTH, 8);
        beam.setVisible(false);
        barrel.addActor(beam);
        addActor(barrel);
        setSize(60, 50);
    }

    /** A disabled launcher neither fires nor turns. */
    @Override
    public void act(float delta) {
        if (enable) {
            shootTime += delta;
            if (shootTime >= fireRate) {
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
        float angle = new Vector2(x, y).sub(origin).angleRad() * MathUtils.radiansToDegrees;
        if (angle < -90 && angle > -180) {
            return;
        }
        barrel.addAction(Actions.rotateTo(MathUtils.clamp(angle, -30, 150), 0.2f));
    }

    private void shoot() {
        Vector2 from = barrel.localToStageCoordinates(new Vector2(barrel.getWidth(), barrel.getOriginY()));
        // The far end of a full-length beam along the barrel's rotation.
        Vector2 to = new Vector2(BEAM_LENGTH, 0).setAngleDeg(barrel.getRotation()).add(from);
        hitWeapon = null;
        // A miss leaves fraction 1, so the beam is drawn at full length.
        hitFraction = 1;
        PhysicalWorld.getWorld().rayCast(rayCastCallback, PhysicalWorld.screenToBox2d(from), PhysicalWorld.screenToBox2d(to));
        // Example: a weapon hit at fraction 0.25 gives a beam 250 long.
        beam.setWidth(BEAM_LENGTH * hitFraction);
        // Clearing the last shot's sequence stops its pending hide from cutting this beam short.
        beam.clearActions();
        beam.addAction(Actions.sequence(Actions.show(), Actions.delay(BEAM_TIME), Actions.hide()));
        if (hitWeapon != null) {
            levelScreen.hitEnemyWeapon(hitWeapon, damage);
        }
    }

    @Override
    public void setEnable(boolean enable) {
        this.enable = enable;
        if (!enable) {
            // The beam's hide action cannot run while the launcher is disabled, because act() then
            // skips super.act(), so the beam is hidden here instead.
            beam.setVisible(false);
        }
    }
}
