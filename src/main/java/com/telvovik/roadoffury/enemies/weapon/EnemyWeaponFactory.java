/*
 * Builds a new enemy weapon for the given type, handing each the shared level screen, and calls
 * free on it before returning it.
 */
package com.telvovik.roadoffury.enemies.weapon;

import com.telvovik.roadoffury.screen.LevelScreen;

public class EnemyWeaponFactory {
    private LevelScreen levelScreen;

    public EnemyWeaponFactory(LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
    }

    public EnemyWeapon createEnemy(EnemyWeapon.Type type) {
        EnemyWeapon enemyWeapon = null;
        switch (type) {
            case Grenade:
                enemyWeapon = new EnemyGrenade(levelScreen);
                break;
            case Rocket:
                enemyWeapon = new EnemyRocket(levelScreen);
                break;
        }
        // A new weapon gets the same free call that EnemyWeaponsPool.free makes before pooling
        // one.
        enemyWeapon.free();

        return enemyWeapon;
    }
}
