/*
 * Adds nothing to a Rocket's flight or hits. Only getType() differs, returning SatelliteMissile,
 * the type SatSupport asks the weapons pool for.
 */
package com.telvovik.roadoffury.skills.satsupport;

import com.telvovik.roadoffury.screen.LevelScreen;
import com.telvovik.roadoffury.weapons.rocketlauncher.Rocket;

/**
 * The satellite support's missile: a Rocket that the WeaponsPool keeps under its own type.
 */
public class SatelliteMissile extends Rocket {
    public SatelliteMissile(LevelScreen levelScreen) {
        super(levelScreen);
    }

    @Override
    public Type getType() {
        return Type.SatelliteMissile;
    }
}
