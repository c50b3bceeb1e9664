package com.telvovik.roadoffury.screen;

import com.badlogic.gdx.ScreenAdapter;
import com.telvovik.roadoffury.RoadOfFury;

// SKELETON: to be written
public class MainScreen extends ScreenAdapter {
    public MainScreen(RoadOfFury game) {
    }

    public void toEquipScreen() {
    }
}
