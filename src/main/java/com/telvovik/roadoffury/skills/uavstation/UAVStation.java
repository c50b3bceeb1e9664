package com.telvovik.roadoffury.skills.uavstation;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.telvovik.roadoffury.screen.LevelScreen;

// SKELETON: to be written
public class UAVStation extends Group {
    public UAVStation(LevelScreen levelScreen, float damage) {
    }
}
