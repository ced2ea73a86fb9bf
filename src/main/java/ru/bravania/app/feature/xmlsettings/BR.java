/*
 * Holds integer identifiers: _all is set to 0 and viewModel to a fixed nonzero value.
 */
package ru.bravania.app.feature.xmlsettings;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 7536640;
}
