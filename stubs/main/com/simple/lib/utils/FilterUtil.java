/*
 * Stand-in for FilterUtil of the com.simple.lib helper library, which no registry serves: sets the
 * Box2D collision filter of every fixture of a body.
 */
package com.simple.lib.utils;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;

public class FilterUtil {
    public static void setCategoryAndMaskBits(Body body, short categoryBits, short maskBits) {
        for (Fixture fixture : body.getFixtureList()) {
            Filter filter = fixture.getFilterData();
            filter.categoryBits = categoryBits;
            filter.maskBits = maskBits;
            fixture.setFilterData(filter);
        }
    }
}
