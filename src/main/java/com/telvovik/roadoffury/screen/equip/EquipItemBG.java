/*
 * Draws the background of one equip row from the "equipscreen" atlas. It uses the down region
 * while check is true and the up region otherwise, stretched to the actor's size.
 */
package com.telvovik.roadoffury.screen.equip;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.simple.lib.common.EngineCommon;

public class EquipItemBG extends Actor
{
	private TextureRegion offRegion;
	private TextureRegion onRegion;
	/**
	 * Changed only through setCheck; draw reads it each frame.
	 */
	private boolean check;

	public EquipItemBG()
	{
		init();
	}

	private void init()
	{
		TextureAtlas equipScreenAtlas = EngineCommon.resourceManager.getResource("equipscreen",
				TextureAtlas.class);
		offRegion = equipScreenAtlas.findRegion("equipitemup");
		onRegion = equipScreenAtlas.findRegion("equipitemdown");

		// Size comes from the up region, and the down region is drawn at that same size.
		setSize(offRegion.getRegionWidth(), offRegion.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		if (check)
			batch.draw(onRegion, getX(), getY(), getWidth(), getHeight());
		else
			batch.draw(offRegion, getX(), getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
	}

	public boolean isCheck()
	{
		return check;
	}

	public void setCheck(boolean check)
	{
		this.check = check;
	}
}
