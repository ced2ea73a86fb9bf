/*
 * Assigns each data-binding variable name a fixed integer id, numbered from 0 in alphabetical
 * order.
 */
package ru.bravania.app.feature.emergencywidget;

public class BR {
  public static final int _all = 0;

  public static final int canAuthenticate = 1;

  public static final int item = 2;

  public static final int updateAlreadyDownloaded = 3;

  public static final int viewModel = 4;
}
