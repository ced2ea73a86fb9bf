/*
 * Builds the navigation actions that leave the Fsp access sharing fragment for the Android
 * Navigation component. One action carries a required ItemUserWithSharedDevice array, which it
 * keeps in a map and writes into a Bundle as a Parcelable array when the navigator calls
 * getArguments. The other action carries no arguments and is a plain ActionOnlyNavDirections. The
 * private constructor keeps the outer class a holder of static factory methods only.
 */
package ru.bravania.app.feature.sharing.fsp;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.Arrays;
import java.util.HashMap;

import ru.bravania.app.feature.sharing.ItemUserWithSharedDevice;
import ru.bravania.app.feature.sharing.R;

public class FspAccessSharingFragmentDirections {
  private FspAccessSharingFragmentDirections() {
  }

  /**
   * The action's constructor rejects a null array, so every returned action already holds an items
   * array.
   */
  public static ActionFspAccessSharingFragmentToFspAccessSharedFragment actionFspAccessSharingFragmentToFspAccessSharedFragment(
      ItemUserWithSharedDevice[] items) {
    return new ActionFspAccessSharingFragmentToFspAccessSharedFragment(items);
  }

  public static NavDirections actionFspAccessSharingFragmentToOpenAccessConfirmationFragment() {
    return new ActionOnlyNavDirections(R.id.action_fspAccessSharingFragment_to_openAccessConfirmationFragment);
  }

  public static class ActionFspAccessSharingFragmentToFspAccessSharedFragment implements NavDirections {
    /**
     * Maps each argument name to its value. The constructor always stores items, so
     * containsKey("items") is true for every instance.
     */
    private final HashMap arguments = new HashMap();

    private ActionFspAccessSharingFragmentToFspAccessSharedFragment(
        ItemUserWithSharedDevice[] items) {
      // The items argument is required, so a null array fails fast with IllegalArgumentException
      // instead of reaching the destination.
      if (items == null) {
        throw new IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("items", items);
    }

    /**
     * Replaces the array on this same instance and returns it for chaining. It applies the same
     * null check as the constructor.
     */
    @NonNull
    public ActionFspAccessSharingFragmentToFspAccessSharedFragment setItems(
        @NonNull ItemUserWithSharedDevice[] items) {
      if (items == null) {
        throw new IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("items", items);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("items")) {
        ItemUserWithSharedDevice[] items = (ItemUserWithSharedDevice[]) arguments.get("items");
        // The cast to Parcelable[] succeeds at runtime only when the array's component type is
        // Parcelable. The destination reads the array back under the key "items".
        __result.putParcelableArray("items", (Parcelable[]) items);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ItemUserWithSharedDevice[] getItems() {
      return (ItemUserWithSharedDevice[]) arguments.get("items");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFspAccessSharingFragmentToFspAccessSharedFragment that = (ActionFspAccessSharingFragmentToFspAccessSharedFragment) object;
      if (arguments.containsKey("items") != that.arguments.containsKey("items")) {
        return false;
      }
      // For arrays, equals is reference identity, so two actions are equal only when they hold the
      // same array instance and the same action id.
      if (getItems() != null ? !getItems().equals(that.getItems()) : that.getItems() != null) {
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
      // Arrays.hashCode hashes the contents. For example, an empty array hashes to 1, giving
      // 31*(31*1 + 1) + actionId = 992 + actionId.
      result = 31 * result + (Arrays.hashCode(getItems()));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Concatenating an array uses its default toString, so the output shows the array type and
      // identity hash rather than the items.
      return "ActionFspAccessSharingFragmentToFspAccessSharedFragment(actionId=" + getActionId() + "){" +
          "items=" + getItems() +
          "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_fspAccessSharingFragment_to_fspAccessSharedFragment;
    }
  }
}
