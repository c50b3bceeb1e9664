/*
 * Keeps one libGDX pool per explosion type, and each pool builds new explosions bound to the
 * shared level screen when it runs empty. obtain and free both switch on the type. Because of
 * this, the type an explosion reports must match its class, or free's cast fails. Explosions free
 * themselves here when their animation ends.
 */
package com.telvovik.roadoffury.explode;

import com.badlogic.gdx.utils.Pool;
import com.telvovik.roadoffury.screen.LevelScreen;

public class ExplodePool {
    public final LevelScreen levelScreen;
    private Pool<AirExplode> airExplodePool;
    private Pool<GroundExplode> groundExplodePool;

    public ExplodePool(final LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
        // newObject runs only when no free instance is waiting, so each explosion loads its frames
        // once.
        airExplodePool =new Pool<AirExplode>() {
            @Override
            protected AirExplode newObject() {
                return new AirExplode(levelScreen);
            }
        };

        groundExplodePool = new Pool<GroundExplode>() {
            @Override
            protected GroundExplode newObject() {
                return new GroundExplode(levelScreen);
            }
        };
    }

    public Explode obtain(Explode.ExplodeType explodeType) {
        Explode explode = null;
        switch (explodeType) {
            case Air:
                explode = airExplodePool.obtain();
                break;
            case Ground:
                explode = groundExplodePool.obtain();
                break;
        }

        return explode;
    }

    /**
     * The cast relies on getType matching the concrete class. libGDX Pool.free then calls reset on
     * these Poolable objects, which rewinds them.
     */
    public void free(Explode explode) {
        switch (explode.getType()) {
            case Air:
                airExplodePool.free((AirExplode) explode);
                break;
            case Ground:
                groundExplodePool.free((GroundExplode) explode);
                break;
        }
    }

    public void freeAll() {
    }

    /**
     * Drops the idle instances held by both pools.
     */
    public void clear() {
        airExplodePool.clear();
        groundExplodePool.clear();
    }
}
