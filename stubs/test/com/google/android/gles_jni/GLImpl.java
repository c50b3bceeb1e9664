/*
 * GPU stand-in (tests only): replaces android's GLImpl, whose static init is native. An empty GL;
 * EGL10's constants construct one.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Empty here, unlike Android's GLImpl, which carries the GL10 calls.
 */
public class GLImpl implements GL {
}
