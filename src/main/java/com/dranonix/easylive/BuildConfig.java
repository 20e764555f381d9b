package com.dranonix.easylive;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.mobile.RVIConnect";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "rviconnectGoogle";
  public static final int VERSION_CODE = 111;
  public static final String VERSION_NAME = "5.31.2";
  public static final Integer app_version_type = 8;
  public static final String FLAVOR_market = "google";
  public static final String FLAVOR_dranonixInfo = "rviconnect";
}
