/*
 * Fills itself with grenades when constructed, so the first initAmount obtains reuse ready
 * instances. Every new grenade comes from EnemyWeaponFactory.
 */
package com.telvovik.roadoffury.enemies.weapon;

import com.badlogic.gdx.utils.Pool;

/**
 * Pool of enemy grenades built by the factory. obtain creates a new one through newObject
 * whenever no free instance is left.
 */
public class EnemyGrenadePool extends Pool<EnemyWeapon> {
    private EnemyWeaponFactory enemyWeaponFactory;

    public EnemyGrenadePool(EnemyWeaponFactory enemyWeaponFactory, int initAmount) {
        this.enemyWeaponFactory = enemyWeaponFactory;
        // Pre-fills initAmount grenades up front.
        while (initAmount > 0) {
            // Pool.free puts each fresh grenade on the free list. With initAmount 0 or less the
            // loop does not run.
            free(newObject());
            initAmount--;
        }
    }

    @Override
    protected EnemyWeapon newObject() {
        return enemyWeaponFactory.createEnemy(EnemyWeapon.Type.Grenade);
    }
}
