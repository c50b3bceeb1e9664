/*
 * Launch values passed from LevelScreen.fireEnemyWeapon to EnemyWeaponsPool.obtain, with position
 * and velocity in screen units.
 */
package com.telvovik.roadoffury.enemies.weapon;

import com.badlogic.gdx.math.Vector2;

public class EnemyWeaponData {
    public EnemyWeapon.Type type;
    public Vector2 position;
    public Vector2 velocity;
    /**
     * damage and hp come from Level, looked up by type.
     */
    public float damage;
    public float hp;

    public EnemyWeaponData(EnemyWeapon.Type type, Vector2 position, Vector2 velocity, float damage, float hp) {
        this.type = type;
        // Copies, so later changes to the caller's vectors do not move this weapon.
        this.position = position.cpy();
        this.velocity = velocity.cpy();
        this.damage = damage;
        this.hp = hp;
    }
}
