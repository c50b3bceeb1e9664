/*
 * Routes weapon projectiles between per-type object pools, so callers obtain and return them
 * through one object. The constructor builds a pool only for each weapon and skill type listed in
 * the equip info, and leaves the other pool fields null. obtain picks the pool from the requested
 * type and then resets the instance with the given data. free first lets the weapon release itself
 * and then hands it to the pool that matches its own type. freeAll repeats free over an array, and
 * clear empties whichever pools were built.
 */
package com.telvovik.roadoffury.weapons.pool;

import com.badlogic.gdx.utils.Array;
import com.telvovik.roadoffury.level.EquipInfo;
import com.telvovik.roadoffury.level.SkillInfo;
import com.telvovik.roadoffury.level.WeaponInfo;
import com.telvovik.roadoffury.weapons.Weapon;
import com.telvovik.roadoffury.weapons.WeaponData;
import com.telvovik.roadoffury.weapons.WeaponFactory;

public class WeaponsPool {
    /**
     * Each pool field stays null unless its weapon or skill type appears in the equip info passed
     * to the constructor.
     */
    private MinigunBulletPool minigunBulletPool;
    private GrenadePool grenadePool;
    private MissilePool missilePool;
    private RocketPool rocketPool;
    private SatelliteMissilePool satelliteMissilePool;
    private UAVGunBulletPool uavGunBulletPool;
    /**
     * Passed to every pool built here when that pool is constructed.
     */
    private WeaponFactory weaponFactory;

    public WeaponsPool(WeaponFactory weaponFactory, EquipInfo equipInfo) {
        this.weaponFactory = weaponFactory;

        Array<WeaponInfo> weaponArray = equipInfo.weaponArray;
        for (WeaponInfo weaponInfo : weaponArray) {
            // Empty slots in the weapon array are skipped, so an empty slot creates no pool.
            if (weaponInfo == null) {
                continue;
            }
            // A type listed twice gets a fresh pool each time, and the later pool replaces the
            // earlier one.
            createWeaponPool(weaponInfo.weaponType);
        }

        Array<SkillInfo> skillArray = equipInfo.skillArray;
        for (SkillInfo skillInfo : skillArray) {
            if (skillInfo == null) {
                continue;
            }
            createSkillPool(skillInfo.skillType);
        }
    }

    /**
     * Maps an equipped weapon to the projectile pool it fires, such as Minigun to minigun bullets;
     * a weapon type with no case here gets no pool.
     */
    private void createWeaponPool(EquipInfo.WeaponType weaponType) {
        switch (weaponType) {
            case Minigun:
                minigunBulletPool = new MinigunBulletPool(weaponFactory, 10);
                break;
            case GrenadeLauncher:
                grenadePool = new GrenadePool(weaponFactory, 3);
                break;
            case GuidedMissiles:
                missilePool = new MissilePool(weaponFactory, 5);
                break;
            case RocketLauncher:
                rocketPool = new RocketPool(weaponFactory, 10);
                break;
            default:
                break;
        }
    }

    /**
     * Skills that fire projectiles get a pool the same way; a skill type with no case here gets
     * none.
     */
    private void createSkillPool(EquipInfo.SkillType skillType) {
        switch (skillType) {
            case SatSupport:
                satelliteMissilePool = new SatelliteMissilePool(weaponFactory, 10);
                break;
            case UAVStation:
                uavGunBulletPool = new UAVGunBulletPool(weaponFactory, 10);
                break;
            default:
                break;
        }
    }

    /**
     * The type in the weapon data chooses the pool, and the same data then resets the instance.
     * For a rocket this sets its position, angle, velocity and damage and marks it busy.
     */
    public Weapon obtain(WeaponData weaponData) {
        Weapon weapon = null;

        switch (weaponData.type) {
            case MinigunBullet:
                weapon = minigunBulletPool.obtain();
                break;
            case Grenade:
                weapon = grenadePool.obtain();
                break;
            case Missile:
                weapon = missilePool.obtain();
                break;
            case Rocket:
                weapon = rocketPool.obtain();
                break;
            case SatelliteMissile:
                weapon = satelliteMissilePool.obtain();
                break;
            case UAVGunBullet:
                weapon = uavGunBulletPool.obtain();
                break;
            default:
                break;
        }

        // Reset runs on every obtain, so a reused rocket starts with zeroed timers and an active
        // body.
        weapon.reset(weaponData);
        return weapon;
    }

    /**
     * The weapon's own free runs before it goes back to its pool. For a rocket this switches the
     * body to its pooled collision filter and removes the actor from its parent.
     */
    public void free(Weapon object) {
        object.free();

        // The pool is picked from the object's own type, so callers never name the pool.
        switch (object.getType()) {
            case MinigunBullet:
                minigunBulletPool.free(object);
                break;
            case Grenade:
                grenadePool.free(object);
                break;
            case Missile:
                missilePool.free(object);
                break;
            case Rocket:
                rocketPool.free(object);
                break;
            case SatelliteMissile:
                satelliteMissilePool.free(object);
                break;
            case UAVGunBullet:
                uavGunBulletPool.free(object);
                break;
            default:
                break;
        }
    }

    /**
     * Each element goes through free in array order.
     */
    public void freeAll(Array<Weapon> objects) {
        for (Weapon object : objects) {
            free(object);
        }
    }

    /**
     * Only the pools are emptied; the fields still refer to the same pool objects afterward.
     */
    public void clear() {
        // pools exist only for the equipped weapons and skills
        if (minigunBulletPool != null) {
            minigunBulletPool.clear();
        }
        if (grenadePool != null) {
            grenadePool.clear();
        }
        if (missilePool != null) {
            missilePool.clear();
        }
        if (rocketPool != null) {
            rocketPool.clear();
        }
        if (satelliteMissilePool != null) {
            satelliteMissilePool.clear();
        }
        if (uavGunBulletPool != null) {
            uavGunBulletPool.clear();
        }
    }
}
