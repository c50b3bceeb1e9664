/*
 * Reuses satellite missiles created by the factory: obtain hands back a free one or builds a new
 * one through newObject, and free returns it; each override only forwards to libGDX's Pool.
 */
package com.telvovik.roadoffury.weapons.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.telvovik.roadoffury.weapons.Weapon;
import com.telvovik.roadoffury.weapons.WeaponFactory;

public class SatelliteMissilePool extends Pool<Weapon> {

    private WeaponFactory weaponFactory;

    public SatelliteMissilePool(WeaponFactory weaponFactory,int initAmount) {
        this.weaponFactory = weaponFactory;
        // weaponFactory must be stored before prefilling because newObject calls it; the loop
        // leaves initAmount free missiles ready, or none when initAmount is zero or less.
        while (initAmount > 0) {
            free(newObject());
            initAmount--;
        }
    }

    @Override
    protected Weapon newObject() {
        return weaponFactory.createWeapon(Weapon.Type.SatelliteMissile);
    }

    @Override
    public Weapon obtain() {
        return super.obtain();
    }

    @Override
    public void free(Weapon object) {
        super.free(object);
    }

    @Override
    public void freeAll(Array<Weapon> objects) {
        super.freeAll(objects);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public int getFree() {
        return super.getFree();
    }
}
