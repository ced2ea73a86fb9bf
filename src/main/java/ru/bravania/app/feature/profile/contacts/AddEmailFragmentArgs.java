/*
 * Holds the arguments for the add-email screen, which consist of one required boolean,
 * finishOnBack. An instance can be read from a Bundle or a SavedStateHandle, or put together with
 * Builder. It can also be written back to either form. Each of these paths keeps the value in one
 * map keyed by the argument name. Reading throws IllegalArgumentException when the key is absent,
 * because the argument has no default.
 */
package ru.bravania.app.feature.profile.contacts;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AddEmailFragmentArgs implements NavArgs {
  /**
   * The no-arg constructor leaves this map empty. However, fromBundle and fromSavedStateHandle
   * either fill it or throw, so any instance they return holds the key.
   */
  private final HashMap arguments = new HashMap();

  private AddEmailFragmentArgs() {
  }

  /**
   * Copies the builder's entries, so later setFinishOnBack calls on that Builder do not change
   * instances already built.
   */
  private AddEmailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AddEmailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddEmailFragmentArgs __result = new AddEmailFragmentArgs();
    // Sets the class loader the Bundle uses when it unparcels its contents, before any key is
    // read.
    bundle.setClassLoader(AddEmailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("finishOnBack")) {
      // If the key holds a value that is not a boolean, Bundle.getBoolean returns false instead of
      // failing.
      boolean finishOnBack = bundle.getBoolean("finishOnBack");
      __result.arguments.put("finishOnBack", finishOnBack);
    } else {
      throw new IllegalArgumentException("Required argument \"finishOnBack\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static AddEmailFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AddEmailFragmentArgs __result = new AddEmailFragmentArgs();
    if (savedStateHandle.contains("finishOnBack")) {
      // The value is cast to Boolean and unboxed. A null or non-Boolean entry therefore throws
      // NullPointerException or ClassCastException here, not the IllegalArgumentException below.
      boolean finishOnBack = savedStateHandle.get("finishOnBack");
      __result.arguments.put("finishOnBack", finishOnBack);
    } else {
      throw new IllegalArgumentException("Required argument \"finishOnBack\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getFinishOnBack() {
    // This unboxes the map value, so it relies on the key being present, which every public
    // construction path ensures.
    return (boolean) arguments.get("finishOnBack");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("finishOnBack")) {
      boolean finishOnBack = (boolean) arguments.get("finishOnBack");
      __result.putBoolean("finishOnBack", finishOnBack);
    }
    return __result;
  }

  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Returns a new handle holding only this argument. fromSavedStateHandle accepts the handle
    // back, because the stored Boolean unboxes cleanly.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("finishOnBack")) {
      boolean finishOnBack = (boolean) arguments.get("finishOnBack");
      __result.set("finishOnBack", finishOnBack);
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
    AddEmailFragmentArgs that = (AddEmailFragmentArgs) object;
    // Both sides always hold the key, so this check passes and equality rests on the flag value
    // alone.
    if (arguments.containsKey("finishOnBack") != that.arguments.containsKey("finishOnBack")) {
      return false;
    }
    if (getFinishOnBack() != that.getFinishOnBack()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked example: true gives 31 * 1 + 1 = 32 and false gives 31, so the two possible values
    // hash differently.
    result = 31 * result + (getFinishOnBack() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddEmailFragmentArgs{"
        + "finishOnBack=" + getFinishOnBack()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the entries rather than sharing the map, so edits through this Builder leave original
     * unchanged.
     */
    public Builder(@NonNull AddEmailFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The required flag must be given up front. This ensures build never yields an instance
     * without the key.
     */
    public Builder(boolean finishOnBack) {
      this.arguments.put("finishOnBack", finishOnBack);
    }

    @NonNull
    public AddEmailFragmentArgs build() {
      AddEmailFragmentArgs result = new AddEmailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFinishOnBack(boolean finishOnBack) {
      this.arguments.put("finishOnBack", finishOnBack);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getFinishOnBack() {
      return (boolean) arguments.get("finishOnBack");
    }
  }
}
