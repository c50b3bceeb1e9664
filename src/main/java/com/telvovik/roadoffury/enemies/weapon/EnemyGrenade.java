/*
 * Round enemy projectile of 21x21 pixels. Its circle body, with half that width as radius, falls
 * at full gravity, so LevelScreen can lob it in an arc onto the car.
 */
package com.telvovik.roadoffury.enemies.weapon;

import com.badlogic.gdx.physics.box2d.CircleShape;
import com.telvovik.roadoffury.phycical.PhysicalWorld;
import com.telvovik.roadoffury.screen.LevelScreen;

/**
 * Enemy grenade, a round body lobbed under gravity.
 */
public class EnemyGrenade extends EnemyBodyWeapon {
    public EnemyGrenade(LevelScreen levelScreen) {
        super(levelScreen, "enemygrenade", 21, 21);
        CircleShape shape = new CircleShape();
        shape.setRadius(PhysicalWorld.screenToBox2d(getWidth() / 2));
        createBody(shape, 1);
    }

    @Override
    public Type getType() {
        return Type.Grenade;
    }
}
