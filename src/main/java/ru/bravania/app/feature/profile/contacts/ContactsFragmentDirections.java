/*
 * Builds the navigation requests for the three moves out of the contacts screen. The add-phone and
 * two-factor moves take no arguments and use ActionOnlyNavDirections with a fixed action ID. The
 * move to the add-email screen carries the required finishOnBack flag, so it has its own
 * NavDirections class. That class stores the flag in a map and writes it into a Bundle on each
 * getArguments call.
 */
package ru.bravania.app.feature.profile.contacts;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.bravania.app.feature.profile.R;

public class ContactsFragmentDirections {
  private ContactsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionContactsFragmentToAddPhoneFragment() {
    return new ActionOnlyNavDirections(R.id.action_contactsFragment_to_addPhoneFragment);
  }

  /**
   * The flag is a required parameter because the destination's arguments have no default for it;
   * it can still be changed afterwards through setFinishOnBack.
   */
  @NonNull
  public static ActionContactsFragmentToAddEmailFragment actionContactsFragmentToAddEmailFragment(
      boolean finishOnBack) {
    return new ActionContactsFragmentToAddEmailFragment(finishOnBack);
  }

  @NonNull
  public static NavDirections actionContactsFragmentToTwoFactorAuthFragment() {
    return new ActionOnlyNavDirections(R.id.action_contactsFragment_to_twoFactorAuthFragment);
  }

  public static class ActionContactsFragmentToAddEmailFragment implements NavDirections {
    /**
     * Keyed by argument name and set by the constructor, so the finishOnBack entry always exists
     * in this class.
     */
    private final HashMap arguments = new HashMap();

    private ActionContactsFragmentToAddEmailFragment(boolean finishOnBack) {
      this.arguments.put("finishOnBack", finishOnBack);
    }

    @NonNull
    public ActionContactsFragmentToAddEmailFragment setFinishOnBack(boolean finishOnBack) {
      this.arguments.put("finishOnBack", finishOnBack);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing a returned Bundle does not change this
      // object's flag.
      Bundle __result = new Bundle();
      if (arguments.containsKey("finishOnBack")) {
        boolean finishOnBack = (boolean) arguments.get("finishOnBack");
        __result.putBoolean("finishOnBack", finishOnBack);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The action ID here is the contacts-screen action and differs from the one used by the
      // account screen's add-email directions; these are separate classes, so the two never
      // compare equal.
      return R.id.action_contactsFragment_to_addEmailFragment;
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
      ActionContactsFragmentToAddEmailFragment that = (ActionContactsFragmentToAddEmailFragment) object;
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
      // The hash is the flag bit folded with the action ID, for example true gives 31 * (31 + 1) +
      // actionId.
      result = 31 * result + (getFinishOnBack() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionContactsFragmentToAddEmailFragment(actionId=" + getActionId() + "){"
          + "finishOnBack=" + getFinishOnBack()
          + "}";
    }
  }
}
