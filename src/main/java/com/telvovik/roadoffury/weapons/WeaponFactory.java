/*
 * Builds one new projectile object for a given Weapon.Type and passes the level screen to its
 * constructor. Before returning it, the factory calls free, so a fresh projectile starts out idle
 * rather than busy. The projectile only becomes active later, when reset is called with a
 * WeaponData.
 */
package com.telvovik.roadoffury.weapons;

import com.telvovik.roadoffury.screen.LevelScreen;
import com.telvovik.roadoffury.skills.satsupport.SatelliteMissile;
import com.telvovik.roadoffury.skills.uavstation.UAVGunBullet;
import com.telvovik.roadoffury.weapons.grenadelauncher.Grenade;
import com.telvovik.roadoffury.weapons.guidedmissiles.Missile;
import com.telvovik.roadoffury.weapons.minigun.MinigunBullet;
import com.telvovik.roadoffury.weapons.rocketlauncher.Rocket;

public class WeaponFactory {
    private LevelScreen levelScreen;

    public WeaponFactory(LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
    }

    public Weapon createWeapon(Weapon.Type weaponType) {
        Weapon weapon = null;
        // Each Type constant has a case, so weapon is always set after the switch; a null
        // weaponType throws inside the switch itself.
        switch (weaponType) {
            case MinigunBullet:
                weapon = new MinigunBullet(levelScreen);
                break;
            case Grenade:
                weapon = new Grenade(levelScreen);
                break;
            case Missile:
                weapon = new Missile(levelScreen);
                break;
            case Rocket:
                weapon = new Rocket(levelScreen);
                break;
            case SatelliteMissile:
                weapon = new SatelliteMissile(levelScreen);
                break;
            case UAVGunBullet:
                weapon = new UAVGunBullet(levelScreen);
                break;
        }
        // For a Grenade, free clears busy, sets the idle collision bits and detaches the actor,
        // overriding the busy = true it starts with.
        weapon.free();

        return weapon;
    }
}
