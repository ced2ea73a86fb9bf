/*
 * Supplies, through one static factory, an argument-free navigation action from the security
 * screen to the app access destination; the private constructor blocks instantiation.
 */
package ru.bravania.app.feature.securitysettings.access.deprecated;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mazda.ru.appsettings.R;

public class AppSecurityFragmentDirections {
  private AppSecurityFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSecurityFragmentToAppAccessFragment() {
    return new ActionOnlyNavDirections(R.id.action_securityFragment_to_appAccessFragment);
  }
}
