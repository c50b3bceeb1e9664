/*
 * An Image of the shield region at 200 by 100, whose reset() replays a 0.3 s fade up to half
 * opacity.
 */
package com.telvovik.roadoffury.skills.energyshield;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.simple.lib.common.EngineCommon;

/**
 * The see-through shield drawn around the car while the energy shield lasts; the car places it.
 */
public class EnergyShield extends Image {
    private static final float ALPHA = 0.5f;

    public EnergyShield() {
        super(EngineCommon.resourceManager.getResource("skills", TextureAtlas.class).findRegion("energyshield"));
        setSize(200, 100);
    }

    /** Shows the shield afresh: it fades in from nothing. */
    public void reset() {
        // Clearing first stops an earlier fade from running on against the new fade from 0.
        clearActions();
        getColor().a = 0;
        addAction(Actions.alpha(ALPHA, 0.3f));
    }
}
