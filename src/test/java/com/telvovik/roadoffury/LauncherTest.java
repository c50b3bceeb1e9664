/*
 * Checks the activity around the game: the content layout holding the game view and a hidden
 * banner, an extra view that appears once shortly after start and is removed by a click, banner
 * visibility driven by the codes sent through CallbackPage, and the back key finishing the
 * activity only from the main scene.
 */
package com.telvovik.roadoffury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.telvovik.roadoffury.screen.EquipScreen;
import com.telvovik.roadoffury.screen.MainScreen;

import java.util.Arrays;

import org.junit.Test;

public class LauncherTest extends GameTest {
    /**
     * The first child of the content frame is the layout, with the game view at 0, the banner at
     * 1, and any extra view after them.
     */
    private ViewGroup layout() {
        return (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void report(int code) {
        launcher.CallbackPage(code);
        frames(1);
    }

    @Test
    public void startShowsGameViewWithBannerHiddenAndRunsIntoMainScene() {
        assertSame(((AndroidGraphics) launcher.getGraphics()).getView(), layout().getChildAt(0));
        assertEquals(View.GONE, layout().getChildAt(1).getVisibility());
        assertEquals(Arrays.asList(AdInterface.SCENE_ENTER, AdInterface.MAIN_SCENE), reported);
        assertTrue(game.getScreen() instanceof MainScreen);
    }

    @Test
    public void interstitialOncePerLauncherAndBannerOnlyOnMenu() {
        View banner = layout().getChildAt(1);
        // Still two children 24 frames in; 12 frames later a third has been added, and clicking it
        // removes it.
        seconds(0.4f);
        assertEquals(2, layout().getChildCount());
        seconds(0.2f);
        assertEquals(3, layout().getChildCount());
        layout().getChildAt(2).performClick();
        assertEquals(2, layout().getChildCount());

        report(AdInterface.MENU_BUTTON);
        assertEquals(View.VISIBLE, banner.getVisibility());
        report(AdInterface.RESUME_BUTTON);
        assertEquals(View.GONE, banner.getVisibility());
        // A MAIN_SCENE code after MENU_BUTTON hides the banner again, and a further second passes
        // without the extra view coming back.
        report(AdInterface.MENU_BUTTON);
        report(AdInterface.MAIN_SCENE);
        assertEquals(View.GONE, banner.getVisibility());
        seconds(1);
        assertEquals(2, layout().getChildCount());
    }

    @Test
    public void backKeyExitsOnlyFromMainScene() {
        click(findAll(Button.class).peek()); // PLAY
        assertTrue(game.getScreen() instanceof EquipScreen);
        // Back on the equip scene leaves the activity running.
        back();
        assertFalse(launcher.isFinishing());
        game.toMainScreen();
        frames(1);
        back();
        assertEquals(AdInterface.EXIT_GAME, (int) reported.get(reported.size() - 1));
        assertTrue(launcher.isFinishing());
    }

    private void back() {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(2);
    }
}
