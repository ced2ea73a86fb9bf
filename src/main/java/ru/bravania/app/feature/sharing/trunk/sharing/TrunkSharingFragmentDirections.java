/*
 * Holds the three navigation actions that leave the trunk sharing screen. One goes to the
 * instruction screen with a check_link flag, one goes to the open-trunk access confirmation with
 * no arguments, and one goes to the already-shared screen with an optional TrunkLinkCommon. The
 * two actions that carry arguments keep them in a private map filled by chained setters and turn
 * it into a Bundle in getArguments, which navigation pairs with getActionId. The "check_link" key
 * written here is the one TrunkInstructionFragmentArgs reads back, and both sides default to true.
 */
package ru.bravania.app.feature.sharing.trunk.sharing;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.bravania.app.feature.sharing.R;
import ru.bravania.app.feature.sharing.trunk.model.TrunkLinkCommon;

public class TrunkSharingFragmentDirections {
  private TrunkSharingFragmentDirections() {
  }

  @NonNull
  public static ActionTrunkSharingFragmentToTrunkInstructionFragment actionTrunkSharingFragmentToTrunkInstructionFragment(
      ) {
    // Returns a fresh action with nothing set; getCheckLink then reports true.
    return new ActionTrunkSharingFragmentToTrunkInstructionFragment();
  }

  @NonNull
  public static NavDirections actionTrunkSharingFragmentToOpenTrunkAccessConfirmationFragment() {
    // The confirmation screen takes no arguments, so only the action id is carried.
    return new ActionOnlyNavDirections(R.id.action_trunkSharingFragment_to_openTrunkAccessConfirmationFragment);
  }

  @NonNull
  public static ActionTrunkSharingFragmentToTrunkAlreadySharedFragment actionTrunkSharingFragmentToTrunkAlreadySharedFragment(
      ) {
    return new ActionTrunkSharingFragmentToTrunkAlreadySharedFragment();
  }

  public static class ActionTrunkSharingFragmentToTrunkInstructionFragment implements NavDirections {
    /**
     * Holds "check_link" only after setCheckLink is called.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTrunkSharingFragmentToTrunkInstructionFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTrunkSharingFragmentToTrunkInstructionFragment setCheckLink(boolean checkLink) {
      this.arguments.put("check_link", checkLink);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("check_link")) {
        boolean checkLink = (boolean) arguments.get("check_link");
        __result.putBoolean("check_link", checkLink);
      } else {
        // An unset flag is written as true, so the Bundle always carries the key; the default
        // action therefore delivers check_link=true, matching the fallback in
        // TrunkInstructionFragmentArgs.fromBundle.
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
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTrunkSharingFragmentToTrunkInstructionFragment that = (ActionTrunkSharingFragmentToTrunkInstructionFragment) object;
      // A default action and one given setCheckLink(true) are unequal here, although both report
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
      // The flag is hashed by its effective value: true gives 31*1+1 = 32, then 32*31 + actionId =
      // 992 + actionId.
      result = 31 * result + (getCheckLink() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTrunkSharingFragmentToTrunkInstructionFragment(actionId=" + getActionId() + "){"
          + "checkLink=" + getCheckLink()
          + "}";
    }

    @Override
    public int getActionId() {
      // The id is fixed per class, and equals has already matched the classes, so its id
      // comparison always passes for two instances of this class.
      return R.id.action_trunkSharingFragment_to_trunkInstructionFragment;
    }
  }

  public static class ActionTrunkSharingFragmentToTrunkAlreadySharedFragment implements NavDirections {
    /**
     * Holds "trunk_link" only once setTrunkLink has been called, and the value may be null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTrunkSharingFragmentToTrunkAlreadySharedFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTrunkSharingFragmentToTrunkAlreadySharedFragment setTrunkLink(
        TrunkLinkCommon trunkLink) {
      // Returns this for chaining; a second call overwrites the previous link.
      this.arguments.put("trunk_link", trunkLink);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("trunk_link")) {
        TrunkLinkCommon trunkLink = (TrunkLinkCommon) arguments.get("trunk_link");
        // Chosen by the declared type rather than the runtime object: a Parcelable type, or a null
        // link, goes through putParcelable. Otherwise a Serializable type goes through
        // putSerializable, and any other type throws.
        if (Parcelable.class.isAssignableFrom(TrunkLinkCommon.class) || trunkLink == null) {
          __result.putParcelable("trunk_link", Parcelable.class.cast(trunkLink));
        } else if (Serializable.class.isAssignableFrom(TrunkLinkCommon.class)) {
          __result.putSerializable("trunk_link", Serializable.class.cast(trunkLink));
        } else {
          throw new UnsupportedOperationException(TrunkLinkCommon.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // The key is written with null even when no link was set, so the receiver always finds
        // "trunk_link".
        __result.putSerializable("trunk_link", null);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public TrunkLinkCommon getTrunkLink() {
      // Returns null both when unset and when explicitly set to null.
      return (TrunkLinkCommon) arguments.get("trunk_link");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTrunkSharingFragmentToTrunkAlreadySharedFragment that = (ActionTrunkSharingFragmentToTrunkAlreadySharedFragment) object;
      if (arguments.containsKey("trunk_link") != that.arguments.containsKey("trunk_link")) {
        return false;
      }
      // Null-safe comparison that uses TrunkLinkCommon.equals when this side holds a link.
      if (getTrunkLink() != null ? !getTrunkLink().equals(that.getTrunkLink()) : that.getTrunkLink() != null) {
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
      // A null link contributes 0, so the final hash is 31*31 + actionId = 961 + actionId.
      result = 31 * result + (getTrunkLink() != null ? getTrunkLink().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTrunkSharingFragmentToTrunkAlreadySharedFragment(actionId=" + getActionId() + "){"
          + "trunkLink=" + getTrunkLink()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_trunkSharingFragment_to_trunkAlreadySharedFragment;
    }
  }
}
