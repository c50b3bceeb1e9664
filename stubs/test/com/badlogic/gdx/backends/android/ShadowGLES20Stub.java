/*
 * GPU stand-in (tests only): a Robolectric shadow of android.opengl.GLES20 over Robolectric's own,
 * answering what libGDX reads back: shaders compile and programs link, glGetString gives "".
 * Registered in robolectric.properties.
 */
package com.badlogic.gdx.backends.android;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class ShadowGLES20Stub extends ShadowGLES20 {
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        // Unlike real GLES20, any pname other than compile status reads 0 here, info log length
        // included.
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
    }

    @Implementation
    protected static String glGetString(int name) {
        return "";
    }
}
