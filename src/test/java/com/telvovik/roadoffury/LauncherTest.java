package com.telvovik.roadoffury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LauncherTest extends GameTest {
    @Test
    public void startsIntoMainScene() {
        assertTrue(reported.contains(AdInterface.SCENE_ENTER));
        frames(10);
    }
}
