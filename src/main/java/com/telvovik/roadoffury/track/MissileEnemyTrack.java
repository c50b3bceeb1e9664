/*
 * A scene2d actor that plays a one-shot enemy missile trail and then returns itself to the level's
 * track pool. act advances stateTime, and once the animation ends it detaches the actor and frees
 * it; draw renders the frame for that time using the actor's transform.
 */
package com.telvovik.roadoffury.track;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.simple.lib.common.EngineCommon;

public class MissileEnemyTrack extends Actor implements Pool.Poolable , Track{
    private TrackAnimation trackAnim;
    private float stateTime;
    /**
     * Fixed as Enemy so TrackPool.free routes this instance back into the enemy pool.
     */
    private TrackType type = TrackType.Enemy;
    private LevelScreen levelScreen;

    public MissileEnemyTrack(LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
        init();
    }

    private void init(){
        TextureAtlas trackAtlas = EngineCommon.resourceManager.getResource("track", TextureAtlas.class);

        TextureRegion[] regions = new TextureRegion[]{
                trackAtlas.findRegion("missileenemytrack0001"),
                trackAtlas.findRegion("missileenemytrack0002"),
                trackAtlas.findRegion("missileenemytrack0003"),
                trackAtlas.findRegion("missileenemytrack0004"),
                trackAtlas.findRegion("missileenemytrack0005"),
                trackAtlas.findRegion("missileenemytrack0006"),
                trackAtlas.findRegion("missileenemytrack0007"),
                trackAtlas.findRegion("missileenemytrack0008"),
                trackAtlas.findRegion("missileenemytrack0009"),
                trackAtlas.findRegion("missileenemytrack0010"),
        };
        // Ten frames at 0.04 s each span 0.4 s of state time; reset(float, float) can change the
        // frame duration later.
        trackAnim = new TrackAnimation(0.04f,regions);
        trackAnim.setPlayMode(TrackAnimation.PlayMode.NORMAL);
        this.setSize(53,50);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // This draw passes origin, scale and rotation, so a scale set by reset(float, float) shows
        // on screen.
        batch.draw(trackAnim.getKeyFrame(stateTime),getX(),getY(),getOriginX(), getOriginY(),getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        stateTime += delta;
        if(trackAnim.isAnimationFinished(stateTime)){
            // Detach before freeing so the pooled instance is no longer drawn or acted; the pool's
            // free then calls reset(), which zeroes stateTime.
            remove();
            levelScreen.getTrackPool().free(this);
        }
        super.act(delta);
    }

    @Override
    public TrackType getType() {
        return type;
    }

    @Override
    public void reset() {
        // Clears only the clock, so a reused instance keeps the frame duration and scale from an
        // earlier reset(float, float).
        stateTime = 0;
    }

    public void reset(float frameDuration, float scaleXY) {
        trackAnim.setFrameDuration(frameDuration);
        this.setScale(scaleXY);
        stateTime = 0;
    }
}
