package com.telvovik.roadoffury.enemies.weapon;

import com.badlogic.gdx.utils.Pool;

// SKELETON: to be written
public class EnemyRocketPool extends Pool<EnemyWeapon> {
    private EnemyWeaponFactory enemyWeaponFactory;

    public EnemyRocketPool(EnemyWeaponFactory enemyWeaponFactory, int initAmount) {
        this.enemyWeaponFactory = enemyWeaponFactory;
    }

    @Override
    protected EnemyWeapon newObject() {
        return enemyWeaponFactory.createEnemy(EnemyWeapon.Type.Rocket);
    }
}
