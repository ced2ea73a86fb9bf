/*
 * Supplies, through one static factory, an argument-free navigation action that moves from setting
 * a pattern lock to the screen where the pattern is repeated; the class cannot be instantiated.
 */
package ru.bravania.app.feature.securitysettings.access.pattern;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mazda.ru.appsettings.R;

public class SetPatternLockFragmentDirections {
  private SetPatternLockFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSetPatternLockFragmentToRepeatPatternLockFragment() {
    return new ActionOnlyNavDirections(R.id.action_setPatternLockFragment_to_repeatPatternLockFragment);
  }
}
