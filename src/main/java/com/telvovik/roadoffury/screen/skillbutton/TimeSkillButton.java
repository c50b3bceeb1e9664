/*
 * Builds a 60 by 60 button from the skill UI atlas and the skill's config, and turns a click into
 * one use of the time compressor. A click runs useSkill(), which checks the enable flag and the
 * mask, counts the use, starts the mask's cooldown and then calls startSkill(). startSkill() and
 * endSkill() work as a pair around one TimeCompressor that the button keeps for its whole life.
 * The first shows it at the car and halves the enemy time scale, and the second removes it and
 * sets the scale back to 1. The enable flag starts false, so clicks do nothing until
 * setEnable(true) is called.
 */
package com.telvovik.roadoffury.screen.skillbutton;

import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telvovik.roadoffury.config.SkillConfigData;
import com.telvovik.roadoffury.level.Level;
import com.telvovik.roadoffury.level.SkillInfo;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.telvovik.roadoffury.skills.timecompressor.TimeCompressor;
import com.simple.lib.common.EngineCommon;

/**
 * The time compressor's button (pattern of ShieldSkillButton). A click spends a use and starts the
 * cooldown; while the skill lasts the effect shows at the car and the enemy's fire and weapons run
 * at half speed.
 */
public class TimeSkillButton extends Group implements SkillButton {
	private LevelScreen levelScreen;
	private SkillButtonMask buttonMask;
	/**
	 * Number of uses, taken from the config. A value of -1 means uses are not counted: count stays
	 * -1, no count label is made, and the other box frame is drawn.
	 */
	private int amount;
	private int count;
	private boolean enable;
	private Label countLabel;
	private TimeCompressor timeCompressor;

	public TimeSkillButton(LevelScreen levelScreen, SkillInfo skillInfo) {
		this.levelScreen = levelScreen;
		SkillConfigData skillConfigData = Level.getInstance().getSkillConfigData(skillInfo);
		amount = skillConfigData.amount;
		count = amount;
		timeCompressor = new TimeCompressor();

		TextureAtlas skillUIAtlas = EngineCommon.resourceManager.getResource("skillui", TextureAtlas.class);
		// Children draw in the order they are added, so the mask covers the icon but stays under
		// the box frame and the count.
		Image bg = new Image(skillUIAtlas.findRegion("skilluibg"));
		bg.setBounds(0, 0, 60, 60);
		addActor(bg);
		Image skillIcon = new Image(skillUIAtlas.findRegion("skilltimericon"));
		skillIcon.setBounds(0, 0, 60, 60);
		addActor(skillIcon);
		buttonMask = new SkillButtonMask(this, skillUIAtlas, skillConfigData.cd, skillConfigData.duration);
		addActor(buttonMask);
		Image boxImage = new Image(skillUIAtlas.findRegion(amount != -1 ? "skilluibox" : "skilluibox2"));
		boxImage.setBounds(0, 0, 60, 60);
		addActor(boxImage);
		if (amount != -1) {
			BitmapFont skillCountFont = EngineCommon.resourceManager.getResource("skillcount", BitmapFont.class);
			skillCountFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			LabelStyle labelStyle = new LabelStyle();
			labelStyle.font = skillCountFont;
			countLabel = new Label(count + "", labelStyle);
			countLabel.setBounds(3, 47, 15, 15);
			countLabel.setAlignment(Align.center);
			addActor(countLabel);
		}
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				useSkill();
				super.clicked(event, x, y);
			}
		});
		setSize(60, 60);
	}

	/** Spends a use and starts the skill, unless disabled, cooling down or out of uses. */
	public void useSkill() {
		if (!enable || !buttonMask.enable()) {
			return;
		}
		// With amount 3, three clicks leave 2, 1 and 0. countLabel exists only in this branch.
		if (amount != -1) {
			if (count <= 0) {
				return;
			}
			count--;
			countLabel.setText(count + "");
		}
		buttonMask.coldDown();
		// The mask is disabled only after its cooldown has started. With amount -1, count never
		// reaches 0.
		if (count == 0) {
			buttonMask.disable();
		}
		startSkill();
	}

	public void startSkill() {
		EngineCommon.soundManager.play("timesound");
		levelScreen.getCar().useTimeCompressor(timeCompressor);
		levelScreen.setEnemyTimeScale(0.5f);
	}

	public void endSkill() {
		timeCompressor.remove();
		levelScreen.setEnemyTimeScale(1f);
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public int getCount() {
		return count;
	}
}
