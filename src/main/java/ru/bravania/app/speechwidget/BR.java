/*
 * Integer ids for bindable property names, from _all at 0 through viewModel at 4.
 */
package ru.bravania.app.speechwidget;

public class BR {
  public static final int _all = 0;

  public static final int canAuthenticate = 1;

  public static final int item = 2;

  public static final int updateAlreadyDownloaded = 3;

  public static final int viewModel = 4;
}
