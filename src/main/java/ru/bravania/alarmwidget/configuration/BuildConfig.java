package ru.bravania.alarmwidget.configuration;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brand.ru";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "brandGoogle";
  public static final String FLAVOR_app = "brand";
  public static final String FLAVOR_market = "google";
}
