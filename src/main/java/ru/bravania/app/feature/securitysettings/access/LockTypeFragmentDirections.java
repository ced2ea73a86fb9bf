/*
 * Offers three argument-free navigation requests from the lock-type screen: to PIN setup, to
 * pattern-lock setup and to the fingerprint destination. Each call wraps only an action id from
 * the appsettings R class in a new ActionOnlyNavDirections, so getArguments on the result returns
 * an empty Bundle.
 */
package ru.bravania.app.feature.securitysettings.access;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mazda.ru.appsettings.R;

public class LockTypeFragmentDirections {
  private LockTypeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLockTypeFragmentToSetPinFragment() {
    return new ActionOnlyNavDirections(R.id.action_lockTypeFragment_to_setPinFragment);
  }

  @NonNull
  public static NavDirections actionLockTypeFragmentToSetPatternLockFragment() {
    return new ActionOnlyNavDirections(R.id.action_lockTypeFragment_to_setPatternLockFragment);
  }

  @NonNull
  public static NavDirections actionLockTypeFragmentToFingerprint() {
    return new ActionOnlyNavDirections(R.id.action_lockTypeFragment_to_fingerprint);
  }
}
