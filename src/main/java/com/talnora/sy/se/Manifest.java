package com.talnora.sy.se;

public final class Manifest {
  public static final class permission {
    /**
     * Permission names start with the package name com.talnora.sy.se, so moving the package changes
     * these strings too.
     */
    public static final String JPUSH_MESSAGE = "com.talnora.sy.se.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.talnora.sy.se.permission.MIPUSH_RECEIVE";
  }
}
