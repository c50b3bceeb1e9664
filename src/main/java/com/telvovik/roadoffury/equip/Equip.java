/*
 * Declares equipment that can be switched on or off and aimed at a point.
 */
package com.telvovik.roadoffury.equip;

public interface Equip {
    void shootAtTarget(float x, float y);

    void setEnable(boolean enable);
}
