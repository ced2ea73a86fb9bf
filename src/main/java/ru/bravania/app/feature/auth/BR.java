/*
 * Declares fixed integer constants, one per name, with _all at zero and the others numbered
 * consecutively from one base value.
 */
package ru.bravania.app.feature.auth;

public class BR {
  public static final int _all = 0;

  public static final int demoModeVisible = 8192000;

  public static final int diagnosticsViewModel = 8192001;

  public static final int menuButtonVisible = 8192002;

  public static final int viewModel = 8192003;
}
