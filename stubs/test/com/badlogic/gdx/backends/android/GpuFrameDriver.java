/*
 * GPU stand-in (tests only): what the GL thread does on a phone. It creates and sizes the surface
 * (800x480) once, then draws frames, each one a fixed 1/60 s of game time. Its GL10 answers only
 * glGetString.
 */
package com.badlogic.gdx.backends.android;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class GpuFrameDriver {
    private static final long FRAME_NANOS = 1_000_000_000L / 60;
    /**
     * Unlike a real GL10, only glGetString answers, with one fixed string; the handler gives null
     * for every other call.
     */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    public static void start(AndroidGraphics graphics) {
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, 800, 480);
    }

    public static void frame(AndroidGraphics graphics) {
        graphics.lastFrameTime = System.nanoTime() - FRAME_NANOS;
        graphics.onDrawFrame(GL);
    }
}
