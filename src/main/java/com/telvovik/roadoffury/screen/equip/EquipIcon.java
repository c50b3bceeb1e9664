/*
 * Draws one weapon or skill as a button-style actor: a background from the "equipscreen" atlas
 * with the item's own icon centered over it, and the background swaps to its pressed variant while
 * check is true. Each constructor stores the equip type and the matching weapon or skill type
 * before calling init. init reads that stored field to pick the icon region, computes the icon
 * offset and sizes the actor to the background. Callers toggle the highlight through setCheck, and
 * draw reads it each frame.
 */
package com.telvovik.roadoffury.screen.equip;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvovik.roadoffury.level.EquipInfo;
import com.simple.lib.common.EngineCommon;

public class EquipIcon extends Actor
{
	private TextureRegion bgRegion;
	private TextureRegion bgLightRegion;
	private TextureRegion equipIconRegion;
	private TextureAtlas equipScreenAtlas;
	
	/**
	 * When true, draw uses the pressed background instead of the normal one; nothing else depends
	 * on it.
	 */
	private boolean check;
	
	private EquipInfo.EquipType equipType;
	private EquipInfo.WeaponType weaponType;
	private EquipInfo.SkillType skillType;
	
	/**
	 * Offset of the icon from the actor's lower-left corner, in pixels, fixed once by init.
	 */
	private float iconX;
	private float iconY;
	
	public EquipIcon(EquipInfo.EquipType equipType, EquipInfo.WeaponType weaponType)
	{
		this.equipType = equipType;
		this.weaponType = weaponType;
		init(equipType);
	}
	
	public EquipIcon(EquipInfo.EquipType equipType, EquipInfo.SkillType skillType)
	{
		this.equipType = equipType;
		this.skillType = skillType;
		init(equipType);
	}

	/**
	 * The weapon or skill field must already be set when this runs, because the icon lookups read
	 * those fields rather than a parameter.
	 */
	private void init(EquipInfo.EquipType equipType)
	{
		equipScreenAtlas = EngineCommon.resourceManager.getResource("equipscreen",
                TextureAtlas.class);
		bgRegion = equipScreenAtlas.findRegion("iconbuttonup");
		bgLightRegion = equipScreenAtlas.findRegion("iconbuttondown");
		
		switch (equipType)
		{
			case Weapon:
			{
				equipIconRegion = getWeaponIconRegion(weaponType);
			}
			break;
			
			case Skill:
			{
				equipIconRegion = getSkillIconRegion(skillType);
			}
			break;
		}
		
		// Centers the icon and then nudges it 2 pixels right; for a 90-wide background and a
		// 60-wide icon this gives (90 - 60) / 2 + 2 = 17.
		iconX = ((bgRegion.getRegionWidth() - equipIconRegion.getRegionWidth()) / 2.0f) + 2.0f;
		iconY = (bgRegion.getRegionHeight() - equipIconRegion.getRegionHeight()) / 2.0f;
		
		setSize(bgRegion.getRegionWidth(), bgRegion.getRegionHeight());
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		if (check)
			batch.draw(bgLightRegion, getX(), getY(), getWidth(), getHeight());
		else
			batch.draw(bgRegion, getX(), getY(), getWidth(), getHeight());
		// The icon is drawn after the background so it lies on top, at its own region size rather
		// than scaled with the actor.
		batch.draw(equipIconRegion, getX() + iconX, getY() + iconY, equipIconRegion.getRegionWidth(), equipIconRegion.getRegionHeight());
		super.draw(batch, parentAlpha);
	}
	
	@Override
	public void act(float delta)
	{
		super.act(delta);
	}
	
	/**
	 * Maps each weapon type to its icon name in the atlas; a constant not listed here leaves the
	 * result null.
	 */
	private TextureRegion getWeaponIconRegion(EquipInfo.WeaponType weaponType)
	{
		TextureRegion iconRegion = null;
		switch (weaponType)
		{
			case Minigun:
			{
				iconRegion = equipScreenAtlas.findRegion("minigunicon");
			}
			break;
			case GrenadeLauncher:
			{
				iconRegion = equipScreenAtlas.findRegion("grenadeicon");
			}
			break;
			case GuidedMissiles:
			{
				iconRegion = equipScreenAtlas.findRegion("missileicon");
			}
			break;
			case LaserLauncher:
			{
				iconRegion = equipScreenAtlas.findRegion("lasericon");
			}
			break;
			case RocketLauncher:
			{
				iconRegion = equipScreenAtlas.findRegion("rocketicon");
			}
			break;
		}
		
		return iconRegion;
	}
	
	/**
	 * Same lookup as the weapon version, keyed on skill type, with null for any constant not
	 * listed.
	 */
	private TextureRegion getSkillIconRegion(EquipInfo.SkillType skillType)
	{
		TextureRegion iconRegion = null;
		switch (skillType)
		{
			case SatSupport:
			{
				iconRegion = equipScreenAtlas.findRegion("saticon");
			}
			break;
			case EnergyShield:
			{
				iconRegion = equipScreenAtlas.findRegion("shieldicon");
			}
			break;
			case TimeCompressor:
			{
				iconRegion = equipScreenAtlas.findRegion("timericon");
			}
			break;
			case UAVStation:
			{
				iconRegion = equipScreenAtlas.findRegion("uavicon");
			}
			break;
			case SparesDispenser:
			{
				iconRegion = equipScreenAtlas.findRegion("dispensericon");
			}
			break;
		}
		
		return iconRegion;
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
