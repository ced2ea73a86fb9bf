/*
 * Holds the single nullable trunk_link argument, a TrunkLinkCommon, for the already-shared trunk
 * screen, and converts it between a Bundle, a SavedStateHandle and a Builder. fromBundle and
 * fromSavedStateHandle always store the key, putting null when it is absent, so getTrunkLink
 * returns null rather than failing. toBundle and toSavedStateHandle write the value back as
 * Parcelable or Serializable, depending on what TrunkLinkCommon implements. Instances have no
 * setters, so Builder copies an existing instance's map to change the value without touching the
 * original.
 */
package ru.bravania.app.feature.sharing.trunk.alreadyshared;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.bravania.app.feature.sharing.trunk.model.TrunkLinkCommon;

public class TrunkAlreadySharedFragmentArgs implements NavArgs {
  /**
   * Maps argument names to values. Instances from fromBundle or fromSavedStateHandle always
   * contain the trunk_link key, while a Builder-made instance contains it only if setTrunkLink was
   * called.
   */
  private final HashMap arguments = new HashMap();

  private TrunkAlreadySharedFragmentArgs() {
  }

  private TrunkAlreadySharedFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static TrunkAlreadySharedFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TrunkAlreadySharedFragmentArgs __result = new TrunkAlreadySharedFragmentArgs();
    // Setting the class loader lets the Bundle unparcel TrunkLinkCommon with this module's
    // classes, so it has to happen before bundle.get reads the value.
    bundle.setClassLoader(TrunkAlreadySharedFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("trunk_link")) {
      // The check tests the declared class, not the value. If TrunkLinkCommon implemented neither
      // interface, every bundle carrying the key would throw UnsupportedOperationException, even
      // one holding null.
      if (Parcelable.class.isAssignableFrom(TrunkLinkCommon.class) || Serializable.class.isAssignableFrom(TrunkLinkCommon.class)) {
        TrunkLinkCommon trunkLink = (TrunkLinkCommon) bundle.get("trunk_link");
        __result.arguments.put("trunk_link", trunkLink);
      } else {
        throw new UnsupportedOperationException(TrunkLinkCommon.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is recorded as an explicit null, so containsKey stays true and equals treats
      // this instance like one read from a bundle holding null.
      __result.arguments.put("trunk_link", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TrunkAlreadySharedFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TrunkAlreadySharedFragmentArgs __result = new TrunkAlreadySharedFragmentArgs();
    // Unlike fromBundle, this path does no interface check and casts the stored value directly, so
    // a value of the wrong type surfaces as ClassCastException.
    if (savedStateHandle.contains("trunk_link")) {
      TrunkLinkCommon trunkLink = (TrunkLinkCommon) savedStateHandle.get("trunk_link");
      __result.arguments.put("trunk_link", trunkLink);
    } else {
      __result.arguments.put("trunk_link", null);
    }
    return __result;
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public TrunkLinkCommon getTrunkLink() {
    return (TrunkLinkCommon) arguments.get("trunk_link");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("trunk_link")) {
      TrunkLinkCommon trunkLink = (TrunkLinkCommon) arguments.get("trunk_link");
      // A null link takes the Parcelable branch whatever the type, since casting null always
      // succeeds. A non-null value is tried as Parcelable first, then as Serializable.
      if (Parcelable.class.isAssignableFrom(TrunkLinkCommon.class) || trunkLink == null) {
        __result.putParcelable("trunk_link", (Parcelable) Parcelable.class.cast(trunkLink));
      } else if (Serializable.class.isAssignableFrom(TrunkLinkCommon.class)) {
        __result.putSerializable("trunk_link", (Serializable) Serializable.class.cast(trunkLink));
      } else {
        throw new UnsupportedOperationException(TrunkLinkCommon.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Reached by a Builder-made instance whose trunk link was never set; the Bundle then still
      // gets the key with a null value.
      __result.putSerializable("trunk_link", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("trunk_link")) {
      TrunkLinkCommon trunkLink = (TrunkLinkCommon) arguments.get("trunk_link");
      // Mirrors the branch order of toBundle, so both containers receive the value under the same
      // key with the same type handling.
      if (Parcelable.class.isAssignableFrom(TrunkLinkCommon.class) || trunkLink == null) {
        __result.set("trunk_link", (Parcelable) Parcelable.class.cast(trunkLink));
      } else if (Serializable.class.isAssignableFrom(TrunkLinkCommon.class)) {
        __result.set("trunk_link", (Serializable) Serializable.class.cast(trunkLink));
      } else {
        throw new UnsupportedOperationException(TrunkLinkCommon.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("trunk_link", null);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TrunkAlreadySharedFragmentArgs that = (TrunkAlreadySharedFragmentArgs) object;
    if (arguments.containsKey("trunk_link") != that.arguments.containsKey("trunk_link")) {
      return false;
    }
    // Compares links with TrunkLinkCommon.equals, and two null links count as equal.
    if (getTrunkLink() != null ? !getTrunkLink().equals(that.getTrunkLink()) : that.getTrunkLink() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null link gives 31*1 + 0 = 31. A non-null link gives 31 plus the link's own hashCode.
    result = 31 * result + (getTrunkLink() != null ? getTrunkLink().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TrunkAlreadySharedFragmentArgs{" +
        "trunkLink=" + getTrunkLink() +
        "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Copies the entries into the builder's own map, so later setTrunkLink calls do not change the
     * original instance.
     */
    public Builder(@NonNull TrunkAlreadySharedFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public TrunkAlreadySharedFragmentArgs build() {
      // The private constructor copies the map again, so setting more values on the builder after
      // build() leaves the built args untouched.
      TrunkAlreadySharedFragmentArgs result = new TrunkAlreadySharedFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTrunkLink(@Nullable TrunkLinkCommon trunkLink) {
      this.arguments.put("trunk_link", trunkLink);
      return this;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public TrunkLinkCommon getTrunkLink() {
      return (TrunkLinkCommon) arguments.get("trunk_link");
    }
  }
}
