/*
 * Draws an equip row's on or off box image from the equipscreen atlas, chosen by a flag that
 * callers set. It handles no input of its own.
 */
package com.telvovik.roadoffury.screen.equip;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.simple.lib.common.EngineCommon;

/**
 * The box of an equip row that shows whether the item is equipped. Clicks are handled by EquipItem.
 */
public class EquipCheckBox extends Actor
{
	private TextureRegion onRegion;
	private TextureRegion offRegion;
	/**
	 * Starts false, so a new box shows the off image.
	 */
	private boolean check;

	public EquipCheckBox()
	{
		TextureAtlas equipScreenAtlas = EngineCommon.resourceManager.getResource("equipscreen",
				TextureAtlas.class);
		onRegion = equipScreenAtlas.findRegion("checkboxon");
		offRegion = equipScreenAtlas.findRegion("checkboxoff");
		// Both images are drawn at the off image's size, so the on image is stretched to it if the
		// two differ.
		setSize(offRegion.getRegionWidth(), offRegion.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		batch.draw(check ? onRegion : offRegion, getX(), getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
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
