/*
 * A lazily created static Box2D world shared by every body in a level. LevelScreen disposes it, so
 * the next level starts with an empty world. The conversions use 100 pixels per metre.
 */
package com.telvovik.roadoffury.phycical;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

/**
 * The level's one Box2D world, gravity down, and the conversion between screen units and metres.
 * The Vector2 forms scale the given vector in place and return it.
 */
public class PhysicalWorld {
    private static final float PIXELS_PER_METER = 100f;
    private static World world;

    public static World getWorld() {
        if (world == null) {
            // Gravity of -10 m/s² is -1000 px/s² on screen. The true flag lets resting bodies
            // sleep.
            world = new World(new Vector2(0, -10f), true);
        }
        return world;
    }

    /** Drops the world with all its bodies; the next getWorld makes a new one. */
    public static void dispose() {
        if (world != null) {
            world.dispose();
            world = null;
        }
    }

    public static float screenToBox2d(float value) {
        return value / PIXELS_PER_METER;
    }

    public static Vector2 screenToBox2d(Vector2 value) {
        // For example, (400, 30) px becomes (4, 0.3) m in the same object.
        return value.scl(1f / PIXELS_PER_METER);
    }

    public static Vector2 box2dToScreen(Vector2 value) {
        return value.scl(PIXELS_PER_METER);
    }
}
