/*
 * Builds navigation directions for the four actions that leave the access-control screen, each
 * tied to an action id from the feature's R.id table. Three actions carry no arguments and use
 * ActionOnlyNavDirections, while the trunk-instruction action returns a builder that keeps an
 * optional check_link flag in a map and writes it into the Bundle at navigation time, falling back
 * to true when it was never set.
 */
package ru.bravania.app.feature.sharing.accesscontrol;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.bravania.app.feature.sharing.R;

public class AccessControlFragmentDirections {
  private AccessControlFragmentDirections() {}

  public static NavDirections actionAccessControlFragmentToUserAccessSharingFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_accessControlFragment_to_userAccessSharingFragment);
  }

  public static ActionAccessControlFragmentToTrunkInstructionFragment actionAccessControlFragmentToTrunkInstructionFragment(
      ) {
    return new ActionAccessControlFragmentToTrunkInstructionFragment();
  }

  public static NavDirections actionAccessControlFragmentToTrunkSharingFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_accessControlFragment_to_trunkSharingFragment);
  }

  public static NavDirections actionAccessControlFragmentToFspAccessSharingFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_accessControlFragment_to_fspAccessSharingFragment);
  }

  public static class ActionAccessControlFragmentToTrunkInstructionFragment implements NavDirections {
    /**
     * Holds only the keys set through setCheckLink, so an absent key marks the default rather than
     * a stored false.
     */
    private final HashMap arguments = new HashMap();

    private ActionAccessControlFragmentToTrunkInstructionFragment() {
    }

    @NonNull
    public ActionAccessControlFragmentToTrunkInstructionFragment setCheckLink(boolean value) {
      arguments.put("check_link", value);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is written in both branches, so the destination always receives check_link, true
      // when setCheckLink was never called.
      if (arguments.containsKey("check_link")) {
        boolean checkLink = (boolean) arguments.get("check_link");
        __result.putBoolean("check_link", checkLink);
      } else {
        __result.putBoolean("check_link", true);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_accessControlFragment_to_trunkInstructionFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getCheckLink() {
      // Uses the same true default as getArguments so the getter and the Bundle agree.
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
      ActionAccessControlFragmentToTrunkInstructionFragment that = (ActionAccessControlFragmentToTrunkInstructionFragment) object;
      // An instance with check_link set explicitly to true is unequal to one left at the default,
      // even though both report true.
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
      // Hashes the resolved flag, so default and explicit true hash alike; with the default,
      // result is 31 * (31 + 1) + actionId = 992 + actionId.
      result = 31 * result + (getCheckLink() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccessControlFragmentToTrunkInstructionFragment(actionId=" + getActionId() + "){"
          + "checkLink=" + getCheckLink()
          + "}";
    }
  }
}
