package com.telvovik.roadoffury.enemies.weapon;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.telvovik.roadoffury.explode.AirExplode;
import com.telvovik.roadoffury.explode.Explode;
import com.telvovik.roadoffury.phycical.PhysicalWorld;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.telvovik.roadoffury.track.MissileEnemyTrack;
import com.telvovik.roadoffury.track.Track;
import com.telvovik.roadoffury.weapons.rocketlauncher.RocketJet;
import com.simple.lib.common.EngineCommon;
import com.simple.lib.utils.ActorUtil;
import com.simple.lib.utils.FilterUtil;

/**
 * Enemy rocket flying straight, without gravity, its Box2D body setting the drawn position and
 * rotation; it drops a MissileEnemyTrack behind it every TRACK_INTERVAL of its own time. At the
 * level's enemy time scale s its velocity is s times the normal one.
 */
public class EnemyRocket extends Group implements EnemyWeapon {
    private static final float TRACK_INTERVAL = 0.03f;

    private Body body;
    private boolean busy;
    private float damage;
    private float hp;
    private float timeScale = 1;
    private float trackTime;
    private LevelScreen levelScreen;

    public EnemyRocket(LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
        TextureAtlas weaponsAtlas = EngineCommon.resourceManager.getResource("weapons", TextureAtlas.class);
        Image rocketImage = new Image(weaponsAtlas.findRegion("enemyrocket"));
        rocketImage.setBounds(0, 0, 24, 10);
        addActor(rocketImage);
        RocketJet rocketJet = new RocketJet(weaponsAtlas);
        rocketJet.setPosition(-15, -5);
        addActor(rocketJet);
        setSize(24, 10);
        setOrigin(getWidth() / 2, getHeight() / 2);

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        body = PhysicalWorld.getWorld().createBody(bodyDef);
        PolygonShape polygonShape = new PolygonShape();
        polygonShape.setAsBox(PhysicalWorld.screenToBox2d(getWidth() / 2), PhysicalWorld.screenToBox2d(getHeight() / 2));
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = polygonShape;
        body.createFixture(fixtureDef);
        polygonShape.dispose();
        body.setGravityScale(0);
        body.setUserData(this);
    }

    @Override
    public void act(float delta) {
        float scale = levelScreen.getEnemyTimeScale();
        if (scale != timeScale) {
            body.setLinearVelocity(body.getLinearVelocity().scl(scale / timeScale));
            timeScale = scale;
        }
        ActorUtil.setCenter(this, PhysicalWorld.box2dToScreen(body.getPosition().cpy()));
        setRotation(body.getAngle() * MathUtils.radiansToDegrees);

        trackTime += delta * timeScale;
        if (busy && trackTime >= TRACK_INTERVAL) {
            trackTime = 0;
            MissileEnemyTrack track = (MissileEnemyTrack) levelScreen.getTrackPool().obtain(Track.TrackType.Enemy);
            track.reset(0.04f, 0.5f);
            // Scaled about its centre, so the smaller puff stays on the rocket's tail.
            track.setOrigin(Align.center);
            ActorUtil.setCenter(track, localToStageCoordinates(new Vector2(-5, getHeight() / 2)));
            levelScreen.addWeaponTrack(track, null);
        }
        super.act(delta * timeScale);
    }

    @Override
    public void reset(EnemyWeaponData enemyWeaponData) {
        ActorUtil.setCenter(this, enemyWeaponData.position);
        setRotation(enemyWeaponData.velocity.angleDeg());
        Vector2 velocity = PhysicalWorld.screenToBox2d(enemyWeaponData.velocity);
        // The body points the way it flies.
        body.setTransform(PhysicalWorld.screenToBox2d(enemyWeaponData.position), velocity.angleRad());
        float scale = levelScreen.getEnemyTimeScale();
        body.setLinearVelocity(velocity.scl(scale));
        timeScale = scale;
        trackTime = 0;
        damage = enemyWeaponData.damage;
        hp = enemyWeaponData.hp;
        busy = true;
        // In flight: category 8, hitting the ground (1), the car (4) and player weapons (16).
        FilterUtil.setCategoryAndMaskBits(body, (short) 8, (short) 21);
    }

    @Override
    public void free() {
        busy = false;
        FilterUtil.setCategoryAndMaskBits(body, (short) 64, (short) 1);
        remove();
    }

    @Override
    public Type getType() {
        return Type.Rocket;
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
        return hp <= 0;
    }

    /** An air explosion at the given stage point, or at its own centre for null. */
    @Override
    public void explode(Vector2 position) {
        AirExplode airExplode = (AirExplode) levelScreen.getExplodePool().obtain(Explode.ExplodeType.Air);
        levelScreen.addRollEffect(airExplode, position == null ? ActorUtil.getCenter(this) : position);
    }
}
