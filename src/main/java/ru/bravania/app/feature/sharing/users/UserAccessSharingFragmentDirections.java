/*
 * Static factories for the two navigation actions leaving the user access screen. Each returns an
 * ActionOnlyNavDirections carrying only the action id, so the destination gets no arguments. The
 * private constructor keeps the class from being instantiated.
 */
package ru.bravania.app.feature.sharing.users;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.bravania.app.feature.sharing.R;

/**
 * Static entry points for the navigation actions that leave the user access screen.
 */
public class UserAccessSharingFragmentDirections {
  private UserAccessSharingFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionUserAccessSharingFragmentToOpenAccessConfirmationFragment() {
    return new ActionOnlyNavDirections(R.id.action_userAccessSharingFragment_to_openAccessConfirmationFragment);
  }

  @NonNull
  public static NavDirections actionUserAccessSharingFragmentToAccessRightsFragment() {
    return new ActionOnlyNavDirections(R.id.action_userAccessSharingFragment_to_accessRightsFragment);
  }
}
