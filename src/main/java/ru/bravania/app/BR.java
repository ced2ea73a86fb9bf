/*
 * Assigns fixed binding ids 0 to 4 to property names, with _all at 0 and the remaining names in
 * alphabetical order.
 */
package ru.bravania.app;

public class BR {
  public static final int _all = 0;

  public static final int canAuthenticate = 1;

  public static final int item = 2;

  public static final int updateAlreadyDownloaded = 3;

  public static final int viewModel = 4;
}
