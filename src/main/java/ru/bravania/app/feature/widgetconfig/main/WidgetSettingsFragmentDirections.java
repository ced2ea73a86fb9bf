/*
 * Gives the widget settings screen a navigation action to the command settings screen, carrying no
 * arguments beyond the action id.
 */
package ru.bravania.app.feature.widgetconfig.main;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.bravania.app.feature.widgetconfig.R;

public class WidgetSettingsFragmentDirections {
  private WidgetSettingsFragmentDirections() {
  }

  public static NavDirections actionWidgetSettingsFragmentToCommandSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_widgetSettingsFragment_to_commandSettingsFragment);
  }
}
