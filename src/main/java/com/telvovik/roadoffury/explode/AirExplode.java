/*
 * Plays a one-shot air explosion as a scene2d actor, then returns itself to the level screen's
 * explode pool. Its ten frames come from the shared explodes atlas at construction, so pooling
 * avoids repeating that lookup. Each act advances stateTime. When the animation finishes, the
 * actor leaves the stage and is freed, and the pool's reset sets stateTime back to zero for reuse.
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

public class AirExplode extends Actor implements Pool.Poolable, Explode {
    private Animation<TextureRegion> effectAnim;
    private float stateTime;
    private ExplodeType type = ExplodeType.Air;
    private LevelScreen levelScreen;

    public AirExplode(LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
        init();
    }

    private void init() {
        TextureAtlas explodesAtlas = EngineCommon.resourceManager.getResource("explodes", TextureAtlas.class);
        TextureRegion[] effectRegions = {
                explodesAtlas.findRegion("flyexplode0001"),
                explodesAtlas.findRegion("flyexplode0002"),
                explodesAtlas.findRegion("flyexplode0003"),
                explodesAtlas.findRegion("flyexplode0004"),
                explodesAtlas.findRegion("flyexplode0005"),
                explodesAtlas.findRegion("flyexplode0006"),
                explodesAtlas.findRegion("flyexplode0007"),
                explodesAtlas.findRegion("flyexplode0008"),
                explodesAtlas.findRegion("flyexplode0009"),
                explodesAtlas.findRegion("flyexplode0010")
        };

        // Ten frames at 0.1 seconds each give a 1.0 second animation. NORMAL plays it once and
        // holds the last frame.
        effectAnim = new Animation(0.1f, effectRegions);
        effectAnim.setPlayMode(Animation.PlayMode.NORMAL);
        setSize(102, 120);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(effectAnim.getKeyFrame(stateTime), getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        stateTime += delta;
        // Finished once (int)(stateTime / 0.1) passes the last frame index 9, that is from about
        // 1.0 seconds on.
        if (effectAnim.isAnimationFinished(stateTime)) {
            // Detaching from the stage before freeing keeps a pooled instance from still being
            // drawn when it is handed out again.
            remove();
            levelScreen.getExplodePool().free(this);
        }
        super.act(delta);
    }

    @Override
    public void reset() {
        // libGDX Pool.free calls this, so the next obtain starts at frame zero.
        stateTime = 0;
    }

    public ExplodeType getType() {
        return type;
    }
}
