/*
 * Keeps two timers for one skill button, a cooldown and the running skill's time, and draws the
 * cooldown as a shrinking cover. coldDown() starts both timers when the skill is used. act then
 * counts them down each frame and calls back into the button, and enable() tells the button
 * whether it may fire again.
 */
package com.telvovik.roadoffury.screen.skillbutton;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The dark cover over a 60x60 skill button. After coldDown() it covers the button with a height
 * that shrinks with the cooldown left, and the button can be used again once it is gone; a skill
 * that lasts (duration > 0) is ended through the button's endSkill() when its duration has
 * passed. disable() covers the button for good.
 */
public class SkillButtonMask extends Actor {
	private SkillButton skillButton;
	private TextureRegion maskRegion;
	private float coldDown;
	private float duration;
	/** Seconds of cooldown left. */
	private float coldTime;
	/** Seconds the running skill has left; 0 when none runs. */
	private float skillTime;
	private boolean disabled;

	public SkillButtonMask(SkillButton skillButton, TextureAtlas skillUIAtlas, float coldDown, float duration) {
		this.skillButton = skillButton;
		this.coldDown = coldDown;
		this.duration = duration;
		maskRegion = skillUIAtlas.findRegion("skilluimask");
		setSize(60, 60);
		// Half see-through, so the icon shows darkened under it.
		getColor().a = 0.6f;
	}

	@Override
	public void act(float delta) {
		// Clamping at zero makes a finished cooldown look exactly like no cooldown to enable() and
		// draw.
		coldTime = Math.max(0, coldTime - delta);
		if (skillTime > 0) {
			skillTime -= delta;
			// skillTime is counted only while positive, so endSkill fires once per coldDown()
			// call.
			if (skillTime <= 0) {
				skillButton.endSkill();
			}
		}
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// With coldDown 10 and 4 s gone, coldTime is 6, so 60 * 6 / 10 = 36 units are covered from
		// the bottom edge up, and the top clears first.
		float height = disabled ? getHeight() : getHeight() * coldTime / coldDown;
		if (height > 0) {
			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			batch.draw(maskRegion, getX(), getY(), getWidth(), height);
			// Resets the batch tint so actors drawn after this one are not darkened.
			batch.setColor(Color.WHITE);
		}
		super.draw(batch, parentAlpha);
	}

	/** True when the button may be used: not cooling down and not disabled. */
	public boolean enable() {
		return !disabled && coldTime <= 0;
	}

	/** Starts the cooldown, and the skill's duration when it lasts. */
	public void coldDown() {
		coldTime = coldDown;
		if (duration > 0) {
			// A call made while the skill is still running restarts its duration as well.
			skillTime = duration;
		}
	}

	/** Covers the button for good; a running skill still ends when its duration has passed. */
	public void disable() {
		disabled = true;
	}
}
