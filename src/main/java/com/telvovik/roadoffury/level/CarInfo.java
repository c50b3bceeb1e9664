/*
 * The car's upgrade state. Level.getCarMaxHP multiplies 500 by this level.
 */
package com.telvovik.roadoffury.level;

/**
 * Nothing upgrades the car, so its level stays 1.
 */
public class CarInfo {
    public int level = 1;
}
