/*
 * Keeps one libGDX pool per track kind and sends obtain and free to the right pool by TrackType.
 * When empty, each pool builds new instances bound to the same LevelScreen. Tracks hand themselves
 * back through free once their animation ends.
 */
package com.telvovik.roadoffury.track;

import com.badlogic.gdx.utils.Pool;
import com.telvovik.roadoffury.screen.LevelScreen;

public class TrackPool {
    public final LevelScreen levelScreen;

    private Pool<WeaponTrack> weaponTrackPool;
    private Pool<MissileEnemyTrack> enemyTrackPool;

    public TrackPool(final LevelScreen levelScreen) {
        this.levelScreen = levelScreen;

        weaponTrackPool = new Pool<WeaponTrack>() {
            @Override
            protected WeaponTrack newObject() {
                return new WeaponTrack(levelScreen);
            }
        };

        enemyTrackPool = new Pool<MissileEnemyTrack>() {
            @Override
            protected MissileEnemyTrack newObject() {
                return new MissileEnemyTrack(levelScreen);
            }
        };

        for(int k = 15; k <= 0; k--){
            weaponTrackPool.free(new WeaponTrack(levelScreen));
            enemyTrackPool.free(new MissileEnemyTrack(levelScreen));
        }
    }

    /**
     * Returns a WeaponTrack or MissileEnemyTrack typed as Track, so callers must cast to reach the
     * reset overloads; a null type throws from the switch.
     */
    public Track obtain(Track.TrackType trackType){
        Track track = null;
        switch (trackType){
            case Weapon:
                track = weaponTrackPool.obtain();
                break;
            case Enemy:
                track = enemyTrackPool.obtain();
                break;
            default:
                break;
        }
        return track;
    }

    public void free(Track track){
        // Switches on the track's own type tag, so the cast matches the pool that made it; the
        // pool's free then calls the track's reset().
        switch (track.getType()){
            case Weapon:
                weaponTrackPool.free((WeaponTrack) track);
                break;
            case Enemy:
                enemyTrackPool.free((MissileEnemyTrack) track);
                break;
            default:
                break;
        }
    }

    public void freeAll(){

    }

    public void clear(){
        weaponTrackPool.clear();
        enemyTrackPool.clear();
    }
}
