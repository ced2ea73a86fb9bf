/*
 * Integer ids that name the data-binding variables, with _all at 0 and the others numbered
 * consecutively.
 */
package ru.bravania.app.feature.widgetconfig;

public class BR {
  public static final int _all = 0;

  public static final int cmd = 7208960;

  public static final int item = 7208961;

  public static final int settingsViewModel = 7208962;

  public static final int viewModel = 7208963;
}
