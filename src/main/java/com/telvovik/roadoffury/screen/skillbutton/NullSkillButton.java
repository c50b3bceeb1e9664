/*
 * Placeholder slot actor that draws the skilluinull region at its own 60 by 60 bounds and handles
 * no input.
 */
package com.telvovik.roadoffury.screen.skillbutton;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.simple.lib.common.EngineCommon;

public class NullSkillButton extends Actor {
	private TextureRegion nullRegion;
	
	public NullSkillButton() {
		init();
	}
	
	private void init() {
		nullRegion = EngineCommon.resourceManager.getResource("skillui", TextureAtlas.class).findRegion("skilluinull");
		
		setSize(60, 60);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Draws straight to the batch at the actor's position and size, without applying
		// parentAlpha or the actor's colour.
		batch.draw(nullRegion, getX(), getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
	}
}
