/*
 * Lets the pool tell weapon and enemy tracks apart.
 */
package com.telvovik.roadoffury.track;

public interface Track {
    enum TrackType{
        Weapon,
        Enemy,
    }

    TrackType getType();
}
