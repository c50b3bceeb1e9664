/*
 * Stand-in for LabelUtil of the com.simple.lib helper library, which no registry serves: a scene2d
 * Label in a given font.
 */
package com.simple.lib.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class LabelUtil {
    public static Label createLabel(String text, BitmapFont font) {
        return new Label(text, new Label.LabelStyle(font, Color.WHITE));
    }
}
