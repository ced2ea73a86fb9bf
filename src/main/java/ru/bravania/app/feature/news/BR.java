/*
 * Holds integer ids that the data-binding mapper translates into variable names.
 */
package ru.bravania.app.feature.news;

public class BR {
  public static final int _all = 0;

  public static final int item = 7667712;

  public static final int viewModel = 7667713;
}
