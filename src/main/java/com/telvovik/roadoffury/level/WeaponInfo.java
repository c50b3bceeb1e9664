/*
 * A weapon slot's type and level, read by Level.getWeaponConfigData.
 */
package com.telvovik.roadoffury.level;

public class WeaponInfo {
    public EquipInfo.WeaponType weaponType;
    public int level;

    public WeaponInfo(EquipInfo.WeaponType weaponType, int level) {
        this.weaponType = weaponType;
        this.level = level;
    }
}
