/*
 * Returns a new argument-free navigation request from the app-access screen to the lock-type
 * screen. The action id comes from the appsettings module's R class, not from this package.
 */
package ru.bravania.app.feature.securitysettings.access;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mazda.ru.appsettings.R;

public class AppAccessFragmentDirections {
  private AppAccessFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAppAccessFragmentToLockTypeFragment() {
    return new ActionOnlyNavDirections(R.id.action_appAccessFragment_to_lockTypeFragment);
  }
}
