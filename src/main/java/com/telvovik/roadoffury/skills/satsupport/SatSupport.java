package com.telvovik.roadoffury.skills.satsupport;

import com.telvovik.roadoffury.screen.LevelScreen;

// SKELETON: to be written
public class SatSupport {
    public SatSupport(LevelScreen levelScreen, float damage) {
    }

    public void start() {
    }
}
