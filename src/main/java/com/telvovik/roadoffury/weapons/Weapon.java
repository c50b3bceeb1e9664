/*
 * Contract for the projectiles the level recycles through its weapons pool: reset loads launch
 * data, busy and free switch the active state, and explode spawns the blast.
 */
package com.telvovik.roadoffury.weapons;

import com.badlogic.gdx.math.Vector2;

public interface Weapon {
    void explode(Vector2 position);

    void destroy();

    void busy();

    void free();

    Type getType();

    enum Type {
        MinigunBullet, Grenade, Missile, Rocket, SatelliteMissile, UAVGunBullet
    }

    void reset(WeaponData weaponData);

    void toSleep();

    boolean isBusy();

    float getDamage();
}
