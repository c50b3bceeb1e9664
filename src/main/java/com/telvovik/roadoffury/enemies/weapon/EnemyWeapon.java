/*
 * The calls LevelScreen makes on enemy projectiles: reset to launch, hurt for player damage, then
 * explode and free when done. isBusy guards each step.
 */
package com.telvovik.roadoffury.enemies.weapon;

import com.badlogic.gdx.math.Vector2;

/**
 * A pooled enemy projectile: reset() arms it from EnemyWeaponData, free() returns it to the idle
 * state.
 */
public interface EnemyWeapon {
    enum Type {
        Grenade, Rocket
    }

    void reset(EnemyWeaponData enemyWeaponData);

    void free();

    Type getType();

    boolean isBusy();

    float getDamage();

    /** Takes the damage off its hit points; true once they reach 0. */
    boolean hurt(float damage);

    void explode(Vector2 position);
}
