/*
 * Builds the navigation action from the SIM step to the registration form, with one optional email
 * argument. The action object keeps arguments in a map: setEmail fills it, getArguments turns it
 * into the Bundle the destination reads through RegisterFragmentArgs.fromBundle, and equals and
 * hashCode compare the email and action id so actions with equal values are interchangeable.
 */
package ru.bravania.app.feature.auth.register;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import ru.bravania.app.feature.auth.R;

public class HelpSimFragmentDirections {
  private HelpSimFragmentDirections() {
  }

  @NonNull
  public static ActionHelpSimFragmentToRegisterFragment actionHelpSimFragmentToRegisterFragment() {
    // Returns a new action with no email set; setEmail can be chained onto it before navigating.
    return new ActionHelpSimFragmentToRegisterFragment();
  }

  public static class ActionHelpSimFragmentToRegisterFragment implements NavDirections {
    /**
     * Argument map keyed by name; a missing key means setEmail was never called, which
     * getArguments and equals handle differently from a set value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHelpSimFragmentToRegisterFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHelpSimFragmentToRegisterFragment setEmail(@NonNull String email) {
      // @NonNull is only a compile-time hint, so a null that still arrives is rejected here at
      // runtime.
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      // The same action object is changed and returned, so chained calls all act on one instance.
      this.arguments.put("email", email);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // With no email set, the Bundle still gets the key holding an empty string, so
      // RegisterFragmentArgs.fromBundle finds it and never takes its own default branch.
      if (arguments.containsKey("email")) {
        String email = (String) arguments.get("email");
        __result.putString("email", email);
      } else {
        __result.putString("email", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_helpSimFragment_to_registerFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEmail() {
      return (String) arguments.get("email");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHelpSimFragmentToRegisterFragment that = (ActionHelpSimFragmentToRegisterFragment) object;
      // An action with no email set is not equal to one whose email was set, even to an empty
      // string, though both produce the same Bundle.
      if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
        return false;
      }
      if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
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
      // Hashes the same values equals compares: for email "a" and action id N, result becomes 31 *
      // (31 + "a".hashCode()) + N; an unset email contributes 0.
      result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHelpSimFragmentToRegisterFragment(actionId=" + getActionId() + "){"
          + "email=" + getEmail()
          + "}";
    }
  }
}
