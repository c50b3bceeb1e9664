/*
 * An Image of the time-compressor region, 220 by 120 at 0.6 alpha. The button keeps one and hands
 * it to the car for every use.
 */
package com.telvovik.roadoffury.skills.timecompressor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.simple.lib.common.EngineCommon;

/**
 * The see-through time-compressor wake drawn behind the car while the skill lasts; the car places
 * it and the skill button removes it.
 */
public class TimeCompressor extends Image {
    public TimeCompressor() {
        super(EngineCommon.resourceManager.getResource("skills", TextureAtlas.class).findRegion("timecompressor"));
        setSize(220, 120);
        getColor().a = 0.6f;
    }
}
