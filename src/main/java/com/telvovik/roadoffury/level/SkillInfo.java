/*
 * A skill slot's type and level, read by Level.getSkillConfigData and by the skill buttons.
 */
package com.telvovik.roadoffury.level;

public class SkillInfo {
    public EquipInfo.SkillType skillType;
    public int level;

    public SkillInfo(EquipInfo.SkillType skillType, int level) {
        this.skillType = skillType;
        this.level = level;
    }
}
