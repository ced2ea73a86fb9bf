/*
 * Supplies the navigation actions that leave the trunk instruction screen. The action toward the
 * sharing screen takes no arguments and is a plain ActionOnlyNavDirections built from its resource
 * id. The action toward the already-shared screen carries an optional TrunkLinkCommon: callers get
 * it from the static factory, chain setTrunkLink, and hand it to navigation, which reads
 * getActionId and getArguments.
 */
package ru.bravania.app.feature.sharing.trunk.instruction;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.bravania.app.feature.sharing.R;
import ru.bravania.app.feature.sharing.trunk.model.TrunkLinkCommon;

public class TrunkInstructionFragmentDirections {
  private TrunkInstructionFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTrunkInstructionFragmentToTrunkSharingFragment() {
    return new ActionOnlyNavDirections(R.id.action_trunkInstructionFragment_to_trunkSharingFragment);
  }

  @NonNull
  public static ActionTrunkInstructionFragmentToTrunkAlreadySharedFragment actionTrunkInstructionFragmentToTrunkAlreadySharedFragment(
      ) {
    return new ActionTrunkInstructionFragmentToTrunkAlreadySharedFragment();
  }

  public static class ActionTrunkInstructionFragmentToTrunkAlreadySharedFragment implements NavDirections {
    /**
     * Holds "trunk_link" only after setTrunkLink is called, and the stored value may be null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTrunkInstructionFragmentToTrunkAlreadySharedFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTrunkInstructionFragmentToTrunkAlreadySharedFragment setTrunkLink(
        TrunkLinkCommon trunkLink) {
      // Returns this for chaining; a second call replaces the earlier link.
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
        // The branch follows the declared type TrunkLinkCommon, not the runtime object: a
        // Parcelable type is written with putParcelable, and a null link always takes that branch.
        // Otherwise a Serializable type uses putSerializable, and any other type throws.
        if (Parcelable.class.isAssignableFrom(TrunkLinkCommon.class) || trunkLink == null) {
          __result.putParcelable("trunk_link", Parcelable.class.cast(trunkLink));
        } else if (Serializable.class.isAssignableFrom(TrunkLinkCommon.class)) {
          __result.putSerializable("trunk_link", Serializable.class.cast(trunkLink));
        } else {
          throw new UnsupportedOperationException(TrunkLinkCommon.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // With no link set, the key is still written with a null value, so the receiver sees
        // "trunk_link" present but null.
        __result.putSerializable("trunk_link", null);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public TrunkLinkCommon getTrunkLink() {
      // Returns null both when unset and when set to null; equals tells these apart by its
      // key-presence check.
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
      ActionTrunkInstructionFragmentToTrunkAlreadySharedFragment that = (ActionTrunkInstructionFragmentToTrunkAlreadySharedFragment) object;
      if (arguments.containsKey("trunk_link") != that.arguments.containsKey("trunk_link")) {
        return false;
      }
      // Null-safe comparison that delegates to TrunkLinkCommon.equals when this side holds a link.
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
      result = 31 * result + (getTrunkLink() != null ? getTrunkLink().hashCode() : 0);
      // With no link the result is 31*31 + actionId = 961 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTrunkInstructionFragmentToTrunkAlreadySharedFragment(actionId=" + getActionId() + "){"
          + "trunkLink=" + getTrunkLink()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_trunkInstructionFragment_to_trunkAlreadySharedFragment;
    }
  }
}
