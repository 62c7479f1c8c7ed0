package com.selritra.platform.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.example.android.wellnessapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wellnessapp";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.1";
  public static final String APP_NAME = "WellnessApp";
  public static final int APP_DATA_VERSION = 2;
  public static final int PREVIOUS_APP_DATA_VERSION = 1;
  public static final int BUILD_ID = 189;

  public static final int APP_TYPE = 7;
}
