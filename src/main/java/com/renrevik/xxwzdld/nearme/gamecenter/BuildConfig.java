package com.renrevik.xxwzdld.nearme.gamecenter;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.renrevik.xxwzdld.nearme.gamecenter";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 20;

  public static final String VERSION_NAME = "20.0";
}
