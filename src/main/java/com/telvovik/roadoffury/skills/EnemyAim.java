package com.telvovik.roadoffury.skills;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.telvovik.roadoffury.enemies.weapon.EnemyWeapon;
import com.telvovik.roadoffury.phycical.PhysicalWorld;

/**
 * Where a busy enemy weapon (an Actor) will be, so that skill shots lead it: its centre on the
 * stage carried along by the velocity of its Box2D body (the body whose user data it is), and
 * by gravity as far as the body feels it. Without such a body it is taken as standing still.
 */
public class EnemyAim {
    private static final Array<Body> BODIES = new Array<Body>();

    /** The stage point the enemy weapon reaches after the given seconds of flight. */
    public static Vector2 after(EnemyWeapon enemyWeapon, float seconds) {
        Actor actor = (Actor) enemyWeapon;
        Vector2 position = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        World world = PhysicalWorld.getWorld();
        world.getBodies(BODIES);
        for (int i = 0; i < BODIES.size; i++) {
            Body body = BODIES.get(i);
            if (body.getUserData() == enemyWeapon) {
                Vector2 velocity = PhysicalWorld.box2dToScreen(body.getLinearVelocity().cpy());
                float gravity = PhysicalWorld.box2dToScreen(world.getGravity().cpy()).y * body.getGravityScale();
                position.mulAdd(velocity, seconds).add(0, gravity * seconds * seconds / 2);
            }
        }
        BODIES.clear();
        return position;
    }
}
