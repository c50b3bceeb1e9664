package com.telvovik.roadoffury.enemies.weapon;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvovik.roadoffury.screen.LevelScreen;

// SKELETON: to be written
public class EnemyGrenade extends Actor implements EnemyWeapon {
    public EnemyGrenade(LevelScreen levelScreen) {
    }

    @Override
    public void reset(EnemyWeaponData enemyWeaponData) {
    }

    @Override
    public void free() {
    }

    @Override
    public Type getType() {
        return Type.Grenade;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public float getDamage() {
        return 0;
    }

    @Override
    public boolean hurt(float damage) {
        return false;
    }

    @Override
    public void explode(Vector2 position) {
    }
}
