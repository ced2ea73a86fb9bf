/*
 * Builds navigation requests for leaving the change-password screen. The add-phone request carries
 * no arguments. The add-email request carries one boolean, finishOnBack, held in a map inside the
 * action object. That value is copied into a new Bundle each time getArguments is called, so a
 * caller can still change it with setFinishOnBack before passing the action to the navigation
 * controller.
 */
package ru.bravania.app.feature.profile.password;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.bravania.app.feature.profile.R;

public class ChangePasswordFragmentDirections {
  private ChangePasswordFragmentDirections() {
  }

  @NonNull
  public static ActionChangePasswordFragmentToAddEmailFragment actionChangePasswordFragmentToAddEmailFragment(
      boolean finishOnBack) {
    // The constructor always stores finishOnBack, so an action built here always has that key set.
    return new ActionChangePasswordFragmentToAddEmailFragment(finishOnBack);
  }

  @NonNull
  public static NavDirections actionChangePasswordFragmentToAddPhoneFragment() {
    return new ActionOnlyNavDirections(R.id.action_changePasswordFragment_to_addPhoneFragment);
  }

  public static class ActionChangePasswordFragmentToAddEmailFragment implements NavDirections {
    /**
     * Maps each argument name to its boxed value. getFinishOnBack unboxes the stored value, and
     * the private constructor ensures the key is present.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionChangePasswordFragmentToAddEmailFragment(boolean finishOnBack) {
      this.arguments.put("finishOnBack", finishOnBack);
    }

    @NonNull
    public ActionChangePasswordFragmentToAddEmailFragment setFinishOnBack(boolean finishOnBack) {
      this.arguments.put("finishOnBack", finishOnBack);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each call builds a new Bundle, so edits made to a returned bundle never reach this
      // action's map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("finishOnBack")) {
        boolean finishOnBack = (boolean) arguments.get("finishOnBack");
        __result.putBoolean("finishOnBack", finishOnBack);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getFinishOnBack() {
      return (boolean) arguments.get("finishOnBack");
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_changePasswordFragment_to_addEmailFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChangePasswordFragmentToAddEmailFragment that = (ActionChangePasswordFragmentToAddEmailFragment) object;
      // Equality checks whether the key is present, then the stored value, then the action id.
      // hashCode uses the same value and id, so equal actions hash alike.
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
      // For example, finishOnBack true with action id A gives 31 * (31 * 1 + 1) + A, which is 992
      // + A.
      result = 31 * result + (getFinishOnBack() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionChangePasswordFragmentToAddEmailFragment(actionId=" + getActionId() + "){"
          + "finishOnBack=" + getFinishOnBack()
          + "}";
    }
  }
}
