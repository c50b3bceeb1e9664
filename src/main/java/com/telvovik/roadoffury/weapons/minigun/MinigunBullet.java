/*
 * Pairs a drawable bullet actor with a dynamic Box2D body that the physics world moves, and each
 * act copies the body's position and angle back onto the actor. The bullet is reused: reset places
 * and launches it from a WeaponData, busy and free swap its collision filter bits and free also
 * takes it off the stage, and toSleep stops it so that the next act deactivates the body.
 */
package com.telvovik.roadoffury.weapons.minigun;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvovik.roadoffury.phycical.PhysicalWorld;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.telvovik.roadoffury.weapons.Weapon;
import com.telvovik.roadoffury.weapons.WeaponData;
import com.simple.lib.common.EngineCommon;
import com.simple.lib.utils.ActorUtil;
import com.simple.lib.utils.FilterUtil;

public class MinigunBullet extends Actor implements Weapon {

    private static final String TAG = "MinigunBullet";

    private TextureRegion bulletRegion;
    private Body body;
    private Type type = Type.MinigunBullet;
    private boolean busy;
    private boolean toSleep;// flag to sleep the body in update method
    private float damage;
    private LevelScreen levelScreen;

    public MinigunBullet(LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
        init();
    }

    private void init() {
        TextureAtlas atlas = EngineCommon.resourceManager.getResource("weapons", TextureAtlas.class);
        bulletRegion = atlas.findRegion("minigunbullet");
        setSize(45, 11);
        setOrigin(getWidth() / 2, getHeight() / 2);
        createBody();
    }

    private void createBody() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        body = PhysicalWorld.getWorld().createBody(bodyDef);
        final PolygonShape shape = new PolygonShape();
        // setAsBox takes half extents, so the hitbox is 40 by 8 screen units, a little smaller
        // than the 45 by 11 sprite.
        shape.setAsBox(PhysicalWorld.screenToBox2d(20), PhysicalWorld.screenToBox2d(4));

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        body.createFixture(fixtureDef);
        shape.dispose();
        // Zero gravity keeps the bullet on the straight line set by its launch velocity.
        body.setGravityScale(0);
        // Storing the bullet as user data lets code that holds only the body get back to this
        // bullet.
        body.setUserData(this);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(bulletRegion, getX(), getY(), getOriginX(),
                getOriginY(), getWidth(), getHeight(), getScaleX(),
                getScaleY(), getRotation());
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        final Vector2 bodyPosition = body.getPosition().cpy();
        // The position is copied before conversion, so the body's own vector is never handed to
        // the converter.
        final Vector2 center = PhysicalWorld.box2dToScreen(bodyPosition);
        ActorUtil.setCenter(this, center);
        float degrees = body.getAngle() * MathUtils.radiansToDegrees;
        setRotation(degrees);
        // Until this runs, a slept body stays active in the world with zero velocity; deactivation
        // waits for the first act after toSleep.
        if (toSleep) {
            toSleep = false;
            body.setActive(false);
        }
        super.act(delta);
    }

    @Override
    public void reset(WeaponData weaponData) {
        ActorUtil.setCenter(this, weaponData.position);
        // The sprite rotation and the body angle both follow the velocity's direction, so velocity
        // (0, 400) gives 90 degrees and the bullet points along its flight.
        setRotation(weaponData.velocity.angle());
        Vector2 box2dPosition = PhysicalWorld.screenToBox2d(weaponData.position);
        Vector2 box2dVel = PhysicalWorld.screenToBox2d(weaponData.velocity);
        body.setTransform(box2dPosition, box2dVel.angleRad());
        body.setLinearVelocity(box2dVel);
        damage = weaponData.damage;
        busy();
        // This cancels a deactivation still pending from the bullet's previous use, and wakes a body
        // that one already made inactive.
        toSleep = false;
        body.setActive(true);
    }

    @Override
    public void busy() {
        busy = true;
        // busy and free switch the fixture between two category and mask pairs, so a bullet in
        // flight and one back in the pool collide with different things.
        FilterUtil.setCategoryAndMaskBits(body, (short) 16, (short) 43);
    }

    @Override
    public void free() {
        busy = false;
        FilterUtil.setCategoryAndMaskBits(body, (short) 64, (short) 1);
        // remove only detaches the actor from its stage; the body stays in the world, with the
        // other filter bits.
        remove();

    }

    @Override
    public void toSleep() {
        body.setLinearVelocity(0, 0);
        toSleep = true;
    }

    @Override
    public void destroy() {
        // Once the body is destroyed, act, reset and the filter methods must not be called on this
        // bullet again.
        PhysicalWorld.getWorld().destroyBody(body);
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

    @Override
    public void explode(Vector2 position) {
    }


}
