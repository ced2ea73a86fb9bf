/*
 * Builds the navigation requests for each move out of the account screen, each pairing an action
 * ID from the feature's resources with the arguments that action needs. Five moves carry no
 * arguments, so they are wrapped in ActionOnlyNavDirections. The move to the add-email screen
 * needs a finishOnBack flag, so it gets its own NavDirections class. That class keeps the flag in
 * a map and copies it into a Bundle when getArguments is called.
 */
package ru.bravania.app.feature.profile.account;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.bravania.app.feature.profile.R;

public class AccountFragmentDirections {
  /**
   * The class only offers static methods, so the private constructor keeps it from being
   * instantiated.
   */
  private AccountFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionProfileFragmentToEditProfileFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_editProfileFragment);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToContactsFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_contactsFragment);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToTwoFactorAuthFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_twoFactorAuthFragment);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToChangePasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_changePasswordFragment);
  }

  /**
   * This method returns the concrete subtype rather than NavDirections, so a caller can still call
   * setFinishOnBack on the result. The flag must be passed because it has no default.
   */
  @NonNull
  public static ActionProfileFragmentToAddEmailFragment actionProfileFragmentToAddEmailFragment(
      boolean finishOnBack) {
    return new ActionProfileFragmentToAddEmailFragment(finishOnBack);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToRemoveAccountFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_removeAccountFragment);
  }

  public static class ActionProfileFragmentToAddEmailFragment implements NavDirections {
    /**
     * Raw map keyed by argument name and holding a boxed Boolean. The only constructor stores the
     * key and nothing removes it, so the key is always present here.
     */
    private final HashMap arguments = new HashMap();

    private ActionProfileFragmentToAddEmailFragment(boolean finishOnBack) {
      this.arguments.put("finishOnBack", finishOnBack);
    }

    @NonNull
    public ActionProfileFragmentToAddEmailFragment setFinishOnBack(boolean finishOnBack) {
      this.arguments.put("finishOnBack", finishOnBack);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present in this class, so the Bundle always gets the flag; without the
      // check a missing key would leave the Bundle empty.
      if (arguments.containsKey("finishOnBack")) {
        boolean finishOnBack = (boolean) arguments.get("finishOnBack");
        __result.putBoolean("finishOnBack", finishOnBack);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Each instance reports the same action ID, so equality and hashing in practice depend only
      // on the flag.
      return R.id.action_profileFragment_to_addEmailFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getFinishOnBack() {
      return (boolean) arguments.get("finishOnBack");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionProfileFragmentToAddEmailFragment that = (ActionProfileFragmentToAddEmailFragment) object;
      // Presence is compared first; the key is always present in both, so the getFinishOnBack
      // calls below cannot unbox a null.
      if (arguments.containsKey("finishOnBack") != that.arguments.containsKey("finishOnBack")) {
        return false;
      }
      if (getFinishOnBack() != that.getFinishOnBack()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Worked example: with finishOnBack true, result becomes 31 * 1 + 1 = 32, and the next line
      // gives 992 + actionId; any int overflow just wraps.
      result = 31 * result + (getFinishOnBack() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProfileFragmentToAddEmailFragment(actionId=" + getActionId() + "){"
          + "finishOnBack=" + getFinishOnBack()
          + "}";
    }
  }
}
