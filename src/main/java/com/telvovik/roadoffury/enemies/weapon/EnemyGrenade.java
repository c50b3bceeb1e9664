package com.telvovik.roadoffury.enemies.weapon;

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
import com.simple.lib.common.EngineCommon;
import com.simple.lib.utils.ActorUtil;
import com.simple.lib.utils.FilterUtil;

/**
 * Enemy grenade lobbed by gravity; its Box2D body sets the drawn position and rotation. It runs at
 * the level's enemy time scale: at scale s its velocity is s times and its gravity s² times the
 * normal one, so it keeps its path at s times the speed.
 */
public class EnemyGrenade extends Actor implements EnemyWeapon {
    private TextureRegion region;
    private Body body;
    private boolean busy;
    private float damage;
    private float hp;
    private float timeScale = 1;
    private LevelScreen levelScreen;

    public EnemyGrenade(LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
        region = EngineCommon.resourceManager.getResource("weapons", TextureAtlas.class).findRegion("enemygrenade");
        setSize(21, 21);
        setOrigin(getWidth() / 2, getHeight() / 2);

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        body = PhysicalWorld.getWorld().createBody(bodyDef);
        CircleShape circleShape = new CircleShape();
        circleShape.setRadius(PhysicalWorld.screenToBox2d(getWidth() / 2));
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circleShape;
        fixtureDef.density = 0.1f;
        body.createFixture(fixtureDef);
        circleShape.dispose();
        body.setUserData(this);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        applyTimeScale();
        ActorUtil.setCenter(this, PhysicalWorld.box2dToScreen(body.getPosition().cpy()));
        setRotation(body.getAngle() * MathUtils.radiansToDegrees);
        super.act(delta);
    }

    /** Rescales the body's motion when the level's enemy time scale has changed. */
    private void applyTimeScale() {
        float scale = levelScreen.getEnemyTimeScale();
        if (scale != timeScale) {
            body.setLinearVelocity(body.getLinearVelocity().scl(scale / timeScale));
            body.setAngularVelocity(body.getAngularVelocity() * scale / timeScale);
            body.setGravityScale(scale * scale);
            timeScale = scale;
        }
    }

    @Override
    public void reset(EnemyWeaponData enemyWeaponData) {
        ActorUtil.setCenter(this, enemyWeaponData.position);
        body.setTransform(PhysicalWorld.screenToBox2d(enemyWeaponData.position), 0);
        body.setLinearVelocity(PhysicalWorld.screenToBox2d(enemyWeaponData.velocity));
        body.setAngularVelocity(0);
        body.setGravityScale(1);
        timeScale = 1;
        applyTimeScale();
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
        return Type.Grenade;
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
