/*
 * Sends enemy weapons to one of two typed sub-pools, both built on one shared factory. obtain
 * takes an instance from the pool that matches the data's type and configures it from that data.
 * free puts a weapon back into the pool chosen by the weapon's own reported type.
 */
package com.telvovik.roadoffury.enemies.weapon;

import com.badlogic.gdx.utils.Array;

public class EnemyWeaponsPool {
    private EnemyGrenadePool enemyGrenadePool;
    private EnemyRocketPool enemyRocketPool;

    public EnemyWeaponsPool(EnemyWeaponFactory enemyWeaponFactory) {
        enemyGrenadePool = new EnemyGrenadePool(enemyWeaponFactory, 3);
        enemyRocketPool = new EnemyRocketPool(enemyWeaponFactory, 5);
    }

    public EnemyWeapon obtain(EnemyWeaponData enemyWeaponData) {
        EnemyWeapon enemyWeapon = null;
        switch (enemyWeaponData.type) {
            case Grenade:
                enemyWeapon = enemyGrenadePool.obtain();
                break;
            case Rocket:
                enemyWeapon = enemyRocketPool.obtain();
                break;
        }

        // A reused weapon keeps the state of its last use until reset applies the new data.
        enemyWeapon.reset(enemyWeaponData);
        return enemyWeapon;
    }

    public void free(EnemyWeapon object) {
        // free on the weapon runs before it goes back, the same call the factory makes on new
        // weapons.
        object.free();
        switch (object.getType()) {
            case Grenade:
                enemyGrenadePool.free(object);
            break;
            case Rocket:
                enemyRocketPool.free(object);
            break;
        }
    }

    /**
     * Frees each element in turn and leaves the array's contents unchanged.
     */
    public void freeAll(Array<EnemyWeapon> objects) {
        for (EnemyWeapon object : objects) {
            free(object);
        }
    }

    public void clear() {
        enemyGrenadePool.clear();
        enemyRocketPool.clear();
    }
}
