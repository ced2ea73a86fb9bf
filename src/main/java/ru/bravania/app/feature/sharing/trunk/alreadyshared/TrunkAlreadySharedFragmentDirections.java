/*
 * Builds the navigation action from the already-shared trunk fragment to the trunk instruction
 * fragment, with one optional boolean argument, check_link. The value is in the map only if
 * setCheckLink was called. Both getArguments and getCheckLink fall back to true when it is absent,
 * so by default the destination receives true. equals also compares whether the argument was set
 * explicitly, not just its value.
 */
package ru.bravania.app.feature.sharing.trunk.alreadyshared;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.bravania.app.feature.sharing.R;

public class TrunkAlreadySharedFragmentDirections {
  private TrunkAlreadySharedFragmentDirections() {
  }

  public static ActionTrunkAlreadySharedFragmentToTrunkInstructionFragment actionTrunkAlreadySharedFragmentToTrunkInstructionFragment(
      ) {
    return new ActionTrunkAlreadySharedFragmentToTrunkInstructionFragment();
  }

  public static class ActionTrunkAlreadySharedFragmentToTrunkInstructionFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionTrunkAlreadySharedFragmentToTrunkInstructionFragment() {
    }

    @NonNull
    public ActionTrunkAlreadySharedFragmentToTrunkInstructionFragment setCheckLink(boolean checkLink
        ) {
      // The value is boxed into a Boolean in the map, and getArguments and getCheckLink unbox it
      // again.
      this.arguments.put("check_link", checkLink);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("check_link")) {
        boolean checkLink = (boolean) arguments.get("check_link");
        __result.putBoolean("check_link", checkLink);
      } else {
        // The default of true is written even when unset, so the destination Bundle always
        // contains check_link.
        __result.putBoolean("check_link", true);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getCheckLink() {
      if (!arguments.containsKey("check_link")) {
        return true;
      }
      return (boolean) arguments.get("check_link");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTrunkAlreadySharedFragmentToTrunkInstructionFragment that = (ActionTrunkAlreadySharedFragmentToTrunkInstructionFragment) object;
      // An action with setCheckLink(true) is not equal to one left unset, even though both return
      // true from getCheckLink.
      if (arguments.containsKey("check_link") != that.arguments.containsKey("check_link")) {
        return false;
      }
      if (getCheckLink() != that.getCheckLink()) {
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
      // Unset or true gives 31*(31*1 + 1) + actionId = 992 + actionId, and false gives 31*31 +
      // actionId = 961 + actionId.
      result = 31 * result + (getCheckLink() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTrunkAlreadySharedFragmentToTrunkInstructionFragment(actionId=" + getActionId() + "){" +
          "checkLink=" + getCheckLink() +
          "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_trunkAlreadySharedFragment_to_trunkInstructionFragment;
    }
  }
}
