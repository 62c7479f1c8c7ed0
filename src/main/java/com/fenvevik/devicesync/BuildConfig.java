package com.fenvevik.devicesync;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.fenvevik.devicesync";
  public static final String BUILD_TYPE = "release";
  public static final String MCK_CLOUD_URL = "https://app.cloud.example/mobile/";
  public static final String SDK_PLUS_RESOURCES_URL = "https://assets.cloud.example/3.2/android/";
  public static final String VERSION_NAME = "4.7";
  public static final String FLAVOR_version = "publicMCK";
  public static final String FLAVOR_environment = "prod";
  public static final String FLAVOR = "publicMCKProd";
}
