/*
 * Picks a name image for a weapon or skill by its enum constant's ordinal, looks it up in the
 * equipscreen atlas and draws it with the actor's full transform. The two constructors differ only
 * in which table they index.
 */
package com.telvovik.roadoffury.screen.equip;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvovik.roadoffury.level.EquipInfo;
import com.simple.lib.common.EngineCommon;

/**
 * Shows the name image of one weapon or skill from the equip screen atlas, sized to that image.
 */
public class EquipNameLabel extends Actor
{
	/** Name regions in EquipInfo.WeaponType order. */
	private static final String[] WEAPON_NAMES = {
		"minigunnamestr", "grenadenamestr", "missilenamestr", "lasernamestr", "rocketnamestr"
	};
	/** Name regions in EquipInfo.SkillType order. */
	private static final String[] SKILL_NAMES = {
		"satnamestr", "shieldnamestr", "timernamestr", "uavnamestr", "dispensernamestr"
	};

	private TextureRegion nameRegion;

	/**
	 * equipType must be Weapon.
	 */
	public EquipNameLabel(EquipInfo.EquipType equipType, EquipInfo.WeaponType weaponType)
	{
		// The ordinal indexes WEAPON_NAMES, so that table must follow WeaponType's declared order.
		// A sixth constant would throw ArrayIndexOutOfBoundsException.
		init(WEAPON_NAMES[weaponType.ordinal()]);
	}

	/**
	 * equipType must be Skill.
	 */
	public EquipNameLabel(EquipInfo.EquipType equipType, EquipInfo.SkillType skillType)
	{
		init(SKILL_NAMES[skillType.ordinal()]);
	}

	private void init(String regionName)
	{
		TextureAtlas equipScreenAtlas = EngineCommon.resourceManager.getResource("equipscreen",
				TextureAtlas.class);
		nameRegion = equipScreenAtlas.findRegion(regionName);
		// Sizing the actor to the region draws the image at its own pixel size unless a scale is
		// set.
		setSize(nameRegion.getRegionWidth(), nameRegion.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		// Unlike the other equip actors, this draw honours origin, scale and rotation.
		batch.draw(nameRegion, getX(), getY(), getOriginX(), getOriginY(),
				getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		super.draw(batch, parentAlpha);
	}
}
