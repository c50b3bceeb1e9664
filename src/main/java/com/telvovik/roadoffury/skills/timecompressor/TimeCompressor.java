package com.telvovik.roadoffury.skills.timecompressor;

import com.badlogic.gdx.scenes.scene2d.Actor;

// SKELETON: to be written
public class TimeCompressor extends Actor {
}
