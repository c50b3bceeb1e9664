/*
 * Barrel actor that shows one idle frame or, after shoot, a ten-frame firing animation of 0.04
 * seconds per frame, 0.4 seconds in all. When the animation finishes, act returns the barrel to
 * Idle. It also gives the launcher two points in stage coordinates: its rotation pivot for aiming,
 * and a muzzle point for spawning grenades.
 */
package com.telvovik.roadoffury.weapons.grenadelauncher;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class GrenadeLauncherBarrel extends Actor {
    public enum State {Idle, Shoot}

    private TextureAtlas weaponsAtlas;
    private TextureRegion idleRegion;
    private State state = State.Idle;
    private float stateTime;
    private Animation<TextureRegion> shootAnim;

    public GrenadeLauncherBarrel(TextureAtlas weaponsAtlas) {
        this.weaponsAtlas = weaponsAtlas;
        init();
    }

    private void init() {
        idleRegion = weaponsAtlas.findRegion("grenadelauncherbarrel1");
        TextureRegion[] shootRegion = new TextureRegion[]{
                weaponsAtlas.findRegion("grenadelauncherbarrel1"),
                weaponsAtlas.findRegion("grenadelauncherbarrel2"),
                weaponsAtlas.findRegion("grenadelauncherbarrel3"),
                weaponsAtlas.findRegion("grenadelauncherbarrel4"),
                weaponsAtlas.findRegion("grenadelauncherbarrel5"),
                weaponsAtlas.findRegion("grenadelauncherbarrel6"),
                weaponsAtlas.findRegion("grenadelauncherbarrel7"),
                weaponsAtlas.findRegion("grenadelauncherbarrel8"),
                weaponsAtlas.findRegion("grenadelauncherbarrel9"),
                weaponsAtlas.findRegion("grenadelauncherbarrel10")};
        // Ten frames at 0.04 seconds each make the firing animation last 0.4 seconds; NORMAL mode
        // plays it once without looping.
        shootAnim = new Animation(0.04f, shootRegion);
        shootAnim.setPlayMode(Animation.PlayMode.NORMAL);
        setSize(159f, 88f);
        // (10, 35) is the pivot for rotation, and getScreenOrigin reports it as the aiming origin.
        setOrigin(10f, 35f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        switch (state) {
            case Idle:
                batch.draw(idleRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
                break;
            case Shoot:
                batch.draw(shootAnim.getKeyFrame(stateTime), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
                break;
        }
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        // stateTime grows in every state; changeState resets it, so each shot's animation starts
        // from its first frame.
        stateTime += delta;
        switch (state) {
            case Shoot:
                if (shootAnim.isAnimationFinished(stateTime)) {
                    changeState(State.Idle);
                }
                break;
        }

        super.act(delta);
    }

    private void changeState(State state) {
        this.state = state;
        stateTime = 0f;
    }

    public void shoot() {
        // Calling shoot while the animation is still playing restarts it from the first frame.
        changeState(State.Shoot);
    }

    public Vector2 getScreenOrigin() {
        // The conversion includes the parent group's transform, which gives the pivot's position
        // on the stage.
        return localToStageCoordinates(new Vector2(getOriginX(), getOriginY()));
    }

    public Vector2 getCreateGrenadePosition() {
        // (50, 40) is in the barrel's local space, so the spawn point rotates with the barrel
        // before it is converted to stage coordinates.
        Vector2 position = new Vector2(50f, 40f);
        return localToStageCoordinates(position);
    }

}
