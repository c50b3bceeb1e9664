/*
 * Builds the equip list's rows and turns their clicks into a single selection. It also keeps the
 * weapon and skill slot lists that getEquipInfo turns into the loadout. Every equip change first
 * reselects its row, so EquipScreen always shows the row just touched. The slot arrays are the
 * only record of what is equipped, and the row boxes only mirror them.
 */
package com.telvovik.roadoffury.screen.equip;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.telvovik.roadoffury.data.DataPreferences;
import com.telvovik.roadoffury.level.EquipInfo;
import com.telvovik.roadoffury.level.SkillInfo;
import com.telvovik.roadoffury.level.WeaponInfo;
import com.telvovik.roadoffury.screen.EquipScreen;

/**
 * The equip list: one row per weapon type (left column) and per skill type (right column), in the
 * enums' order. It owns the selection (the framed row, shown by the screen) and the equipped items:
 * up to three weapons and three skills, in the order they were checked.
 */
public class EquipGroup extends Group
{
	private static final int SLOTS = 3;
	private static final int ROWS = 5;

	private EquipScreen equipScreen;
	private Array<EquipItem> items = new Array<EquipItem>();
	private Array<EquipItem> weaponSlots = new Array<EquipItem>();
	private Array<EquipItem> skillSlots = new Array<EquipItem>();

	/**
	 * The Minigun starts checked and selected, so the screen's labels must already exist.
	 */
	public EquipGroup(EquipScreen equipScreen)
	{
		this.equipScreen = equipScreen;
		for (EquipInfo.WeaponType weaponType : EquipInfo.WeaponType.values())
		{
			// items.size before the add is the new row's index, so indices run without gaps across
			// all weapons and then all skills.
			addItem(new EquipItem(this, EquipInfo.EquipType.Weapon, weaponType, items.size));
		}
		for (EquipInfo.SkillType skillType : EquipInfo.SkillType.values())
		{
			addItem(new EquipItem(this, EquipInfo.EquipType.Skill, skillType, items.size));
		}
		setSize(410, ROWS * 90);
		// Equips the first weapon type through the normal slot path and selects it.
		changeEquipCheck(items.first(), true);
	}

	/**
	 * Places the row by its index, top down, and makes a click anywhere on it select it.
	 */
	private void addItem(final EquipItem equipItem)
	{
		int index = equipItem.getIndex();
		// Index 7, for example, gives column 7 / 5 = 1, so x is 210. Its row is 7 % 5 = 2, so y is
		// (5 - 1 - 2) * 90 = 180, the third row from the top.
		equipItem.setPosition(index / ROWS * 210, (ROWS - 1 - index % ROWS) * 90);
		equipItem.addListener(
			new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					select(equipItem);
					super.clicked(event, x, y);
				}
			}
		);
		items.add(equipItem);
		addActor(equipItem);
	}

	/**
	 * Frames this row only and shows it on the screen.
	 */
	private void select(EquipItem equipItem)
	{
		for (EquipItem item : items)
		{
			// setCheck here is the selection frame, not the equip box, and exactly one row ends up
			// framed.
			item.setCheck(item == equipItem);
		}
		equipScreen.setSelectedItem(equipItem);
	}

	/**
	 * Selects the row, then equips it when a slot of its kind is free (when all three are taken,
	 * nothing changes), or unequips it and frees its slot.
	 */
	public void changeEquipCheck(EquipItem equipItem, boolean check)
	{
		select(equipItem);
		Array<EquipItem> slots = equipItem.getEquipType() == EquipInfo.EquipType.Weapon ? weaponSlots : skillSlots;
		if (!check)
		{
			// Removing by identity moves the later slots up, so the others keep the order in which
			// they were checked.
			slots.removeValue(equipItem, true);
			equipItem.setEquipBoxCheck(false);
		}
		else if (slots.size < SLOTS && !slots.contains(equipItem, true))
		{
			// Reached only with a free slot and a row not already present, so checking a row twice
			// never fills two slots.
			slots.add(equipItem);
			equipItem.setEquipBoxCheck(true);
		}
	}

	/**
	 * Takes the money off the saved total.
	 */
	public void spendMoney(int money)
	{
		DataPreferences data = DataPreferences.getInstance();
		// Writes to the same DataPreferences instance that MainScreen reads the next time it shows
		// the money.
		data.setMoney(data.getMoney() - money);
	}

	/**
	 * The equipped items at their current levels; free slots stay null.
	 */
	public EquipInfo getEquipInfo()
	{
		EquipInfo equipInfo = new EquipInfo();
		for (int i = 0; i < weaponSlots.size; i++)
		{
			EquipItem item = weaponSlots.get(i);
			// Slot order becomes array index, so the earliest-checked weapon that is still
			// equipped lands at index 0.
			equipInfo.weaponArray.set(i, new WeaponInfo(item.getWeaponType(), item.getLevel()));
		}
		for (int i = 0; i < skillSlots.size; i++)
		{
			EquipItem item = skillSlots.get(i);
			equipInfo.skillArray.set(i, new SkillInfo(item.getSkillType(), item.getLevel()));
		}
		return equipInfo;
	}
}
