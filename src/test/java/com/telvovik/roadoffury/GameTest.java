/*
 * Before each test, clears the DataPreferences singleton and the physics world, fixes the random
 * seed, builds the activity through Robolectric and draws one frame; after each test the same
 * clearing runs again. Every helper acts on the live app. frames steps the frame driver and the
 * main looper's clock together, find and findAll walk the current input Stage depth first, and tap
 * turns stage points into screen pixels and sends MotionEvents to the game view.
 */
package com.telvovik.roadoffury;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.GpuFrameDriver;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.telvovik.roadoffury.android.AndroidLauncher;
import com.telvovik.roadoffury.data.DataPreferences;
import com.telvovik.roadoffury.phycical.PhysicalWorld;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Shared base of the game's tests: starts AndroidLauncher under Robolectric with the GPU stand-in,
 * runs it into the main scene, and drives frames and touches the way a phone would. Each test
 * starts from fresh saved preferences.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /** The codes that reached HandleMessage, in order. */
    protected static final List<Integer> reported = new ArrayList<>();
    protected AndroidLauncher launcher;
    protected RoadOfFury game;

    /** AndroidLauncher itself, noting each code its HandleMessage gets. */
    public static class Launcher extends AndroidLauncher {
        @Override
        public void HandleMessage(int nPage) {
            reported.add(nPage);
            super.HandleMessage(nPage);
        }
    }

    @Before
    public void startGame() throws Exception {
        // Running the cleanup first as well means a test never starts on singletons left by an
        // earlier one.
        resetStatics();
        reported.clear();
        // The enemy's fire and the car's moves are random: the same each run.
        MathUtils.random.setSeed(1);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        game = (RoadOfFury) launcher.getApplicationListener();
        // The frame driver is started before the first frames call, which steps it.
        GpuFrameDriver.start(graphics());
        frames(1);
    }

    @After
    public void resetStatics() throws Exception {
        // Nulling the private static field makes the next getInstance build a new object instead
        // of returning the one from the last test.
        java.lang.reflect.Field instance = DataPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        PhysicalWorld.dispose();
    }

    /** Runs n frames, each 1/60 s of game time and of the main looper's clock. */
    protected void frames(int n) {
        for (int i = 0; i < n; i++) {
            GpuFrameDriver.frame(graphics());
            // Each step idles the looper by 16,666,666 ns (integer division) and runs the Android
            // tasks due by then, so delayed callbacks keep pace with game time; 60 frames come to
            // 40 ns under a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(1_000_000_000L / 60));
        }
    }

    protected void seconds(float s) {
        // Rounded to whole frames: 0.4 s is 24 and 0.2 s is 12.
        frames(Math.round(s * 60));
    }

    /** The current scene's Stage (the input processor). */
    protected Stage stage() {
        return (Stage) Gdx.input.getInputProcessor();
    }

    protected <T> T find(Class<T> type) {
        Array<T> all = findAll(type);
        // The outermost match comes first, because collect adds a group before walking its
        // children; null when there is none.
        return all.isEmpty() ? null : all.first();
    }

    protected <T> Array<T> findAll(Class<T> type) {
        Array<T> found = new Array<>();
        collect(stage().getRoot(), type, found);
        return found;
    }

    private <T> void collect(Actor actor, Class<T> type, Array<T> found) {
        if (type.isInstance(actor)) {
            found.add(type.cast(actor));
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, type, found);
            }
        }
    }

    /** Touches down and up at a stage point through the game view, with frames between. */
    protected void tap(float stageX, float stageY) {
        // Stage points go through the viewport to screen pixels, whose y axis points down.
        Vector2 screen = stage().stageToScreenCoordinates(new Vector2(stageX, stageY));
        long time = SystemClock.uptimeMillis();
        // Each touch is followed by a frame and tap adds one more, so a tap costs three frames of
        // game time.
        touch(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, screen.x, screen.y, 0));
        touch(MotionEvent.obtain(time, time + 16, MotionEvent.ACTION_UP, screen.x, screen.y, 0));
        frames(1);
    }

    protected void click(Actor actor) {
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(centre.x, centre.y);
    }

    private void touch(MotionEvent event) {
        graphics().getView().dispatchTouchEvent(event);
        frames(1);
    }

    private AndroidGraphics graphics() {
        return (AndroidGraphics) launcher.getGraphics();
    }
}
