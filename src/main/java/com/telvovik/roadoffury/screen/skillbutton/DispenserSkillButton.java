/*
 * Skill slot that heals the player's car by handing it a spares dispenser. The charge count and
 * cooldown come from the level's skill config. The SkillButtonMask overlay gates every use:
 * useSkill spends a charge, then either starts the mask's cooldown or disables it, and finally
 * calls startSkill. In addition, act calls useSkill on its own every frame the car is below full
 * HP. Healing therefore fires automatically once the skill is enabled and the mask allows it.
 */
package com.telvovik.roadoffury.screen.skillbutton;

import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
import com.telvovik.roadoffury.skills.sparesdispenser.SparesDispenser;
import com.simple.lib.common.EngineCommon;

public class DispenserSkillButton extends Group implements SkillButton {
	public LevelScreen levelScreen;
	public TextureAtlas skillUIAtlas;
	public BitmapFont skillCountFont;
	
	public SkillButtonMask buttonMask;
	
	public int amount;
	public float coldDown;
	public float duration;
	public int count;
	/**
	 * Starts false, so useSkill does nothing until setEnable(true) is called.
	 */
	public boolean enable;
	
	public Label countLabel;
	
	/**
	 * Health amount passed to the car on each activation.
	 */
	public float recoverHP;
	private SparesDispenser sparesDispenser;
	
	public DispenserSkillButton(LevelScreen levelScreen, SkillInfo skillInfo) {
		this.levelScreen = levelScreen;
		SkillConfigData skillConfigData = Level.getInstance().getSkillConfigData(skillInfo);
		amount = skillConfigData.amount;
		coldDown = skillConfigData.cd;
		recoverHP = skillConfigData.recoverHP;
		count = amount;
		
		// A single dispenser is reused for every activation and reset before each one.
		sparesDispenser = new SparesDispenser();
		
		init();
	}

	private void init() {
		skillUIAtlas = EngineCommon.resourceManager.getResource("skillui", TextureAtlas.class);
		skillCountFont = EngineCommon.resourceManager.getResource("skillcount", BitmapFont.class);
		// Switches the font's texture to linear filtering each time a button is built.
		skillCountFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		Image bg = new Image(skillUIAtlas.findRegion("skilluibg"));
		bg.setBounds(0, 0, 60, 60);
		addActor(bg);
		
		TextureRegion iconRegion = skillUIAtlas.findRegion("skilldispensericon");
		Image skillIcon = new Image(iconRegion);
		skillIcon.setBounds(0, 0, 60, 60);
		addActor(skillIcon);
		
		buttonMask = new SkillButtonMask(this, skillUIAtlas, coldDown, duration);
		buttonMask.setPosition(0, 0);
		addActor(buttonMask);
		
		// An amount of -1 means unlimited charges. In that case there is no count label and no
		// click listener, only the alternate box frame, so use comes only through act.
		if(amount != -1) {
			Image boxImage = new Image(skillUIAtlas.findRegion("skilluibox"));
			boxImage.setBounds(0, 0, 60, 60);
			addActor(boxImage);
			
			LabelStyle labelStyle = new LabelStyle();
			labelStyle.font = skillCountFont;
			countLabel = new Label(count+"", labelStyle);
			countLabel.setBounds(3, 47, 15, 15);
			addActor(countLabel);
			countLabel.setAlignment(Align.center);
			
			addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					useSkill();
					super.clicked(event, x, y);
				}
			});
		}else {
			Image boxImage = new Image(skillUIAtlas.findRegion("skilluibox2"));
			boxImage.setBounds(0, 0, 60, 60);
			addActor(boxImage);
		}
		
		setSize(60, 60);
	}
	
	@Override
	public void act(float delta) {
		// Runs every frame while the car is damaged, so the skill fires again as soon as the mask
		// allows and a charge is left.
		if(!levelScreen.getCar().isFullHP())
			useSkill();
		super.act(delta);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
	/**
	 * The enable flag is checked first, then the mask. With amount 2, the first use leaves count
	 * at 1 and starts the cooldown, and the second leaves 0 and disables the mask. After that,
	 * calls change nothing. In unlimited mode every allowed use just starts the cooldown.
	 */
	public void useSkill() {
		if(!enable)
			return;
		if(!buttonMask.enable()) {
			return;
		}
		if(amount != -1) {
			if(count > 0) {
				count--;
				countLabel.setText(count+"");
				
				if(count >= 1) {
					buttonMask.coldDown();
				}else {
					buttonMask.disable();
				}
				
				startSkill();
			}
		}else {
			buttonMask.coldDown();
			startSkill();
		}
	}
	
	public void startSkill() {
		EngineCommon.soundManager.play("dispensersound");
		// The shared instance is reset before it is handed to the car with the heal amount.
		sparesDispenser.reset();
		levelScreen.getCar().useSparesDispenser(recoverHP, sparesDispenser);
	}
	
	public void endSkill() {
	}
	
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	
	public int getCount() {
		return count;
	}
}
