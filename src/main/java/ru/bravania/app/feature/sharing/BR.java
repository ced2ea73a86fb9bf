/*
 * Holds the integer ids data binding uses for the bindable names _all, item and viewModel.
 */
package ru.bravania.app.feature.sharing;

public class BR {
  public static final int _all = 0;

  public static final int item = 7602176;

  public static final int viewModel = 7602177;
}
