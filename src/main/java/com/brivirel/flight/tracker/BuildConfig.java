package com.brivirel.flight.tracker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brivirel.flight.tracker";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googleUpload";
  public static final int VERSION_CODE = 53;
  public static final String VERSION_NAME = "1.24.0";
  public static final String FLAVOR_signing = "upload";
  public static final String FLAVOR_store = "google";
  public static final String WL_APPLICATION_ID = "com.brivirel.weatherlive.free";
}
