/*
 * Holds the numbers of one skill at one level, as filled in by Level.getSkillConfigData from the
 * skill's base row.
 */
package com.telvovik.roadoffury.config;

public class SkillConfigData {
    /** Uses per level; -1 means unlimited. */
    public int amount;
    /** Seconds of cooldown after a use. */
    public float cd;
    /** Seconds the skill lasts; 0 for one that acts at once. */
    public float duration;
    public float recoverHP;
    public float damage;
}
