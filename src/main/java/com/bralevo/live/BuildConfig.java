package com.bralevo.live;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean HTML_PREVIEW = true;
  public static final boolean SHOW_VIDEO_ERRORS = true;
  public static final boolean DISABLE_WRAPPED_GAMES = false;
  public static final String APPLICATION_ID = "com.examplecasino.livecasino";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "examplecasino";
  public static final int VERSION_CODE = 17090216;
  public static final String VERSION_NAME = "17.9.2.16";
  public static final String CONFIGURATION_FILE_NAME = "examplecasino.json";
}
