/*
 * A TextureRegion Animation under its own name, built from a frame duration and key frames, and
 * adding nothing else.
 */
package com.telvovik.roadoffury.track;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The tracks' frame animation.
 */
public class TrackAnimation extends Animation<TextureRegion> {
    public TrackAnimation(float frameDuration, TextureRegion... keyFrames) {
        super(frameDuration, keyFrames);
    }
}
