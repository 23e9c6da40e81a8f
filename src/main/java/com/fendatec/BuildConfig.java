package com.fendatec;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.ticketapp_android_estacao";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "estacao";
  public static final int VERSION_CODE = 39;
  public static final String VERSION_NAME = "3.2.2";
  public static final String STUB_MODE = "false";
  public static final String API_URL = "https://api.ticketing.example/v1";
  public static final String COOKIE = ".ticketing.example";
  public static final String CONTENT_API = "https://api-content.ticketing.example/v0";
  public static final String SUIT_MOBILE_API = "https://api-suit-mobile.ticketing.example";
}
