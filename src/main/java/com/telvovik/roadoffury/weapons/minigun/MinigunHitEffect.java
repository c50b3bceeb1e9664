/*
 * Plays a one-shot hit animation of ten atlas frames and removes itself from the stage once the
 * last frame has been shown.
 */
package com.telvovik.roadoffury.weapons.minigun;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.simple.lib.common.EngineCommon;

public class MinigunHitEffect extends Actor {

    private Animation<TextureRegion> effectAnim;
    private float stateTime;

    public MinigunHitEffect() {
        init();
    }

    private void init() {
        TextureAtlas weaponAtlas = EngineCommon.resourceManager.getResource("weapons", TextureAtlas.class);
        TextureRegion[] effectRegions = new TextureRegion[]{
                weaponAtlas.findRegion("minigunhiteffect1"),
                weaponAtlas.findRegion("minigunhiteffect2"),
                weaponAtlas.findRegion("minigunhiteffect3"),
                weaponAtlas.findRegion("minigunhiteffect4"),
                weaponAtlas.findRegion("minigunhiteffect5"),
                weaponAtlas.findRegion("minigunhiteffect6"),
                weaponAtlas.findRegion("minigunhiteffect7"),
                weaponAtlas.findRegion("minigunhiteffect8"),
                weaponAtlas.findRegion("minigunhiteffect9"),
                weaponAtlas.findRegion("minigunhiteffect10")
        };
        // Ten frames at 0.04 s each run 0.4 s; NORMAL play mode holds the last frame instead of
        // looping.
        effectAnim = new Animation(0.04f, effectRegions);
        effectAnim.setPlayMode(Animation.PlayMode.NORMAL);
        setSize(70, 85);
        // Rotation and scaling pivot on (5, 50) of the 70 by 85 actor, not on its centre.
        setOrigin(5, 50);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(effectAnim.getKeyFrame(stateTime), getX(), getY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        // stateTime only grows and nothing here rewinds it, so an instance plays once; the
        // animation counts as finished when the frame index stateTime/0.04 passes 9, that is at
        // 0.4 s, and the actor then removes itself.
        stateTime += delta;
        if (effectAnim.isAnimationFinished(stateTime)) {
            remove();
        }
        super.act(delta);
    }


}
