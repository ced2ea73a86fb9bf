/*
 * Navigation from the support screen to the reserve channel screen: a NavDirections with that
 * action id and no arguments, where the private constructor leaves only the static method.
 */
package ru.bravania.app.feature.appsupport.main;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.bravania.app.feature.appsupport.R;

public class AppSupportFragmentDirections {
  private AppSupportFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAppSupportFragmentToReserveChannelFragment() {
    return new ActionOnlyNavDirections(R.id.action_appSupportFragment_to_reserveChannelFragment);
  }
}
