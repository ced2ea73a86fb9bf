/*
 * Builds the navigation action from the trunk access confirmation screen to the already-shared
 * screen, carrying an optional trunk link. The factory returns a mutable action object, and
 * callers chain setTrunkLink before handing it to navigation, which reads getActionId and
 * getArguments. Arguments stay in a map until getArguments copies them into a Bundle under the key
 * trunk_link. The put method is chosen by whether TrunkLinkCommon is Parcelable or Serializable.
 * Equality and hashing cover the link and the action id, so two actions with equal links compare
 * equal.
 */
package ru.bravania.app.feature.sharing.confirmation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.bravania.app.feature.sharing.R;
import ru.bravania.app.feature.sharing.trunk.model.TrunkLinkCommon;

public class OpenTrunkAccessConfirmationFragmentDirections {
  private OpenTrunkAccessConfirmationFragmentDirections() {
  }

  @NonNull
  public static ActionOpenTrunkAccessConfirmationFragmentToTrunkAlreadySharedFragment actionOpenTrunkAccessConfirmationFragmentToTrunkAlreadySharedFragment(
      ) {
    return new ActionOpenTrunkAccessConfirmationFragmentToTrunkAlreadySharedFragment();
  }

  public static class ActionOpenTrunkAccessConfirmationFragmentToTrunkAlreadySharedFragment implements NavDirections {
    /**
     * Holds the arguments set so far; a missing key is distinct from a key mapped to null, and
     * equals tests that difference.
     */
    private final HashMap arguments = new HashMap();

    private ActionOpenTrunkAccessConfirmationFragmentToTrunkAlreadySharedFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionOpenTrunkAccessConfirmationFragmentToTrunkAlreadySharedFragment setTrunkLink(
        TrunkLinkCommon trunkLink) {
      // Stores the link even when it is null and returns this, so calls can be chained.
      this.arguments.put("trunk_link", trunkLink);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("trunk_link")) {
        TrunkLinkCommon trunkLink = (TrunkLinkCommon) arguments.get("trunk_link");
        // The test is on the declared class, not the value, so a null link also takes the
        // Parcelable path and is stored as a null parcelable.
        if (Parcelable.class.isAssignableFrom(TrunkLinkCommon.class) || trunkLink == null) {
          __result.putParcelable("trunk_link", Parcelable.class.cast(trunkLink));
        } else if (Serializable.class.isAssignableFrom(TrunkLinkCommon.class)) {
          __result.putSerializable("trunk_link", Serializable.class.cast(trunkLink));
        } else {
          // Reached only if TrunkLinkCommon is neither Parcelable nor Serializable; that is fixed
          // for the class, so every call with a set link would then fail.
          throw new UnsupportedOperationException(TrunkLinkCommon.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset link still puts the trunk_link key with a null value, so the destination always
        // finds the key.
        __result.putSerializable("trunk_link", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_openTrunkAccessConfirmationFragment_to_trunkAlreadySharedFragment;
    }

    @SuppressWarnings("unchecked")
    public TrunkLinkCommon getTrunkLink() {
      return (TrunkLinkCommon) arguments.get("trunk_link");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOpenTrunkAccessConfirmationFragmentToTrunkAlreadySharedFragment that = (ActionOpenTrunkAccessConfirmationFragmentToTrunkAlreadySharedFragment) object;
      // An action whose link was set to null differs from one never set, even though getTrunkLink
      // returns null for both.
      if (arguments.containsKey("trunk_link") != that.arguments.containsKey("trunk_link")) {
        return false;
      }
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
      // With a null link: result is 31 * 1 + 0 = 31, then 31 * 31 + actionId = 961 + actionId.
      result = 31 * result + (getTrunkLink() != null ? getTrunkLink().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOpenTrunkAccessConfirmationFragmentToTrunkAlreadySharedFragment(actionId=" + getActionId() + "){"
          + "trunkLink=" + getTrunkLink()
          + "}";
    }
  }
}
