/*
 * A 40x40 animation actor that advances its own clock in act and draws the frame for that time.
 * Once the last frame has played it removes itself from its parent, so callers only add it and
 * never clean it up.
 */
package com.telvovik.roadoffury.enemies.effect;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.simple.lib.common.EngineCommon;

/**
 * One-shot hit of the enemy's gun on the car; it removes itself from the stage when it ends.
 */
public class GunHitEffect extends Actor {
    private Animation<TextureRegion> effectAnim;
    private float stateTime;

    public GunHitEffect() {
        TextureAtlas weaponsAtlas = EngineCommon.resourceManager.getResource("weapons", TextureAtlas.class);
        // Four frames at 0.05 s each play for 0.2 s in total.
        effectAnim = new Animation<TextureRegion>(0.05f, weaponsAtlas.findRegion("gunhiteffect1"),
                weaponsAtlas.findRegion("gunhiteffect2"), weaponsAtlas.findRegion("gunhiteffect3"),
                weaponsAtlas.findRegion("gunhiteffect4"));
        setSize(40, 40);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(effectAnim.getKeyFrame(stateTime), getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        stateTime += delta;
        // This turns true once stateTime reaches four frame durations, 0.2 s. At 60 fps an
        // instance therefore lives about twelve frames.
        if (effectAnim.isAnimationFinished(stateTime)) {
            remove();
        }
        super.act(delta);
    }
}
