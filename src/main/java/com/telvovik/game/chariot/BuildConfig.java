package com.telvovik.game.chariot;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
