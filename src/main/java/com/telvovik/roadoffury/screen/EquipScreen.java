package com.telvovik.roadoffury.screen;

import com.badlogic.gdx.ScreenAdapter;
import com.telvovik.roadoffury.RoadOfFury;

// SKELETON: to be written
public class EquipScreen extends ScreenAdapter {
    public EquipScreen(RoadOfFury game) {
    }
}
