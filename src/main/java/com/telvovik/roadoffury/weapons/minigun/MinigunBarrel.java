package com.telvovik.roadoffury.weapons.minigun;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

// SKELETON: to be written
public class MinigunBarrel extends Actor {
    public MinigunBarrel(TextureAtlas weaponsAtlas) {
    }

    public Vector2 getScreenOrigin() {
        return null;
    }

    public Vector2 getCreateBulletPosition() {
        return null;
    }
}
