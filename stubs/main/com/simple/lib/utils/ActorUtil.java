/*
 * Stand-in for ActorUtil of the com.simple.lib helper library, which no registry serves: centre
 * helpers over scene2d actors, in the actor's parent coordinates.
 */
package com.simple.lib.utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class ActorUtil {
    public static Vector2 getCenter(Actor actor) {
        return new Vector2(actor.getX(Align.center), actor.getY(Align.center));
    }

    public static void setCenter(Actor actor, Vector2 center) {
        actor.setPosition(center.x, center.y, Align.center);
    }
}
