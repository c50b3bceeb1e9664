/*
 * Draws the minigun barrel as one atlas region, rotated and scaled about a fixed pivot. It also
 * maps two local points to stage coordinates through the actor's whole transform. One is the
 * pivot, from which aim angles are measured; the other is the muzzle on the barrel's centre line,
 * where bullets start.
 */
package com.telvovik.roadoffury.weapons.minigun;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The minigun's barrel image, turning about its origin near the pedestal; the muzzle is the
 * middle of its far end.
 */
public class MinigunBarrel extends Actor {
    private TextureRegion region;

    public MinigunBarrel(TextureAtlas weaponsAtlas) {
        region = weaponsAtlas.findRegion("minigunbarrel");
        setSize(150, 30);
        // The pivot is 20 in from the near end and halfway up the 30-unit height, so the muzzle
        // point (150, 15) lies 130 units out along the rotated axis; at rotation 90 it sits 130
        // directly above the pivot.
        setOrigin(20, 15);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        super.draw(batch, parentAlpha);
    }

    /** The turning point in stage coordinates; aims are measured from it. */
    public Vector2 getScreenOrigin() {
        return localToStageCoordinates(new Vector2(getOriginX(), getOriginY()));
    }

    /** The muzzle in stage coordinates, following the barrel's rotation. */
    public Vector2 getCreateBulletPosition() {
        return localToStageCoordinates(new Vector2(getWidth(), getOriginY()));
    }
}
