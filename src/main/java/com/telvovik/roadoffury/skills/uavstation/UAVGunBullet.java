/*
 * Adds nothing to a MinigunBullet's flight or hits. Only getType() differs, returning
 * UAVGunBullet, the type UAVStation asks the weapons pool for.
 */
package com.telvovik.roadoffury.skills.uavstation;

import com.telvovik.roadoffury.screen.LevelScreen;
import com.telvovik.roadoffury.weapons.minigun.MinigunBullet;

/**
 * The UAV station's bullet: a MinigunBullet that the WeaponsPool keeps under its own type.
 */
public class UAVGunBullet extends MinigunBullet {
    public UAVGunBullet(LevelScreen levelScreen) {
        super(levelScreen);
    }

    @Override
    public Type getType() {
        return Type.UAVGunBullet;
    }
}
