/*
 * Integer constants: item, listType and viewModel take consecutive values, and _all is zero.
 */
package ru.bravania.app.feature.appsupport;

public class BR {
  public static final int _all = 0;

  public static final int item = 7340032;

  public static final int listType = 7340033;

  public static final int viewModel = 7340034;
}
