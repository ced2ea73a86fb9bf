package ru.bravania.app.feature.auth;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.mazda.ru";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "mazdaGoogle";

  public static final String FLAVOR_app = "mazda";

  public static final String FLAVOR_market = "google";
}
