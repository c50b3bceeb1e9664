/*
 * Entry game class that holds the AdInterface and swaps between the main, equip and level screens.
 * Each screen is built fresh with a reference back to this game, so its buttons can call the
 * to*Screen methods. render takes the back key only while the main screen is current.
 */
package com.telvovik.roadoffury;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.telvovik.roadoffury.level.EquipInfo;
import com.telvovik.roadoffury.screen.EquipScreen;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.telvovik.roadoffury.screen.MainScreen;

/**
 * The game: it starts on the main scene and switches between the main, equip and level scenes.
 * The scene left is disposed at the start of the next frame, as a switch is mostly asked for from
 * a click handler of that scene's own stage, still busy with the event. The Android back key on
 * the main scene reports EXIT_GAME and exits.
 */
public class RoadOfFury extends Game {
    private AdInterface adInterface;

    public RoadOfFury(AdInterface adInterface) {
        this.adInterface = adInterface;
    }

    @Override
    public void create() {
        // Catching BACK keeps Android from handling the key itself, so render can report EXIT_GAME
        // before it exits.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        adInterface.CallbackPage(AdInterface.SCENE_ENTER);
        setScreen(new MainScreen(this));
    }

    @Override
    public void render() {
        if (getScreen() instanceof MainScreen && Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            adInterface.CallbackPage(AdInterface.EXIT_GAME);
            Gdx.app.exit();
            // Returning skips super.render, so the screen is neither updated nor drawn on the
            // frame the app exits.
            return;
        }
        super.render();
    }

    public AdInterface getAdInterface() {
        return adInterface;
    }

    public void toMainScreen() {
        switchTo(new MainScreen(this));
    }

    public void toEquipScreen() {
        switchTo(new EquipScreen(this));
    }

    public void toLevelScreen(EquipInfo equipInfo) {
        switchTo(new LevelScreen(this, equipInfo));
    }

    private void switchTo(Screen next) {
        final Screen left = getScreen();
        setScreen(next);
        // left is read before setScreen replaces it, and setScreen has already called its hide.
        // Since getScreen no longer returns it, render cannot reach it before dispose runs.
        Gdx.app.postRunnable(left::dispose);
    }
}
