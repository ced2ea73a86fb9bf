/*
 * Holds the single boolean navigation argument "check_link" for the trunk instruction screen and
 * converts it between a Bundle, a SavedStateHandle and this object. fromBundle and
 * fromSavedStateHandle read the key into a private map, and toBundle and toSavedStateHandle write
 * it back out. The Builder copies and edits the same kind of map before build wraps it in a new
 * instance. Wherever the key is absent, every path falls back to true.
 */
package ru.bravania.app.feature.sharing.trunk.instruction;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TrunkInstructionFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the only key ever stored is "check_link", holding a Boolean.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private TrunkInstructionFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TrunkInstructionFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later edits to the Builder's map do not reach an instance it
    // already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TrunkInstructionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TrunkInstructionFragmentArgs __result = new TrunkInstructionFragmentArgs();
    bundle.setClassLoader(TrunkInstructionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("check_link")) {
      boolean checkLink;
      checkLink = bundle.getBoolean("check_link");
      __result.arguments.put("check_link", checkLink);
    } else {
      // A Bundle without the key still yields an explicit true entry, so an empty Bundle gives
      // getCheckLink() == true.
      __result.arguments.put("check_link", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TrunkInstructionFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TrunkInstructionFragmentArgs __result = new TrunkInstructionFragmentArgs();
    if (savedStateHandle.contains("check_link")) {
      boolean checkLink;
      // The value is unboxed into a primitive, so the stored entry must be a non-null Boolean.
      checkLink = savedStateHandle.get("check_link");
      __result.arguments.put("check_link", checkLink);
    } else {
      __result.arguments.put("check_link", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getCheckLink() {
    // The fallback matters only for instances built by a Builder that never called setCheckLink;
    // both from* methods always store the key.
    if (!arguments.containsKey("check_link")) {
      return true;
    }
    return (boolean) arguments.get("check_link");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both branches write the key, so the produced Bundle always carries "check_link" even when
    // this object's map lacks it.
    if (arguments.containsKey("check_link")) {
      boolean checkLink = (boolean) arguments.get("check_link");
      __result.putBoolean("check_link", checkLink);
    } else {
      __result.putBoolean("check_link", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("check_link")) {
      boolean checkLink = (boolean) arguments.get("check_link");
      __result.set("check_link", checkLink);
    } else {
      __result.set("check_link", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TrunkInstructionFragmentArgs that = (TrunkInstructionFragmentArgs) object;
    // Key presence is compared first, so a Builder-built instance without the key differs from one
    // holding an explicit true, though both report true.
    if (arguments.containsKey("check_link") != that.arguments.containsKey("check_link")) {
      return false;
    }
    if (getCheckLink() != that.getCheckLink()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the effective value is hashed: 31*1+1 = 32 for true and 31 for false.
    result = 31 * result + (getCheckLink() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TrunkInstructionFragmentArgs{"
        + "checkLink=" + getCheckLink()
        + "}";
  }

  /**
   * Starts empty or from a copy of an existing instance's map, so edits never change the original.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(TrunkInstructionFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public TrunkInstructionFragmentArgs build() {
      // The constructor copies this map, so the builder can keep being edited and reused after
      // build.
      TrunkInstructionFragmentArgs result = new TrunkInstructionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCheckLink(boolean checkLink) {
      this.arguments.put("check_link", checkLink);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getCheckLink() {
      if (!arguments.containsKey("check_link")) {
        return true;
      }
      return (boolean) arguments.get("check_link");
    }
  }
}
