/*
 * Produces navigation directions for the two exits from the open-access confirmation screen. Each
 * static method wraps one navigation action id in an ActionOnlyNavDirections, so the destination
 * receives no arguments.
 */
package ru.bravania.app.feature.sharing.confirmation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.bravania.app.feature.sharing.R;

public class OpenAccessConfirmationFragmentDirections {
  /**
   * Private, so the class is used only through its static factory methods.
   */
  private OpenAccessConfirmationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionOpenAccessConfirmationFragmentToUserAccessSharingFragment() {
    return new ActionOnlyNavDirections(R.id.action_openAccessConfirmationFragment_to_userAccessSharingFragment);
  }

  @NonNull
  public static NavDirections actionOpenAccessConfirmationFragmentToFspAccessSharingFragment() {
    return new ActionOnlyNavDirections(R.id.action_openAccessConfirmationFragment_to_fspAccessSharingFragment);
  }
}
