/*
 * A pooled rocket projectile: a scene actor that draws a rocket sprite with an animated jet behind
 * it and follows a Box2D dynamic box body. reset places the body and the actor from the weapon
 * data and starts a flight. act copies the body's position and angle onto the actor, drops trail
 * marks while busy, and after ten seconds returns the rocket to the weapons pool and spawns an air
 * explosion. busy and free switch the body between its flight and pooled collision filters, and
 * toSleep stops the body so the next act can deactivate it.
 */
package com.telvovik.roadoffury.weapons.rocketlauncher;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telvovik.roadoffury.explode.AirExplode;
import com.telvovik.roadoffury.explode.Explode;
import com.telvovik.roadoffury.phycical.PhysicalWorld;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.telvovik.roadoffury.track.Track;
import com.telvovik.roadoffury.track.WeaponTrack;
import com.telvovik.roadoffury.weapons.Weapon;
import com.telvovik.roadoffury.weapons.WeaponData;
import com.simple.lib.common.EngineCommon;
import com.simple.lib.utils.ActorUtil;
import com.simple.lib.utils.FilterUtil;

public class Rocket extends Group implements Weapon {
    private static final String TAG = Rocket.class.getSimpleName();

    private LevelScreen levelScreen;
    private Type type = Type.Rocket;
    private Body body;
    private float damage;
    private boolean busy;
    /**
     * Set by toSleep and cleared by the next act, which is where the body gets deactivated.
     */
    private boolean toSleep;

    /**
     * Seconds since the last reset; when it reaches EXPLODE_TIME the flight ends.
     */
    private float explodeTime;
    private static final float EXPLODE_TIME = 10f;
    /**
     * Seconds between trail marks. At a delta of about 0.0167 the sum passes 0.03 after two frames
     * (0.033), so a mark is dropped about every second frame.
     */
    private final float trackInterval = 0.03f;
    private float trackTime;

    public Rocket(LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
        init();
    }

    /**
     * setSize gives a 16x8 actor that matches the image, and the rotation origin is its centre (8,
     * 4). The body box is built from that size, so createRocketBody must run after setSize.
     */
    private void init() {
        TextureAtlas weaponsAtlas = EngineCommon.resourceManager.getResource("weapons", TextureAtlas.class);

        Image rocketImage = new Image(weaponsAtlas.findRegion("rocket"));
        rocketImage.setBounds(0, 0, 16, 8);
        addActor(rocketImage);

        RocketJet rocketJet = new RocketJet(weaponsAtlas);
        // The jet sits to the left of the rocket and partly below it in local coordinates, so it
        // trails behind the rocket when the group rotates.
        rocketJet.setPosition(-15, -6);
        addActor(rocketJet);

        setSize(16, 8);
        setOrigin(getWidth() / 2, getHeight() / 2);

        createRocketBody();
    }

    private void createRocketBody() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        body = PhysicalWorld.getWorld().createBody(bodyDef);

        PolygonShape polygonShape = new PolygonShape();
        // setAsBox takes half extents, so half the width and half the height give a box of the
        // full 16x8 actor size once converted to world units.
        polygonShape.setAsBox(PhysicalWorld.screenToBox2d(getWidth()/2),
                PhysicalWorld.screenToBox2d(getHeight()/2));
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = polygonShape;
        body.createFixture(fixtureDef);
        polygonShape.dispose();

        // With a gravity scale of 0 the rocket keeps the straight line set by its velocity. The
        // user data makes the rocket reachable from its body.
        body.setGravityScale(0);
        body.setUserData(this);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        // The actor follows the body: the position is converted to screen units and used as the
        // actor's centre, and the angle is converted from radians to degrees.
        Vector2 bodyPosition = body.getPosition().cpy();
        Vector2 center = PhysicalWorld.box2dToScreen(bodyPosition);
        ActorUtil.setCenter(this, center);
        float rotation = body.getAngle() * MathUtils.radiansToDegrees;
        setRotation(rotation);

        // The body is deactivated here, one act after toSleep, and only once, because the flag is
        // cleared first.
        if (toSleep) {
            toSleep = false;
            body.setActive(false);
        }

        // With a delta of 0.016 the lifetime reaches 10 s after about 625 frames. free removes the
        // actor from its parent before explode reads its centre, which still holds the position
        // set above.
        explodeTime += delta;
        if (explodeTime >= EXPLODE_TIME) {
            explodeTime = 0;
            levelScreen.getWeaponsPool().free(this);
            explode(null);
        }

        // Each trail mark is centred at local point (-5, 4), just behind the rocket's left end.
        // The point is converted to stage coordinates, so it follows the rotation.
        if (busy) {
            trackTime += delta;
            if (trackTime >= trackInterval) {
                trackTime = 0;
                WeaponTrack track = (WeaponTrack) levelScreen.getTrackPool().obtain(Track.TrackType.Weapon);
                track.reset(0.04f);
                Vector2 trackPosition = localToStageCoordinates(new Vector2(-5, getHeight()/2));
                ActorUtil.setCenter(track, trackPosition);
                levelScreen.addWeaponTrack(track, null);
            }
        }
        super.act(delta);
    }

    @Override
    public void reset(WeaponData weaponData) {
        ActorUtil.setCenter(this, weaponData.position);
        setRotation(weaponData.velocity.angle());
        Vector2 rocketBodyPosition = PhysicalWorld.screenToBox2d(weaponData.position);
        Vector2 rocketBodyVel = PhysicalWorld.screenToBox2d(weaponData.velocity);
        body.setTransform(rocketBodyPosition, rocketBodyVel.angleRad());
        body.setLinearVelocity(rocketBodyVel);
        damage = weaponData.damage;

        // Timers are zeroed and the body reactivated, so a pooled rocket starts a fresh ten-second
        // flight with no pending sleep.
        busy();
        toSleep = false;
        body.setActive(true);
        explodeTime = 0;
        trackTime = 0;
    }

    @Override
    public void busy() {
        busy = true;
        // collision category and mask while in flight
        FilterUtil.setCategoryAndMaskBits(body, (short) 16, (short) 43);
    }

    @Override
    public void free() {
        busy = false;
        // collision category and mask while pooled
        FilterUtil.setCategoryAndMaskBits(body, (short) 64, (short) 1);
        remove();
    }

    @Override
    public void toSleep() {
        body.setLinearVelocity(0, 0);
        toSleep = true;
    }

    @Override
    public void destroy() {
        PhysicalWorld.getWorld().destroyBody(body);
    }

    @Override
    public void explode(Vector2 position) {
        AirExplode airExplode = (AirExplode) levelScreen.getExplodePool().obtain(Explode.ExplodeType.Air);
        if (null == position) {
            Vector2 center = ActorUtil.getCenter(this);
            levelScreen.addRollEffect(airExplode, center);
        } else {
            levelScreen.addRollEffect(airExplode, position);
        }
    }

    @Override
    public boolean isBusy() {
        return busy;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public float getDamage() {
        return damage;
    }
}
