/*
 * Builds argument-free navigation requests from the two-factor screen to the add-phone and
 * contacts destinations. Each call returns a new ActionOnlyNavDirections that wraps only an action
 * id.
 */
package ru.bravania.app.feature.profile.twofactor;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.bravania.app.feature.profile.R;

public class TwoFactorAuthFragmentDirections {
  private TwoFactorAuthFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTwoFactorAuthFragmentToAddPhoneFragment() {
    return new ActionOnlyNavDirections(R.id.action_twoFactorAuthFragment_to_addPhoneFragment);
  }

  @NonNull
  public static NavDirections actionTwoFactorAuthFragmentToContactsFragment() {
    return new ActionOnlyNavDirections(R.id.action_twoFactorAuthFragment_to_contactsFragment);
  }
}
