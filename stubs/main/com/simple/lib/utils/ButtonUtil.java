/*
 * Stand-in for ButtonUtil of the com.simple.lib helper library, which no registry serves: a scene2d
 * Button from two atlas regions.
 */
package com.simple.lib.utils;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ButtonUtil {
    public static Button createButton(TextureAtlas atlas, String up, String down) {
        return new Button(new TextureRegionDrawable(atlas.findRegion(up)),
                new TextureRegionDrawable(atlas.findRegion(down)));
    }
}
