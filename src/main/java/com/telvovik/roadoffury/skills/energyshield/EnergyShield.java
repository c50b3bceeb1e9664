package com.telvovik.roadoffury.skills.energyshield;

import com.badlogic.gdx.scenes.scene2d.Actor;

// SKELETON: to be written
public class EnergyShield extends Actor {
    public void reset() {
    }
}
