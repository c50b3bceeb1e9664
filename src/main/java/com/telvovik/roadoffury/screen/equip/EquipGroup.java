package com.telvovik.roadoffury.screen.equip;

import com.badlogic.gdx.scenes.scene2d.Group;

// SKELETON: to be written
public class EquipGroup extends Group {
    public void changeEquipCheck(EquipItem equipItem, boolean check) {
    }

    public void spendMoney(int money) {
    }
}
