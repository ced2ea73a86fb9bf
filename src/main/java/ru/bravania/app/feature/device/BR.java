/*
 * Holds the integer ids that name bindable variables and properties of the device feature, such as
 * viewModel or item. Calls like setVariable and notifyPropertyChanged use these ids to say which
 * variable or property they mean.
 */
package ru.bravania.app.feature.device;

public class BR {
  /**
   * 0 stands apart from every other id. Notifying with it signals that all properties changed, not
   * one.
   */
  public static final int _all = 0;
  /**
   * Ids follow the names in alphabetical order, one apart, from 8060928 here to 8060960 for
   * viewModel, 33 in all. A binding's setVariable matches the id it receives against such exact
   * values, as the confirmation dialog binding does with its own literal.
   */
  public static final int autostartViewModel = 8060928;
  public static final int cmdViewModel = 8060929;
  public static final int connectionStatusViewModel = 8060930;
  public static final int controlViewModel = 8060931;
  public static final int deviceFeatureViewModel = 8060932;
  public static final int distance = 8060933;
  public static final int engineDuration = 8060934;
  public static final int engineViewModel = 8060935;
  public static final int guardViewModel = 8060936;
  public static final int headerViewModel = 8060937;
  public static final int indicatorsViewModel = 8060938;
  public static final int item = 8060939;
  public static final int lastEventViewModel = 8060940;
  public static final int liters = 8060941;
  public static final int mapSettingsViewModel = 8060942;
  public static final int mapViewSettingsModel = 8060943;
  public static final int marketViewModel = 8060944;
  public static final int modeViewModel = 8060945;
  public static final int reedAlarmViewModel = 8060946;
  public static final int rideViewModel = 8060947;
  public static final int sensorViewModel = 8060948;
  public static final int sharingVisible = 8060949;
  public static final int showOneSimActiveDesc = 8060950;
  public static final int speedLimitViewModel = 8060951;
  public static final int telemetryViewModel = 8060952;
  public static final int timerViewModel = 8060953;
  public static final int tooltipsViewModel = 8060954;
  public static final int trackViewModel = 8060955;
  public static final int uiStateViewModel = 8060956;
  public static final int unreadMessagesViewModel = 8060957;
  public static final int vehicleViewModel = 8060958;
  public static final int vehiclesViewModel = 8060959;
  public static final int viewModel = 8060960;
}
