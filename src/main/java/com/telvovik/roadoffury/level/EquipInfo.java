/*
 * The loadout handed from the equip screen to LevelScreen. The enum orders matter, because Level
 * indexes its base tables by ordinal.
 */
package com.telvovik.roadoffury.level;

import com.badlogic.gdx.utils.Array;

/**
 * What the car takes into a level: the car, three weapon slots and three skill slots. An empty
 * slot holds null.
 */
public class EquipInfo {
    public enum EquipType {
        Weapon, Skill
    }

    public enum WeaponType {
        Minigun, GrenadeLauncher, GuidedMissiles, LaserLauncher, RocketLauncher
    }

    public enum SkillType {
        SatSupport, EnergyShield, TimeCompressor, UAVStation, SparesDispenser
    }

    public CarInfo carInfo = new CarInfo();
    /**
     * Built from a three-element array, so size is 3 from the start and get(0..2) returns null
     * until a slot is filled.
     */
    public Array<WeaponInfo> weaponArray = new Array<WeaponInfo>(new WeaponInfo[3]);
    public Array<SkillInfo> skillArray = new Array<SkillInfo>(new SkillInfo[3]);
}
