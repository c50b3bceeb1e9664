/*
 * Holds one weapon's numbers at one level, as filled in by Level.getWeaponConfigData.
 */
package com.telvovik.roadoffury.config;

public class WeaponConfigData {
    /** Seconds between two shots. */
    public float fireRate;
    public float damage;
    /** Rockets per volley, 1 to 5. */
    public int rocketAmount;
}
