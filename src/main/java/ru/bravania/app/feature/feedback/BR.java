/*
 * Holds integer ids naming bindable variables; the mapper's reverse lookup mirrors them.
 */
package ru.bravania.app.feature.feedback;

public class BR {
  public static final int _all = 0;

  public static final int item = 7995392;

  public static final int viewModel = 7995393;
}
