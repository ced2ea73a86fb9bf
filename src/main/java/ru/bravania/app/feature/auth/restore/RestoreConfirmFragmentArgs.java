/*
 * Typed access to the single required code argument of the restore confirmation destination:
 * fromBundle reads it from a Bundle, toBundle writes it back and Builder creates instances in
 * code. Unlike the email of the registration form, code has no default, so fromBundle fails when
 * it is missing or null and each public Builder constructor takes either a code or an existing
 * instance. Every instance therefore holds a non-null code.
 */
package ru.bravania.app.feature.auth.restore;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

public class RestoreConfirmFragmentArgs implements NavArgs {
  /**
   * Argument map keyed by name; every construction path puts a non-null code into it before an
   * instance is returned.
   */
  private final HashMap arguments = new HashMap();

  private RestoreConfirmFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RestoreConfirmFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so later setCode calls on the Builder leave built instances
    // unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RestoreConfirmFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RestoreConfirmFragmentArgs __result = new RestoreConfirmFragmentArgs();
    bundle.setClassLoader(RestoreConfirmFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("code")) {
      String code;
      code = bundle.getString("code");
      // A present key mapped to null is rejected just like a missing key, so getCode never returns
      // null for an instance read from a Bundle.
      if (code == null) {
        throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("code", code);
    } else {
      // There is no default to fall back on, so navigating here without a code fails as soon as
      // the arguments are read, with IllegalArgumentException.
      throw new IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCode() {
    return (String) arguments.get("code");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every instance holds code, as fromBundle and both Builder constructors guarantee, so this
    // check always passes and the Bundle always gets the key.
    if (arguments.containsKey("code")) {
      String code = (String) arguments.get("code");
      __result.putString("code", code);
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
    RestoreConfirmFragmentArgs that = (RestoreConfirmFragmentArgs) object;
    // Both sides always hold code, so in practice equality comes down to the string comparison
    // below.
    if (arguments.containsKey("code") != that.arguments.containsKey("code")) {
      return false;
    }
    if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With code "abc" the hash is 31 + "abc".hashCode(); equal codes always give equal hashes,
    // matching equals.
    result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RestoreConfirmFragmentArgs{"
        + "code=" + getCode()
        + "}";
  }

  /**
   * Mutable builder; either constructor leaves code in the map, so build() never yields an
   * instance without it.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RestoreConfirmFragmentArgs original) {
      // putAll copies the map, so setCode on this builder does not change the original instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String code) {
      if (code == null) {
        // Rejects a null code at construction, which keeps the invariant that every built instance
        // has a non-null code.
        throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("code", code);
    }

    @NonNull
    public RestoreConfirmFragmentArgs build() {
      // Each build() hands the current map to the private constructor, which copies it, so one
      // builder can produce several independent instances.
      RestoreConfirmFragmentArgs result = new RestoreConfirmFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCode(@NonNull String code) {
      if (code == null) {
        // Same null check as the constructor, so replacing the code can never remove it or set it
        // to null.
        throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("code", code);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getCode() {
      return (String) arguments.get("code");
    }

  }
}
