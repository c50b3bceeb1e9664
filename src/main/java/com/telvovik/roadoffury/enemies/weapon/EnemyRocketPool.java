/*
 * Fills itself with rockets when constructed, so the first initAmount obtains reuse ready
 * instances. Every new rocket comes from EnemyWeaponFactory.
 */
package com.telvovik.roadoffury.enemies.weapon;

import com.badlogic.gdx.utils.Pool;

/**
 * Pool of enemy rockets built by the factory. obtain creates a new one through newObject
 * whenever no free instance is left.
 */
public class EnemyRocketPool extends Pool<EnemyWeapon> {
    private EnemyWeaponFactory enemyWeaponFactory;

    public EnemyRocketPool(EnemyWeaponFactory enemyWeaponFactory, int initAmount) {
        this.enemyWeaponFactory = enemyWeaponFactory;
        // Pre-fills initAmount rockets up front.
        while (initAmount > 0) {
            // Pool.free puts each fresh rocket on the free list. With initAmount 0 or less the
            // loop does not run.
            free(newObject());
            initAmount--;
        }
    }

    @Override
    protected EnemyWeapon newObject() {
        return enemyWeaponFactory.createEnemy(EnemyWeapon.Type.Rocket);
    }
}
