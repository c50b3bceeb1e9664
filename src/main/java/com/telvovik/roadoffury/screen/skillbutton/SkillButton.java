/*
 * These are the calls made on a skill's button. SkillButtonMask calls endSkill when a lasting
 * skill runs out.
 */
package com.telvovik.roadoffury.screen.skillbutton;

/**
 * A skill's button in the level: useSkill spends a use and starts the skill, endSkill ends one
 * that lasts.
 */
public interface SkillButton {
    void useSkill();

    void startSkill();

    void endSkill();

    void setEnable(boolean enable);

    int getCount();
}
