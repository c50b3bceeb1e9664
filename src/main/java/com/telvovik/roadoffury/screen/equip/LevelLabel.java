/*
 * Shows an equip row's level as centred text such as "Lv.3". setLevel replaces the text whenever
 * the level changes.
 */
package com.telvovik.roadoffury.screen.equip;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.simple.lib.common.EngineCommon;

/**
 * The level of an equip row as text, in the skillcount font; 0 is a locked item.
 */
public class LevelLabel extends Label
{
	public LevelLabel(int level)
	{
		super("", new LabelStyle(EngineCommon.resourceManager.getResource("skillcount", BitmapFont.class),
				Color.WHITE));
		setAlignment(Align.center);
		// Going through setLevel gives the first text the same format as every later one.
		setLevel(level);
	}

	public void setLevel(int level)
	{
		setText("Lv." + level);
	}
}
