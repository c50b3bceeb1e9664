/*
 * Pooled enemy projectile in which the Box2D body leads. act copies the body's position and angle
 * onto the actor, reset teleports and arms the body, and free disarms it by changing its collision
 * filter and detaching the actor. Subclasses build their shape and must call createBody in their
 * constructor, because act and reset both use the body. Damage and hit points live here and are
 * used up by LevelScreen's contact handling.
 */
package com.telvovik.roadoffury.enemies.weapon;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telvovik.roadoffury.explode.AirExplode;
import com.telvovik.roadoffury.explode.Explode;
import com.telvovik.roadoffury.phycical.PhysicalWorld;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.simple.lib.common.EngineCommon;
import com.simple.lib.utils.ActorUtil;
import com.simple.lib.utils.FilterUtil;

/**
 * What the enemy's grenade and rocket share: an image over a Box2D body that sets its position and
 * rotation, hit points, and the level's enemy time scale s: the body then moves at s times its
 * velocity under s² times its gravity, keeping its path, and the actor's own time runs s times as
 * fast.
 */
abstract class EnemyBodyWeapon extends Group implements EnemyWeapon {
    protected final LevelScreen levelScreen;
    protected final TextureAtlas weaponsAtlas;
    private Body body;
    /**
     * This is the subclass's gravity at time scale 1. It is kept so that any scale change can
     * recompute the body's gravity from it.
     */
    private float gravityScale;
    /**
     * The scale the body's velocities were last set for. act compares the level's current scale
     * against it.
     */
    private float timeScale = 1;
    private boolean busy;
    private float damage;
    private float hp;

    EnemyBodyWeapon(LevelScreen levelScreen, String region, float width, float height) {
        this.levelScreen = levelScreen;
        weaponsAtlas = EngineCommon.resourceManager.getResource("weapons", TextureAtlas.class);
        Image image = new Image(weaponsAtlas.findRegion(region));
        image.setSize(width, height);
        addActor(image);
        setSize(width, height);
        setOrigin(width / 2, height / 2);
    }

    /** Makes the dynamic body of that shape (then disposed), falling at that gravity scale. */
    protected void createBody(Shape shape, float gravityScale) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        body = PhysicalWorld.getWorld().createBody(bodyDef);
        // Density 0.1. The fixture keeps the default filter until reset sets the in-flight bits.
        body.createFixture(shape, 0.1f);
        // createFixture copies the shape into the body, so the shape can be freed right away.
        shape.dispose();
        // The user data lets the contact collector hand this object to LevelScreen.handleContact.
        body.setUserData(this);
        this.gravityScale = gravityScale;
    }

    @Override
    public void act(float delta) {
        float scale = levelScreen.getEnemyTimeScale();
        if (scale != timeScale) {
            // Scaling by the ratio keeps the same path. Going from 1 to 0.5 turns a 3 m/s velocity
            // into 1.5 m/s and gravity into a quarter. Going back from 0.5 to 1 doubles the
            // velocity again and restores full gravity.
            body.setLinearVelocity(body.getLinearVelocity().scl(scale / timeScale));
            body.setAngularVelocity(body.getAngularVelocity() * scale / timeScale);
            body.setGravityScale(gravityScale * scale * scale);
            timeScale = scale;
        }
        // getPosition is in metres. cpy keeps box2dToScreen's in-place scaling off the vector the
        // body returns.
        ActorUtil.setCenter(this, PhysicalWorld.box2dToScreen(body.getPosition().cpy()));
        setRotation(body.getAngle() * MathUtils.radiansToDegrees);
        // Children such as a rocket's jet then run on the enemy's clock.
        super.act(delta * timeScale);
    }

    /** Puts it at the data's position, flying at its velocity (pointing that way) and armed. */
    @Override
    public void reset(EnemyWeaponData enemyWeaponData) {
        ActorUtil.setCenter(this, enemyWeaponData.position);
        // screenToBox2d scales in place, so the data's own velocity vector is converted to metres
        // here as well.
        Vector2 velocity = PhysicalWorld.screenToBox2d(enemyWeaponData.velocity);
        // The angle of the velocity points a rocket's nose along its flight.
        body.setTransform(PhysicalWorld.screenToBox2d(enemyWeaponData.position), velocity.angleRad());
        setRotation(velocity.angleDeg());
        body.setLinearVelocity(velocity);
        body.setAngularVelocity(0);
        body.setGravityScale(gravityScale);
        // Velocity and gravity are now set for scale 1. If the level is slowed, the next act
        // rescales them.
        timeScale = 1;
        damage = enemyWeaponData.damage;
        hp = enemyWeaponData.hp;
        busy = true;
        // In flight: category 8, hitting the ground (1), the car (4) and player weapons (16).
        FilterUtil.setCategoryAndMaskBits(body, (short) 8, (short) 21);
    }

    @Override
    public void free() {
        busy = false;
        // Idle, its mask no longer includes the car's or the player weapons' categories. Any
        // contact still reported is dropped by LevelScreen's busy checks.
        FilterUtil.setCategoryAndMaskBits(body, (short) 64, (short) 1);
        remove();
    }

    @Override
    public boolean isBusy() {
        return busy;
    }

    @Override
    public float getDamage() {
        return damage;
    }

    @Override
    public boolean hurt(float damage) {
        hp -= damage;
        // With hp 10, one 10-damage hit returns true, and LevelScreen then destroys the weapon.
        return hp <= 0;
    }

    /** An air explosion at the given stage point, or at its own centre for null. */
    @Override
    public void explode(Vector2 position) {
        AirExplode airExplode = (AirExplode) levelScreen.getExplodePool().obtain(Explode.ExplodeType.Air);
        levelScreen.addRollEffect(airExplode, position == null ? ActorUtil.getCenter(this) : position);
    }
}
