/*
 * Integer ids for bindable property names, with _all at zero and the others counting up from one.
 */
package ru.bravania.alarmwidget.common.android;

public class BR {
  public static final int _all = 0;

  public static final int canAuthenticate = 1;

  public static final int item = 2;

  public static final int updateAlreadyDownloaded = 3;

  public static final int viewModel = 4;
}
