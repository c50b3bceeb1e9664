/*
 * Carries one projectile's launch settings (kind, screen position, velocity and damage) into
 * Weapon.reset, which places and launches the projectile from them.
 */
package com.telvovik.roadoffury.weapons;

import com.badlogic.gdx.math.Vector2;

public class WeaponData {
    public Weapon.Type type;
    public Vector2 position;
    public Vector2 velocity;
    public float damage;

    public WeaponData(Weapon.Type type, Vector2 position, Vector2 velocity, float damage) {
        this.type = type;
        // Position and velocity are copied, so later changes to the caller's vectors do not reach
        // this data.
        this.position = position.cpy();
        this.velocity = velocity.cpy();
        this.damage = damage;
    }
}
