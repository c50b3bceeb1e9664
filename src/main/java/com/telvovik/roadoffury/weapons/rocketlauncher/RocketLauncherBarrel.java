/*
 * Draws the rocket launcher barrel either in its resting frame or in a four-frame shot animation,
 * chosen by a shooting flag and a clock that act advances every frame. shoot raises the flag and
 * zeroes the clock, act lowers the flag once the animation has run out, and draw reads both, so a
 * shot needs act calls to finish. The stage-coordinate helpers give the pivot for aiming and the
 * points on the mouth where rockets start.
 */
package com.telvovik.roadoffury.weapons.rocketlauncher;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The rocket launcher's barrel, turning about its centre (the pedestal's centre). It shows the
 * idle frame; shoot() plays four frames of 0.05 s, then it drops back to idle. Rockets leave from
 * its mouth, the far end.
 */
public class RocketLauncherBarrel extends Actor {
    /** Distance between two rockets' muzzle points across the mouth. */
    private static final float ROCKET_SPACING = 10f;

    private TextureRegion idleRegion;
    private Animation<TextureRegion> shootAnim;
    private boolean shooting;
    private float stateTime;

    public RocketLauncherBarrel(TextureAtlas weaponsAtlas) {
        idleRegion = weaponsAtlas.findRegion("rocketlauncherbarrel1");
        // The resting region is also frame one, so a shot begins from the resting look; with four
        // frames of 0.05 s, the animation counts as finished once the clock passes 0.2 s.
        shootAnim = new Animation<TextureRegion>(0.05f, idleRegion, weaponsAtlas.findRegion("rocketlauncherbarrel2"),
                weaponsAtlas.findRegion("rocketlauncherbarrel3"), weaponsAtlas.findRegion("rocketlauncherbarrel4"));
        setSize(120, 60);
        setOrigin(60, 30);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        TextureRegion region = shooting ? shootAnim.getKeyFrame(stateTime) : idleRegion;
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        // The clock keeps running while idle, which does no harm because shoot zeroes it before
        // the next animation.
        stateTime += delta;
        if (shooting && shootAnim.isAnimationFinished(stateTime)) {
            shooting = false;
        }
        super.act(delta);
    }

    /** Plays the shot animation from its first frame. */
    public void shoot() {
        shooting = true;
        stateTime = 0;
    }

    /** The turning point in stage coordinates; aims are measured from it. */
    public Vector2 getScreenOrigin() {
        return localToStageCoordinates(new Vector2(getOriginX(), getOriginY()));
    }

    /** The middle of the mouth in stage coordinates. */
    public Vector2 getCreateRocketCenterPosition() {
        return localToStageCoordinates(new Vector2(getWidth(), getOriginY()));
    }

    /**
     * rocketAmount points across the mouth, ROCKET_SPACING apart and centred on its middle, in
     * stage coordinates; for 3: 10 below the middle, the middle, 10 above (in the barrel's frame).
     */
    public Vector2[] getCreateRocketPosition(int rocketAmount) {
        Vector2[] positions = new Vector2[rocketAmount];
        for (int i = 0; i < rocketAmount; i++) {
            // Offsets are centred on the mouth's middle: for 3 the factor runs -1, 0, 1, giving y
            // 20, 30, 40; the 2f keeps even counts centred, so 2 gives 25 and 35, and zero gives
            // an empty array.
            float y = getOriginY() + (i - (rocketAmount - 1) / 2f) * ROCKET_SPACING;
            positions[i] = localToStageCoordinates(new Vector2(getWidth(), y));
        }
        return positions;
    }
}
