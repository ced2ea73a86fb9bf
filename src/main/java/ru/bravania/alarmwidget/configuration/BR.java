/*
 * Bindable property ids; DataBinderMapperImpl maps these same numbers back to names.
 */
package ru.bravania.alarmwidget.configuration;

public class BR {
  public static final int _all = 0;

  public static final int deviceName = 7274496;

  public static final int item = 7274497;

  public static final int viewModel = 7274498;
}
