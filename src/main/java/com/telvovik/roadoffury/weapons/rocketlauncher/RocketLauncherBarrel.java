package com.telvovik.roadoffury.weapons.rocketlauncher;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

// SKELETON: to be written
public class RocketLauncherBarrel extends Actor {
    public RocketLauncherBarrel(TextureAtlas weaponsAtlas) {
    }

    public void shoot() {
    }

    public Vector2 getScreenOrigin() {
        return null;
    }

    public Vector2 getCreateRocketCenterPosition() {
        return null;
    }

    public Vector2[] getCreateRocketPosition(int rocketAmount) {
        return null;
    }
}
