/*
 * Static factories for the navigation actions leaving the settings list. Each returns an
 * ActionOnlyNavDirections that holds only an action id from R, so the target screen receives an
 * empty argument bundle. Passing the result to a NavController's navigate performs the move.
 */
package ru.bravania.app.feature.appsettings.main;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.bravania.app.feature.appsettings.R;

/**
 * One argument-free action for each screen that the settings list opens.
 */
public class AppSettingsFragmentDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private AppSettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAppSettingsFragmentToAboutFragment() {
    // Builds a new object on each call; for example, navigating with it reaches the about screen
    // with no arguments.
    return new ActionOnlyNavDirections(R.id.action_appSettingsFragment_to_aboutFragment);
  }

  @NonNull
  public static NavDirections actionAppSettingsFragmentToHelpFragment() {
    return new ActionOnlyNavDirections(R.id.action_appSettingsFragment_to_helpFragment);
  }

  @NonNull
  public static NavDirections actionAppSettingsFragmentToDiagnosticsFragment() {
    return new ActionOnlyNavDirections(R.id.action_appSettingsFragment_to_diagnosticsFragment);
  }

  @NonNull
  public static NavDirections actionAppSettingsFragmentToAllAppsFragment() {
    return new ActionOnlyNavDirections(R.id.action_appSettingsFragment_to_allAppsFragment);
  }

  @NonNull
  public static NavDirections actionAppSettingsFragmentToSoundFragment() {
    return new ActionOnlyNavDirections(R.id.action_appSettingsFragment_to_soundFragment);
  }

  @NonNull
  public static NavDirections actionAppSettingsFragmentToWidgetSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_appSettingsFragment_to_widgetSettingsFragment);
  }

  @NonNull
  public static NavDirections actionAppSettingsFragmentToCacheDataFragment() {
    return new ActionOnlyNavDirections(R.id.action_appSettingsFragment_to_cacheDataFragment);
  }
}
