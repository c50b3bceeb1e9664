package com.telvovik.roadoffury.enemies.effect;

import com.badlogic.gdx.scenes.scene2d.Actor;

// SKELETON: to be written
public class GunHitEffect extends Actor {
}
