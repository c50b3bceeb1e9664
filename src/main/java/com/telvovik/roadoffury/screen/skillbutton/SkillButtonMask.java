package com.telvovik.roadoffury.screen.skillbutton;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

// SKELETON: to be written
public class SkillButtonMask extends Actor {
    public SkillButtonMask(SkillButton skillButton, TextureAtlas skillUIAtlas, float coldDown, float duration) {
    }

    public boolean enable() {
        return true;
    }

    public void coldDown() {
    }

    public void disable() {
    }
}
