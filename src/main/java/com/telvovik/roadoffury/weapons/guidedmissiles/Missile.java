/*
 * Steers a rocket by changing its Box2D body directly each frame, before Rocket's own act() runs.
 * The body is found once, in the constructor, after Rocket's constructor has made it. turn()
 * compares stage centres, works out the shortest signed turn toward the chosen weapon, and applies
 * only the share allowed by TURN_SPEED times delta.
 */
package com.telvovik.roadoffury.weapons.guidedmissiles;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.telvovik.roadoffury.enemies.weapon.EnemyWeapon;
import com.telvovik.roadoffury.phycical.PhysicalWorld;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.telvovik.roadoffury.weapons.rocketlauncher.Rocket;
import com.simple.lib.utils.ActorUtil;

/**
 * A rocket that, while in flight, turns toward the nearest busy enemy weapon by at most
 * TURN_SPEED degrees a second, keeping its speed. With no enemy weapon it flies straight.
 */
public class Missile extends Rocket {
    private static final float TURN_SPEED = 360f;

    private LevelScreen levelScreen;
    private Body body;

    public Missile(LevelScreen levelScreen) {
        super(levelScreen);
        this.levelScreen = levelScreen;
        // Rocket keeps its body to itself: it is the one whose user data is this missile.
        Array<Body> bodies = new Array<Body>();
        PhysicalWorld.getWorld().getBodies(bodies);
        for (int i = 0; i < bodies.size; i++) {
            if (bodies.get(i).getUserData() == this) {
                body = bodies.get(i);
            }
        }
    }

    @Override
    public void act(float delta) {
        if (isBusy()) {
            turn(delta);
        }
        super.act(delta);
    }

    private void turn(float delta) {
        // The body's position is converted to screen units so it can be compared with the actors'
        // stage centres.
        Vector2 center = PhysicalWorld.box2dToScreen(body.getPosition().cpy());
        Vector2 target = null;
        Array<EnemyWeapon> enemyWeapons = levelScreen.getEnemyWeapons();
        for (int i = 0; i < enemyWeapons.size; i++) {
            if (!enemyWeapons.get(i).isBusy()) {
                continue;
            }
            Vector2 enemyCenter = ActorUtil.getCenter((Actor) enemyWeapons.get(i));
            // dst2 skips the square root; squared distances sort in the same order as distances.
            if (target == null || enemyCenter.dst2(center) < target.dst2(center)) {
                target = enemyCenter;
            }
        }
        Vector2 velocity = body.getLinearVelocity().cpy();
        // A stopped missile has no heading to turn.
        if (target == null || velocity.isZero()) {
            return;
        }
        // The turn to the target, in -180..180 degrees, limited to this frame's share.
        float turn = (target.sub(center).angleDeg() - velocity.angleDeg() + 540) % 360 - 180;
        // Vector2.angleDeg() gives 0..360, so the sum before % stays positive. Example: target at
        // 10, heading 350 gives (10 - 350 + 540) % 360 - 180 = 20. At 60 frames a second, the
        // clamp lets 6 degrees through.
        velocity.rotateDeg(MathUtils.clamp(turn, -TURN_SPEED * delta, TURN_SPEED * delta));
        body.setLinearVelocity(velocity);
        // Turns the body itself to face the new heading.
        body.setTransform(body.getPosition(), velocity.angleRad());
    }

    @Override
    public Type getType() {
        return Type.Missile;
    }
}
