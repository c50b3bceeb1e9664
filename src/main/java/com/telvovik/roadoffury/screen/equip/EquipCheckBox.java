package com.telvovik.roadoffury.screen.equip;

import com.badlogic.gdx.scenes.scene2d.Actor;

// SKELETON: to be written
public class EquipCheckBox extends Actor {
    public boolean isCheck() {
        return false;
    }

    public void setCheck(boolean check) {
    }
}
