/*
 * Builds one 200 by 88 row of the equip screen. The row holds a selectable background, the item's
 * icon, its name label, a check box, a level label and, when the stored level is zero or below, a
 * lock image. The starting level is read from DataPreferences for the given weapon or skill, and
 * that level decides the lock. Clicks on the icon or the check box go to the owning EquipGroup.
 * Unlocks and upgrades spend money through that group and write the new level back to
 * DataPreferences.
 */
package com.telvovik.roadoffury.screen.equip;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telvovik.roadoffury.data.DataPreferences;
import com.telvovik.roadoffury.level.EquipInfo;
import com.simple.lib.common.EngineCommon;

public class EquipItem extends Group
{
	private EquipItemBG bg;
	private EquipIcon icon;
	private EquipCheckBox checkBox;
	private LevelLabel levelLabel;
	private Image lockImage;
	
	private boolean check;
	private boolean lock;
	
	private EquipGroup equipGroup;
	
	private EquipInfo.EquipType equipType;
	private EquipInfo.WeaponType weaponType;
	private EquipInfo.SkillType skillType;
	
	private int index;
	private int level;
	
	public EquipItem(EquipGroup equipGroup, EquipInfo.EquipType equipType, EquipInfo.WeaponType weaponType, int index)
	{
		this.equipGroup = equipGroup;
		this.equipType = equipType;
		this.weaponType = weaponType;
		this.index = index;

		level = DataPreferences.getInstance().getWeaponLevel(weaponType);
		init();
	}
	
	public EquipItem(EquipGroup equipGroup, EquipInfo.EquipType equipType, EquipInfo.SkillType skillType, int index)
	{
		this.equipGroup = equipGroup;
		this.equipType = equipType;
		this.skillType = skillType;
		this.index = index;

        level = DataPreferences.getInstance().getSkillLevel(skillType);
		init();
	}
	
	/**
	 * Children are added in drawing order, so later ones lie on top: background, icon, lock image,
	 * name label, check box, level label.
	 */
	private void init()
	{
		bg = new EquipItemBG();
		bg.setPosition(0, 0);
		addActor(bg);
		
		EquipNameLabel nameLabel = null;
		
		switch (equipType)
		{
			case Weapon:
			{
				icon = new EquipIcon(equipType, weaponType);
				nameLabel = new EquipNameLabel(equipType, weaponType);
			}
			break;
			
			case Skill:
			{
				icon = new EquipIcon(equipType, skillType);
				nameLabel = new EquipNameLabel(equipType, skillType);
			}
			break;
		}
		
		icon.setPosition(13, 16);
		addActor(icon);
		
		// A level of 0 or below locks the row; 1 or more leaves it open.
		lock = level <= 0;
		
		if (lock)
		{
			TextureAtlas equipScreenAtlas = EngineCommon.resourceManager.getResource("equipscreen",
	                TextureAtlas.class);
			lockImage = new Image(equipScreenAtlas.findRegion("skilllockicon"));
			lockImage.setBounds(2, 3, 79, 81);
			addActor(lockImage);
		}
		
		// Centers the name in a 116 by 36 area whose corner is at (70, 40); a label 96 wide and 20
		// high lands at (80, 48).
		nameLabel.setPosition(70 + (116 - nameLabel.getWidth()) / 2, 40 + (36 - nameLabel.getHeight()) / 2);
		addActor(nameLabel);
		
		checkBox = new EquipCheckBox();
		checkBox.setPosition(70, 18);
		addActor(checkBox);
		
		levelLabel = new LevelLabel(level);
		levelLabel.setBounds(95, 18, 90, 28);
		addActor(levelLabel);
		
		setSize(200, 88);

		icon.addListener(
			new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					if (!lock)
					{
						// Asks the group to flip the state the check box currently shows; a locked
						// row ignores the click but still lets ClickListener finish its own
						// handling.
						equipGroup.changeEquipCheck(EquipItem.this, !checkBox.isCheck());
					}
					super.clicked(event, x, y);
				}
			}
		);
		
		checkBox.addListener(
			new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					if (!lock)
					{
						equipGroup.changeEquipCheck(EquipItem.this, !checkBox.isCheck());
					}
					super.clicked(event, x, y);
				}
			}
		);
	}
	
	public boolean isCheck()
	{
		return check;
	}
	
	/**
	 * Sets only the row highlight on the background; the icon and check box change through
	 * setEquipBoxCheck instead.
	 */
	public void setCheck(boolean check)
	{
		this.check = check;
		bg.setCheck(check);
	}
	
	/**
	 * Locked rows keep their icon and check box unchanged whatever is passed.
	 */
	public void setEquipBoxCheck(boolean check)
	{
		if (!lock)
		{
			icon.setCheck(check);
			checkBox.setCheck(check);
		}
	}
	
	public int getLevel()
	{
		return level;
	}
	
	public void setLevel(int level)
	{
		this.level = level;
		levelLabel.setLevel(level);
	}
	
	public EquipInfo.WeaponType getWeaponType()
	{
		return weaponType;
	}
	
	public EquipInfo.SkillType getSkillType()
	{
		return skillType;
	}
	
	public EquipInfo.EquipType getEquipType()
	{
		return equipType;
	}
	
	public int getIndex()
	{
		return index;
	}
	
	public boolean isLock()
	{
		return lock;
	}

	/**
	 * lockImage exists exactly when lock started true, so the lock test also guards it. Unlocking
	 * then spends the money and raises the level through upgrade, for example from 0 to 1.
	 */
	public void unlock(int money){
		if (lock)
		{
			lock = false;
			lockImage.setVisible(false);
			upgrade(money);
			SkillUnlockEffect unlockEffect = new SkillUnlockEffect();
			unlockEffect.setPosition(-75, -10);
			addActor(unlockEffect);
		}
	}
	
	/**
	 * Spends the money through the group, raises the level by one, refreshes the label and saves
	 * the level under the weapon or skill key chosen by equipType.
	 */
	public void upgrade(int money){
		equipGroup.spendMoney(money);
		level ++;
		levelLabel.setLevel(level);

        switch (equipType) {
            case Weapon: {
                DataPreferences.getInstance().setWeaponLevel(weaponType, level);
            }
            break;

            case Skill: {
                DataPreferences.getInstance().setSkillLevel(skillType, level);
            }
            break;
        }
	}
}
