/*
 * A scene2d actor that plays a short weapon trail from eleven weapons-atlas frames at 9 by 9 and
 * then returns itself to the level's track pool. act advances stateTime and frees the actor once
 * the animation finishes; draw shows the frame for that time.
 */
package com.telvovik.roadoffury.track;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.simple.lib.common.EngineCommon;

public class WeaponTrack extends Actor implements Pool.Poolable , Track{
    private TrackAnimation trackAnim;
    private float stateTime;
    /**
     * Fixed as Weapon so TrackPool.free returns this instance to the weapon pool.
     */
    private TrackType type = TrackType.Weapon;
    private LevelScreen levelScreen;

    public WeaponTrack(LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
        init();
    }

    private void init(){
        TextureAtlas weaponsAtlas = EngineCommon.resourceManager.getResource("weapons", TextureAtlas.class);

        TextureRegion[] regions = new TextureRegion[]{
                weaponsAtlas.findRegion("weapontrack1"),
                weaponsAtlas.findRegion("weapontrack2"),
                weaponsAtlas.findRegion("weapontrack3"),
                weaponsAtlas.findRegion("weapontrack4"),
                weaponsAtlas.findRegion("weapontrack5"),
                weaponsAtlas.findRegion("weapontrack6"),
                weaponsAtlas.findRegion("weapontrack7"),
                weaponsAtlas.findRegion("weapontrack8"),
                weaponsAtlas.findRegion("weapontrack9"),
                weaponsAtlas.findRegion("weapontrack10"),
                weaponsAtlas.findRegion("weapontrack11"),
        };
        // Eleven frames at 0.04 s each span 0.44 s of state time unless reset(float) changes the
        // duration.
        trackAnim = new TrackAnimation(0.04f,regions);
        trackAnim.setPlayMode(TrackAnimation.PlayMode.NORMAL);
        this.setSize(9,9);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draws by position and size only, so scale, rotation and origin set on the actor have no
        // effect.
        batch.draw(trackAnim.getKeyFrame(stateTime),getX(),getY(),getWidth(), getHeight());
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        stateTime += delta;
        if(trackAnim.isAnimationFinished(stateTime)){
            // Remove before freeing so the pooled actor is not drawn again; the pool's free also
            // zeroes stateTime.
            remove();
            levelScreen.getTrackPool().free(this);
        }
        super.act(delta);
    }


    @Override
    public void reset() {
        stateTime = 0;
    }

    @Override
    public TrackType getType() {
        return type;
    }

    /**
     * The duration set here stays on a reused instance, because the pool's no-arg reset() only
     * clears stateTime.
     */
    public void reset(float frameDuration) {
        trackAnim.setFrameDuration(frameDuration);
        stateTime = 0;
    }
}
