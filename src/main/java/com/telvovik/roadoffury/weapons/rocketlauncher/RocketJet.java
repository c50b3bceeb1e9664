/*
 * Draws the looping jet flame behind a rocket and advances a five-frame animation by the time
 * passed to act. Each frame lasts 0.04 s, so the loop repeats every 0.2 s, and each frame is
 * stretched to the actor's 24x19 size at its position.
 */
package com.telvovik.roadoffury.weapons.rocketlauncher;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class RocketJet extends Actor {
    private TextureAtlas weaponsAtlas;
    private Animation<TextureRegion> jetAnim;
    private float stateTime;

    public RocketJet(TextureAtlas weaponsAtlas) {
        this.weaponsAtlas = weaponsAtlas;
        init();
    }

    private void init() {
        TextureRegion[] jets = new TextureRegion[]{weaponsAtlas.findRegion("rocketjet1"),
                weaponsAtlas.findRegion("rocketjet2"),
                weaponsAtlas.findRegion("rocketjet3"),
                weaponsAtlas.findRegion("rocketjet4"),
                weaponsAtlas.findRegion("rocketjet5")};
        jetAnim = new Animation(0.04f, jets);
        jetAnim.setPlayMode(Animation.PlayMode.LOOP);
        setSize(24, 19);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // LOOP mode wraps the accumulated time: a stateTime of 0.25 gives 0.25/0.04 = 6.25, which
        // is step 6, and 6 mod 5 is frame index 1, the second region.
        batch.draw(jetAnim.getKeyFrame(stateTime), getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        stateTime += delta;
        super.act(delta);
    }
}
