/*
 * A singleton with no changing state that turns an item's type and level into its numbers. It
 * looks up a base row by enum ordinal and scales it by the levels above 1, so level 1 returns the
 * base row unchanged. Each table needs one row per enum constant, in enum order; a missing row
 * throws ArrayIndexOutOfBounds. The equip screen reads prices here, and LevelScreen reads the
 * enemy and level constants.
 */
package com.telvovik.roadoffury.level;

import com.badlogic.gdx.math.MathUtils;
import com.telvovik.roadoffury.config.SkillConfigData;
import com.telvovik.roadoffury.config.WeaponConfigData;
import com.telvovik.roadoffury.enemies.weapon.EnemyWeapon;

/**
 * The game's numbers, in one place: each item's base values by type, scaled by its level, the
 * prices, and the enemy's numbers in a level.
 */
public class Level {
    /** Car hit points per car level. */
    private static final float CAR_HP = 500f;

    /** Per weapon type, in EquipInfo.WeaponType order: seconds between shots, damage. */
    private static final float[][] WEAPON_BASE = {
            {0.2f, 10f},    // Minigun
            {2f, 60f},      // GrenadeLauncher
            {1.5f, 40f},    // GuidedMissiles
            {1f, 30f},      // LaserLauncher
            {2.5f, 30f},    // RocketLauncher
    };

    /** Per skill type, in EquipInfo.SkillType order: amount, cooldown, duration, hp, damage. */
    private static final float[][] SKILL_BASE = {
            {2f, 10f, 0f, 0f, 100f},    // SatSupport
            {2f, 10f, 4f, 0f, 0f},      // EnergyShield
            {2f, 10f, 5f, 0f, 0f},      // TimeCompressor
            {2f, 10f, 8f, 0f, 10f},     // UAVStation
            {2f, 10f, 0f, 100f, 0f},    // SparesDispenser
    };

    /** Unlocking costs the price of level 0, each upgrade the price of the level it leaves. */
    private static final int PRICE = 300;

    public static final int START_MONEY = 1000;

    /** Seconds a level lasts; the car still alive then wins. */
    public static final float LEVEL_TIME = 60f;
    /**
     * Added to the level's money only on a win.
     */
    public static final int WIN_BONUS = 200;
    /** Seconds between two enemy rockets or grenades, and between two enemy gun hits. */
    public static final float ENEMY_FIRE_INTERVAL = 2f;
    /**
     * At normal speed the car takes 5 damage every 5 s, which is 60 damage over a full 60 s level.
     */
    public static final float ENEMY_GUN_INTERVAL = 5f;
    public static final float ENEMY_GUN_DAMAGE = 5f;
    /** Speed of an enemy rocket, and the flight time of an enemy grenade lobbed onto the car. */
    public static final float ENEMY_ROCKET_SPEED = 300f;
    public static final float ENEMY_GRENADE_FLIGHT_TIME = 1.5f;
    /** Per enemy weapon type, in EnemyWeapon.Type order: damage, hp, money when destroyed. */
    private static final float[][] ENEMY_WEAPON = {
            {40f, 20f, 20f},    // Grenade
            {30f, 10f, 10f},    // Rocket
    };

    private static Level instance;

    public static Level getInstance() {
        if (instance == null) {
            instance = new Level();
        }
        return instance;
    }

    public float getCarMaxHP(CarInfo carInfo) {
        // Level 1 gives 500.
        return CAR_HP * carInfo.level;
    }

    /**
     * Each level above 1 adds a fifth of the base damage and fires a tenth faster; the rocket
     * launcher's volley grows by one rocket per level, up to 5.
     */
    public WeaponConfigData getWeaponConfigData(WeaponInfo weaponInfo) {
        float[] base = WEAPON_BASE[weaponInfo.weaponType.ordinal()];
        int up = weaponInfo.level - 1;
        WeaponConfigData data = new WeaponConfigData();
        // A level 3 minigun has up = 2, so fireRate is 0.2 × 0.81 = 0.162 s and damage is 10 × 1.4
        // = 14.
        data.fireRate = base[0] * (float) Math.pow(0.9, up);
        data.damage = base[1] * (1 + 0.2f * up);
        data.rocketAmount = weaponInfo.weaponType == EquipInfo.WeaponType.RocketLauncher
                ? MathUtils.clamp(weaponInfo.level, 1, 5) : 1;
        return data;
    }

    /**
     * Each level above 1 adds one use, a fifth of the base duration, hp and damage. The cooldown
     * runs from the skill's start, so it covers the skill's duration too.
     */
    public SkillConfigData getSkillConfigData(SkillInfo skillInfo) {
        float[] base = SKILL_BASE[skillInfo.skillType.ordinal()];
        int up = skillInfo.level - 1;
        SkillConfigData data = new SkillConfigData();
        // A level 3 TimeCompressor gets amount 4, duration 5 × 1.4 = 7 s and cd 10 + 7 = 17 s.
        data.amount = (int) base[0] + up;
        data.duration = base[2] * (1 + 0.2f * up);
        data.cd = base[1] + data.duration;
        data.recoverHP = base[3] * (1 + 0.2f * up);
        // A zero base stays zero at every level, as with the shield's hp and damage.
        data.damage = base[4] * (1 + 0.2f * up);
        return data;
    }

    /**
     * The price to raise an item from the given level to the next; level 0 is the unlock price.
     */
    public int getPrice(int level) {
        // Unlocking at level 0 costs 300, level 1 to 2 costs 600, and level 4 to 5 costs 1500.
        return PRICE * (level + 1);
    }

    public float getEnemyWeaponDamage(EnemyWeapon.Type type) {
        // The ordinal ties each row to EnemyWeapon.Type order: a grenade does 40 damage and a
        // rocket 30.
        return ENEMY_WEAPON[type.ordinal()][0];
    }

    public float getEnemyWeaponHP(EnemyWeapon.Type type) {
        return ENEMY_WEAPON[type.ordinal()][1];
    }

    public int getEnemyWeaponMoney(EnemyWeapon.Type type) {
        // The third column is stored as float and truncated here; 20 and 10 come through exactly.
        return (int) ENEMY_WEAPON[type.ordinal()][2];
    }
}
