package com.beltezo.sx_dictionary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.beltezo.sx_dictionary";

  public static final String BUILD_TYPE = "release";

  public static final String API_BASE_URL = "https://admin.dictionary-app.example/api/";

  public static final String API_KEY = "YOUR_API_KEY";

  public static final String IMAGE_BASE_URL = "https://admin.dictionary-app.example/";

  public static final Boolean IS_DEBUG_BUILD = false;

  public static final String VIDEO_BASE_URL = "https://admin.dictionary-app.example/";

  public static final int VERSION_CODE = 14;

  public static final String VERSION_NAME = "2.3.1";
}
