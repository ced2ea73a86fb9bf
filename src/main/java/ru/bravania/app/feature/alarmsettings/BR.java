/*
 * Holds integer keys for data-binding variables; _all is zero and the others run consecutively
 * upward from one base value.
 */
package ru.bravania.app.feature.alarmsettings;

public class BR {
  public static final int _all = 0;

  public static final int days = 7471104;

  public static final int enabled = 7471105;

  public static final int id = 7471106;

  public static final int inEditMode = 7471107;

  public static final int listener = 7471108;

  public static final int time = 7471109;

  public static final int viewModel = 7471110;
}
