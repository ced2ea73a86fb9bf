/*
 * Holds integer ids for data-binding variables; _all (0) refers to every bound property at once.
 */
package ru.bravania.app.feature.profile;

public class BR {
  public static final int _all = 0;

  public static final int contactId = 7798784;

  public static final int deleteAccountVisible = 7798785;

  public static final int item = 7798786;

  public static final int viewModel = 7798787;
}
