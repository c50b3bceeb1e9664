/*
 * Stand-in for EngineCommon of the com.simple.lib helper library, which no registry serves: a small
 * replacement with the members the game calls, handing the work to libGDX.
 */
package com.simple.lib.common;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class EngineCommon {
    public static final ResourceManager resourceManager = new ResourceManager();
    public static final SoundManager soundManager = new SoundManager();

    /**
     * Loads assets on first use and keeps them loaded: a TextureAtlas from atlas/name.atlas, a
     * BitmapFont from font/name.fnt, a Sound from sound/name.wav. A new Application (a new
     * activity) gets a new AssetManager, as its old textures and sounds belong to the one that
     * is gone.
     */
    public static class ResourceManager {
        private AssetManager assetManager;
        private Application application;

        public <T> T getResource(String name, Class<T> type) {
            if (assetManager == null || application != Gdx.app) {
                application = Gdx.app;
                assetManager = new AssetManager();
            }
            String path;
            if (type == TextureAtlas.class) {
                path = "atlas/" + name + ".atlas";
            } else if (type == BitmapFont.class) {
                path = "font/" + name + ".fnt";
            } else {
                path = "sound/" + name + ".wav";
            }
            if (!assetManager.isLoaded(path, type)) {
                assetManager.load(path, type);
                assetManager.finishLoadingAsset(path);
            }
            return assetManager.get(path, type);
        }
    }

    public static class SoundManager {
        public void play(String name) {
            resourceManager.getResource(name, Sound.class).play();
        }
    }
}
