/*
 * Predicts where an enemy weapon will be, so that a shot can be aimed ahead of it. The constructor
 * takes one snapshot: the stage centre, the velocity in screen units and the vertical gravity.
 * after() extrapolates that snapshot as motion with constant acceleration. meet() walks the path
 * in STEP-second steps and returns the first point a shot of the given speed could reach in the
 * same time.
 */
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
 * stage now, carried along by the velocity of its Box2D body (the body whose user data it is)
 * and by gravity as far as the body feels it. Without such a body it is taken as standing still.
 */
public class EnemyAim {
    /** The time step of the search in meet(), and the longest flight it looks at. */
    private static final float STEP = 1 / 60f;
    private static final float MAX_TIME = 2f;

    private Vector2 position;
    private Vector2 velocity = new Vector2();
    private float gravity;

    public EnemyAim(EnemyWeapon enemyWeapon) {
        Actor actor = (Actor) enemyWeapon;
        position = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        World world = PhysicalWorld.getWorld();
        Array<Body> bodies = new Array<Body>();
        world.getBodies(bodies);
        for (Body body : bodies) {
            if (body.getUserData() == enemyWeapon) {
                // If no body matches, velocity and gravity stay at zero, so after() returns the
                // same point for every time.
                velocity = PhysicalWorld.box2dToScreen(body.getLinearVelocity().cpy());
                gravity = PhysicalWorld.box2dToScreen(world.getGravity().cpy()).y * body.getGravityScale();
            }
        }
    }

    /** The stage point the enemy weapon reaches after the given seconds of flight. */
    public Vector2 after(float seconds) {
        // Example: velocity (100, 200), gravity -400 and 0.5 s give the position plus (50, 100)
        // plus (0, -50).
        return position.cpy().mulAdd(velocity, seconds).add(0, gravity * seconds * seconds / 2);
    }

    /**
     * The first point of the flight (within MAX_TIME) that a shot of the given speed reaches as
     * soon as the enemy weapon: from the given start, or, for a null start, falling straight down
     * from the height top.
     */
    public Vector2 meet(Vector2 start, float top, float speed) {
        float time = 0;
        Vector2 point;
        // With a null start, top 575 and speed 600, a weapon standing at y 95 is 480 below and is
        // met after about 0.8 s. If it is never met, the point near MAX_TIME is returned.
        do {
            time += STEP;
            point = after(time);
        } while ((start == null ? top - point.y : start.dst(point)) > speed * time && time < MAX_TIME);
        return point;
    }
}
