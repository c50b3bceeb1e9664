package com.telvovik.roadoffury.screen.skillbutton;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.telvovik.roadoffury.level.SkillInfo;
import com.telvovik.roadoffury.screen.LevelScreen;

// SKELETON: to be written
public class TimeSkillButton extends Group implements SkillButton {
    public TimeSkillButton(LevelScreen levelScreen, SkillInfo skillInfo) {
    }

    public void useSkill() {
    }

    public void startSkill() {
    }

    public void endSkill() {
    }

    public void setEnable(boolean enable) {
    }

    public int getCount() {
        return 0;
    }
}
