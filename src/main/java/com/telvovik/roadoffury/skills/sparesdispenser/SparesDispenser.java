/*
 * Plays the three repair frames once over a 256 by 200 area at 0.6 alpha, then removes itself.
 * act() advances stateTime and draw() picks the frame from it. reset() sets the time back to 0 so
 * the frames start over, but it does not add the actor back to a stage.
 */
package com.telvovik.roadoffury.skills.sparesdispenser;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.simple.lib.common.EngineCommon;

/**
 * One-shot repair effect over the car (pattern of MinigunHitEffect): three frames of 0.15 s,
 * then it removes itself. reset() restarts it.
 */
public class SparesDispenser extends Actor {
    private Animation<TextureRegion> effectAnim;
    private float stateTime;

    public SparesDispenser() {
        TextureAtlas skillsAtlas = EngineCommon.resourceManager.getResource("skills", TextureAtlas.class);
        effectAnim = new Animation<TextureRegion>(0.15f, skillsAtlas.findRegion("sparesdispenser1"),
                skillsAtlas.findRegion("sparesdispenser2"), skillsAtlas.findRegion("sparesdispenser3"));
        setSize(256, 200);
        getColor().a = 0.6f;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(effectAnim.getKeyFrame(stateTime), getX(), getY(), getWidth(), getHeight());
        // Restoring white keeps the tint from colouring whatever the batch draws next.
        batch.setColor(Color.WHITE);
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        stateTime += delta;
        // The end comes 0.45 s in (3 frames of 0.15 s). super.act() still runs in the frame that
        // calls remove().
        if (effectAnim.isAnimationFinished(stateTime)) {
            remove();
        }
        super.act(delta);
    }

    public void reset() {
        stateTime = 0;
    }
}
