package ru.bravania.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.mazda.ru";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "mazdaGoogle";

  public static final int VERSION_CODE = 175;

  public static final String VERSION_NAME = "1.5.175";

  // Field from product flavor: mazda
  public static final String FLAVOR_app = "mazda";

  // Field from product flavor: google
  public static final String FLAVOR_market = "google";

  // Field from product flavor: google
  public static final String MARKET = "google";
}
