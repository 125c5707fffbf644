package com.sl.p23.dc4;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sl.p23.dc4";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 11322;
  public static final String VERSION_NAME = "1.13.22";
}
