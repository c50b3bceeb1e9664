/*
 * GPU stand-in (tests only): replaces android's EGLContext, whose EGL is native. getEGL() gives an
 * EGL10 that answers every call plainly and reports one config from eglChooseConfig, so that
 * libGDX's OpenGL ES 2.0 check passes under Robolectric.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    /**
     * Unlike Android's EGL, every call reports success without a real display, and eglChooseConfig
     * claims one config.
     */
    private static final EGL EGL_STAND_IN = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("eglChooseConfig") && args[4] != null) {
                    ((int[]) args[4])[0] = 1;
                }
                Class<?> type = method.getReturnType();
                return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
            });

    public static EGL getEGL() {
        return EGL_STAND_IN;
    }

    public abstract GL getGL();
}
