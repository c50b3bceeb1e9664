package com.telvovik.roadoffury.weapons.guidedmissiles;

import com.telvovik.roadoffury.screen.LevelScreen;
import com.telvovik.roadoffury.weapons.rocketlauncher.Rocket;

// SKELETON: to be written
public class Missile extends Rocket {
    public Missile(LevelScreen levelScreen) {
        super(levelScreen);
    }

    @Override
    public Type getType() {
        return Type.Missile;
    }
}
