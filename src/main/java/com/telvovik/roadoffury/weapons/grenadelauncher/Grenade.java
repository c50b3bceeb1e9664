/*
 * Grenade projectile whose motion comes from a Box2D circle body; each act copies the body's
 * position and angle onto the drawn actor. reset moves and launches the body using a WeaponData
 * and marks the grenade busy. While the grenade is busy, a 5-second timer runs; when it expires,
 * the grenade spawns an air explosion at its centre and returns itself to the level's weapons
 * pool. busy and free switch the body between two collision filter setups, and toSleep stops the
 * body, which is then deactivated on the next act.
 */
package com.telvovik.roadoffury.weapons.grenadelauncher;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvovik.roadoffury.explode.AirExplode;
import com.telvovik.roadoffury.explode.Explode;
import com.telvovik.roadoffury.phycical.PhysicalWorld;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.telvovik.roadoffury.weapons.Weapon;
import com.telvovik.roadoffury.weapons.WeaponData;
import com.simple.lib.common.EngineCommon;
import com.simple.lib.utils.ActorUtil;
import com.simple.lib.utils.FilterUtil;

public class Grenade extends Actor implements Weapon {
    private static final String TAG = "Grenade";
    /**
     * Seconds a busy grenade lasts before it explodes on its own.
     */
    private static final float EXPLODE_TIME = 5f;

    private TextureRegion region;
    private Type type = Type.Grenade;
    private Body body;
    private float explodeTime;
    private boolean busy = true;
    private boolean toSleep;
    private float damage;
    private LevelScreen levelScreen;

    public Grenade(LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
        init();
    }

    private void init() {
        TextureAtlas weaponsAtlas = EngineCommon.resourceManager.getResource("weapons", TextureAtlas.class);
        region = weaponsAtlas.findRegion("grenade");

        setSize(21f, 21f);
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        createBody();
    }

    private void createBody() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        body = PhysicalWorld.getWorld().createBody(bodyDef);

        CircleShape circleShape = new CircleShape();
        // The radius is half the 21-unit width, so 10.5 screen units converted to Box2D units.
        circleShape.setRadius(PhysicalWorld.screenToBox2d(getWidth() / 2));
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circleShape;
        fixtureDef.density = 0.1f;
        fixtureDef.restitution = 0.6f;
        body.createFixture(fixtureDef);
        // Box2D copies the shape into the fixture, so the shape's native memory can be released
        // right after createFixture.
        circleShape.dispose();
        // Links the body back to this grenade, so code that only has the body can find the actor.
        body.setUserData(this);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        // Physics owns the motion: the actor is recentred on the converted body position every
        // frame, and its rotation is taken from the body angle.
        Vector2 bodyPosition = body.getPosition().cpy();
        Vector2 center = PhysicalWorld.box2dToScreen(bodyPosition);
        ActorUtil.setCenter(this, center);

        float rotation = body.getAngle() * MathUtils.radiansToDegrees;
        setRotation(rotation);

        if (busy) {
            // The timer only runs while the grenade is busy; at 60 frames per second, explode
            // fires after about 300 frames.
            explodeTime += delta;
            if (explodeTime >= EXPLODE_TIME) {
                explode(null);
                // The grenade hands itself back to the pool right after exploding.
                levelScreen.getWeaponsPool().free(this);
            }
        }

        // Deactivation is deferred to act; toSleep itself only zeroes the velocity and sets this
        // flag.
        if (toSleep) {
            toSleep = false;
            body.setActive(false);
        }

        super.act(delta);
    }

    @Override
    public void busy() {
        busy = true;
        // Active setup: category 16, mask 43. free uses 64 and 1, so an idle grenade collides with
        // a different set of categories.
        FilterUtil.setCategoryAndMaskBits(body, (short) 16, (short) 43);
    }

    @Override
    public void free() {
        busy = false;
        FilterUtil.setCategoryAndMaskBits(body, (short) 64, (short) 1);
        // Detaching from the stage stops both drawing and act, so the fuse timer of a pooled
        // grenade no longer advances.
        remove();
    }

    @Override
    public void destroy() {
        PhysicalWorld.getWorld().destroyBody(body);
    }

    @Override
    public void explode(Vector2 position) {
        // Takes an air explosion from the explosion pool; with a null position, the explosion is
        // placed at the grenade's current centre.
        AirExplode actor = (AirExplode) levelScreen.getExplodePool().obtain(Explode.ExplodeType.Air);
        if (position == null) {
            Vector2 pos = ActorUtil.getCenter(this);
            levelScreen.addRollEffect(actor, pos);
        } else {
            levelScreen.addRollEffect(actor, position);
        }
    }

    @Override
    public void toSleep() {
        body.setLinearVelocity(0, 0);
        toSleep = true;
    }

    @Override
    public boolean isBusy() {
        return busy;
    }

    @Override
    public void reset(WeaponData weaponData) {
        // The actor faces the launch direction; for example, a velocity of (0, 800) gives rotation
        // 90.
        ActorUtil.setCenter(this, weaponData.position);
        setRotation(weaponData.velocity.angle());
        Vector2 pos = PhysicalWorld.screenToBox2d(weaponData.position);
        Vector2 velocity = PhysicalWorld.screenToBox2d(weaponData.velocity);
        // The body is given the converted position, an angle matching the velocity's heading, and
        // the converted velocity.
        body.setTransform(pos, velocity.angleRad());
        body.setLinearVelocity(velocity);
        damage = weaponData.damage;
        // busy restores the active collision bits, and setActive(true) undoes a deactivation left
        // over from an earlier toSleep. The fuse restarts from zero.
        busy();
        toSleep = false;
        body.setActive(true);
        explodeTime = 0;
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
