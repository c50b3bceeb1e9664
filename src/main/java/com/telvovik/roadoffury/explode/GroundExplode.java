/*
 * Plays a one-shot ground explosion as a scene2d actor, then hands itself back to the level
 * screen's explode pool. Ten frames are looked up once in the shared explodes atlas at
 * construction. Each act moves stateTime forward, and on completion the actor leaves the stage and
 * is freed. The pool's reset then sets stateTime back to zero, so a reused instance replays from
 * its first frame.
 */
package com.telvovik.roadoffury.explode;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.simple.lib.common.EngineCommon;

public class GroundExplode extends Actor implements Pool.Poolable, Explode {
    private Animation<TextureRegion> effectAnim;
    private float stateTime;
    private ExplodeType type = ExplodeType.Ground;
    private LevelScreen levelScreen;

    public GroundExplode(LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
        init();
    }

    private void init() {
        TextureAtlas explodesAtlas = EngineCommon.resourceManager.getResource("explodes", TextureAtlas.class);
        TextureRegion[] effectRegions = {
                explodesAtlas.findRegion("groundexplode0001"),
                explodesAtlas.findRegion("groundexplode0002"),
                explodesAtlas.findRegion("groundexplode0003"),
                explodesAtlas.findRegion("groundexplode0004"),
                explodesAtlas.findRegion("groundexplode0005"),
                explodesAtlas.findRegion("groundexplode0006"),
                explodesAtlas.findRegion("groundexplode0007"),
                explodesAtlas.findRegion("groundexplode0008"),
                explodesAtlas.findRegion("groundexplode0009"),
                explodesAtlas.findRegion("groundexplode0010")
        };

        // Ten frames at 0.1 seconds give a 1.0 second run. NORMAL mode plays once and then stays
        // on the last frame.
        effectAnim = new Animation(0.1f, effectRegions);
        effectAnim.setPlayMode(Animation.PlayMode.NORMAL);
        // A fixed 140 by 143 size, so every frame is stretched to this box when drawn.
        setSize(140, 143);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(effectAnim.getKeyFrame(stateTime), getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        stateTime += delta;
        // True once (int)(stateTime / 0.1) exceeds the last index 9, from about 1.0 seconds of
        // play.
        if (effectAnim.isAnimationFinished(stateTime)) {
            // Leaving the stage first keeps the actor from being drawn again while it sits in the
            // pool.
            remove();
            levelScreen.getExplodePool().free(this);
        }
        super.act(delta);
    }

    public ExplodeType getType() {
        return type;
    }

    @Override
    public void reset() {
        // Called by libGDX Pool.free so the next use starts from frame zero.
        stateTime = 0;
    }
}
