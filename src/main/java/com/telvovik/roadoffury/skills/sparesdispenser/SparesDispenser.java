package com.telvovik.roadoffury.skills.sparesdispenser;

import com.badlogic.gdx.scenes.scene2d.Actor;

// SKELETON: to be written
public class SparesDispenser extends Actor {
    public void reset() {
    }
}
