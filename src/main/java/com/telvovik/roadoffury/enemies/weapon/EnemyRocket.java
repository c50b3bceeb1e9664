/*
 * A 24x10 box body with zero gravity scale, so it keeps the straight line LevelScreen aims it on.
 * A RocketJet child sits at its tail. While the rocket is armed, act lays smoke on the enemy's
 * clock before the base class syncs the rocket to its body.
 */
package com.telvovik.roadoffury.enemies.weapon;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Align;
import com.telvovik.roadoffury.phycical.PhysicalWorld;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.telvovik.roadoffury.track.MissileEnemyTrack;
import com.telvovik.roadoffury.track.Track;
import com.telvovik.roadoffury.weapons.rocketlauncher.RocketJet;
import com.simple.lib.utils.ActorUtil;

/**
 * Enemy rocket, flying straight without gravity, with a jet behind; in flight it drops a
 * MissileEnemyTrack at its tail every TRACK_INTERVAL of its own time.
 */
public class EnemyRocket extends EnemyBodyWeapon {
    private static final float TRACK_INTERVAL = 0.03f;
    private float trackTime;

    public EnemyRocket(LevelScreen levelScreen) {
        super(levelScreen, "enemyrocket", 24, 10);
        RocketJet rocketJet = new RocketJet(weaponsAtlas);
        // The jet is offset to the left of the body, so it sits behind the tail and turns with the
        // rocket about its centre.
        rocketJet.setPosition(-15, -5);
        addActor(rocketJet);
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(PhysicalWorld.screenToBox2d(getWidth() / 2), PhysicalWorld.screenToBox2d(getHeight() / 2));
        createBody(shape, 0);
    }

    @Override
    public void act(float delta) {
        // This counts enemy time, so a time scale of 0.5 halves how often smoke is dropped.
        trackTime += delta * levelScreen.getEnemyTimeScale();
        if (isBusy() && trackTime >= TRACK_INTERVAL) {
            trackTime = 0;
            MissileEnemyTrack track = (MissileEnemyTrack) levelScreen.getTrackPool().obtain(Track.TrackType.Enemy);
            track.reset(0.04f, 0.5f);
            // Scaled about its centre, so the smaller puff stays on the tail.
            track.setOrigin(Align.center);
            // In rocket coordinates, (-5, half height) is just behind the left end on the centre
            // line. localToStageCoordinates applies the rocket's rotation.
            ActorUtil.setCenter(track, localToStageCoordinates(new Vector2(-5, getHeight() / 2)));
            levelScreen.addWeaponTrack(track, null);
        }
        super.act(delta);
    }

    @Override
    public Type getType() {
        return Type.Rocket;
    }
}
