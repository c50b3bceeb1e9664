/*
 * Plays the five unlockeffect frames once over its row. act advances the effect's own clock and
 * draw shows the matching frame. Once the clock passes the end, the effect takes itself off the
 * stage, so callers only add it and never remove it.
 */
package com.telvovik.roadoffury.screen.equip;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.simple.lib.common.EngineCommon;

/**
 * One-shot flash over an equip row that was just unlocked; it removes itself when it ends.
 */
public class SkillUnlockEffect extends Actor
{
	private Animation<TextureRegion> effectAnim;
	/**
	 * Seconds of play so far, counted up in act.
	 */
	private float stateTime;

	public SkillUnlockEffect()
	{
		TextureAtlas equipScreenAtlas = EngineCommon.resourceManager.getResource("equipscreen",
				TextureAtlas.class);
		TextureRegion[] effectRegions = {
				equipScreenAtlas.findRegion("unlockeffect1"),
				equipScreenAtlas.findRegion("unlockeffect2"),
				equipScreenAtlas.findRegion("unlockeffect3"),
				equipScreenAtlas.findRegion("unlockeffect4"),
				equipScreenAtlas.findRegion("unlockeffect5")
		};
		// Five frames at 0.08 s each play for 0.4 s in total.
		effectAnim = new Animation<TextureRegion>(0.08f, effectRegions);
		// NORMAL plays the frames once and then holds the last frame.
		effectAnim.setPlayMode(Animation.PlayMode.NORMAL);
		// 350 x 108 at (-75, -10) covers the 200 x 88 row it is added to, centred on it.
		setSize(350, 108);
		// It reaches past its row, so it must not take that row's neighbours' clicks.
		setTouchable(Touchable.disabled);
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		batch.draw(effectAnim.getKeyFrame(stateTime), getX(), getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta)
	{
		stateTime += delta;
		// With 0.08 s frames the test turns true once stateTime reaches 0.4 s, so the last frame
		// shows from 0.32 s to 0.4 s.
		if (effectAnim.isAnimationFinished(stateTime))
		{
			remove();
		}
		super.act(delta);
	}
}
