package com.talnora.sy.se;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
