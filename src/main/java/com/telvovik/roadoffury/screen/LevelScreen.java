package com.telvovik.roadoffury.screen;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.telvovik.roadoffury.RoadOfFury;
import com.telvovik.roadoffury.cars.Car;
import com.telvovik.roadoffury.enemies.weapon.EnemyWeapon;
import com.telvovik.roadoffury.explode.ExplodePool;
import com.telvovik.roadoffury.level.EquipInfo;
import com.telvovik.roadoffury.track.TrackPool;
import com.telvovik.roadoffury.weapons.Weapon;
import com.telvovik.roadoffury.weapons.pool.WeaponsPool;

// SKELETON: to be written
public class LevelScreen extends ScreenAdapter {
    public LevelScreen(RoadOfFury game, EquipInfo equipInfo) {
    }

    public Car getCar() {
        return null;
    }

    public ExplodePool getExplodePool() {
        return null;
    }

    public WeaponsPool getWeaponsPool() {
        return null;
    }

    public TrackPool getTrackPool() {
        return null;
    }

    /** Puts a weapon just obtained from the pool on the field. */
    public void addWeapon(Weapon weapon) {
    }

    /** Puts a one-shot effect on the field, centred on the given stage point. */
    public void addRollEffect(Actor actor, Vector2 center) {
    }

    /** Puts a track on the field, centred on the point, or where it stands for null. */
    public void addWeaponTrack(Actor actor, Vector2 center) {
    }

    /** The enemy weapons in flight. */
    public Array<EnemyWeapon> getEnemyWeapons() {
        return null;
    }

    /** Takes damage off an enemy weapon; at 0 hp it is destroyed, counted and paid. */
    public void hitEnemyWeapon(EnemyWeapon enemyWeapon, float damage) {
    }

    /** 1 for normal speed; the time compressor sets 0.5 for the enemy's fire and weapons. */
    public void setEnemyTimeScale(float enemyTimeScale) {
    }
}
