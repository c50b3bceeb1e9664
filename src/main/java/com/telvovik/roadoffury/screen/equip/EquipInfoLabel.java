/*
 * Shows a single image region from the "equipscreen" atlas that names the chosen weapon or skill.
 * It starts on the SatSupport skill's region and takes its size from that region. reset later
 * swaps in another region chosen by equip type, and changes only the region, so draw stretches the
 * new one to the width and height set in init. draw passes the actor's origin, scale and rotation,
 * so the label can be transformed like any scene2d actor.
 */
package com.telvovik.roadoffury.screen.equip;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvovik.roadoffury.level.EquipInfo;
import com.simple.lib.common.EngineCommon;

public class EquipInfoLabel extends Actor
{
	private TextureAtlas equipScreenAtlas;
	private TextureRegion nameRegion;
	
	public EquipInfoLabel()
	{
		init();
	}

	private void init()
	{
		equipScreenAtlas = EngineCommon.resourceManager.getResource("equipscreen",
                TextureAtlas.class);
		// A starting region gives the actor a size before any reset; SatSupport serves only as
		// that first choice.
		nameRegion = getSkillInfoRegion(EquipInfo.SkillType.SatSupport);
		setSize(nameRegion.getRegionWidth(), nameRegion.getRegionHeight());
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		batch.draw(nameRegion, getX(), getY(), getOriginX(), getOriginY(),
		getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		super.draw(batch, parentAlpha);
	}
	
	@Override
	public void act(float delta)
	{
		super.act(delta);
	}
	
	/**
	 * Maps each weapon type to its info region name in the atlas; an unlisted constant yields
	 * null.
	 */
	private TextureRegion getWeaponInfoRegion(EquipInfo.WeaponType weaponType)
	{
		TextureRegion iconRegion = null;
		switch (weaponType)
		{
			case Minigun:
			{
				iconRegion = equipScreenAtlas.findRegion("miniguninfostr");
			}
			break;
			case GrenadeLauncher:
			{
				iconRegion = equipScreenAtlas.findRegion("grenadeinfostr");
			}
			break;
			case GuidedMissiles:
			{
				iconRegion = equipScreenAtlas.findRegion("missileinfostr");
			}
			break;
			case LaserLauncher:
			{
				iconRegion = equipScreenAtlas.findRegion("laserinfostr");
			}
			break;
			case RocketLauncher:
			{
				iconRegion = equipScreenAtlas.findRegion("rocketinfostr");
			}
			break;
		}
		
		return iconRegion;
	}
	
	private TextureRegion getSkillInfoRegion(EquipInfo.SkillType skillType)
	{
		TextureRegion iconRegion = null;
		switch (skillType)
		{
			case SatSupport:
			{
				iconRegion = equipScreenAtlas.findRegion("satinfostr");
			}
			break;
			case EnergyShield:
			{
				iconRegion = equipScreenAtlas.findRegion("shieldinfostr");
			}
			break;
			case TimeCompressor:
			{
				iconRegion = equipScreenAtlas.findRegion("timerinfostr");
			}
			break;
			case UAVStation:
			{
				iconRegion = equipScreenAtlas.findRegion("uavinfostr");
			}
			break;
			case SparesDispenser:
			{
				iconRegion = equipScreenAtlas.findRegion("dispenserinfostr");
			}
			break;
		}
		
		return iconRegion;
	}

    /**
     * Only the argument that matches equipType is read, so the other may be null; an equip type
     * other than Weapon or Skill keeps the current region.
     */
    public void reset(EquipInfo.EquipType equipType, EquipInfo.WeaponType weaponType, EquipInfo.SkillType skillType) {
        switch (equipType) {
            case Weapon: {
                nameRegion = getWeaponInfoRegion(weaponType);
            }
            break;

            case Skill: {
                nameRegion = getSkillInfoRegion(skillType);
            }
            break;
        }
    }
}
