package com.telvovik.roadoffury.weapons.laserlauncher;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.telvovik.roadoffury.equip.Equip;
import com.telvovik.roadoffury.level.WeaponInfo;
import com.telvovik.roadoffury.screen.LevelScreen;

// SKELETON: to be written
public class LaserLauncher extends Group implements Equip {
    public LaserLauncher(LevelScreen levelScreen, WeaponInfo weaponInfo) {
    }

    @Override
    public void shootAtTarget(float x, float y) {
    }

    @Override
    public void setEnable(boolean enable) {
    }
}
