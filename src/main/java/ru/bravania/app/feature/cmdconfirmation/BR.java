/*
 * Data-binding variable ids, mapped back to names in DataBinderMapperImpl.
 */
package ru.bravania.app.feature.cmdconfirmation;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 7405568;
}
