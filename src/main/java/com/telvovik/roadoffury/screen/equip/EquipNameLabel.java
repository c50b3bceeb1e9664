package com.telvovik.roadoffury.screen.equip;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvovik.roadoffury.level.EquipInfo;

// SKELETON: to be written
public class EquipNameLabel extends Actor {
    public EquipNameLabel(EquipInfo.EquipType equipType, EquipInfo.WeaponType weaponType) {
    }

    public EquipNameLabel(EquipInfo.EquipType equipType, EquipInfo.SkillType skillType) {
    }
}
