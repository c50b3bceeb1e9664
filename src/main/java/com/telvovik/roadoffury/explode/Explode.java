/*
 * Gives each explosion a type that ExplodePool uses to choose its pool.
 */
package com.telvovik.roadoffury.explode;

public  interface Explode {
    public enum ExplodeType {
        Air, Ground
    }

    public ExplodeType getType();
}
