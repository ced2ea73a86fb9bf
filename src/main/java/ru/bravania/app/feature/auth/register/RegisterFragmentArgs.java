/*
 * Typed access to the registration form's navigation arguments: fromBundle reads the single email
 * argument from a Bundle, toBundle writes it back, and Builder assembles an instance in code.
 * Email is optional and falls back to an empty string when the Bundle lacks the key, while a key
 * present with a null value is rejected. Equality and hashing follow the email value, so instances
 * read from equal Bundles compare equal.
 */
package ru.bravania.app.feature.auth.register;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

public class RegisterFragmentArgs implements NavArgs {
  /**
   * Argument map keyed by name; whether the email key exists matters to toBundle and equals, not
   * just its value.
   */
  private final HashMap arguments = new HashMap();

  private RegisterFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RegisterFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so setEmail calls on a Builder after build() leave instances
    // already built unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RegisterFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RegisterFragmentArgs __result = new RegisterFragmentArgs();
    bundle.setClassLoader(RegisterFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("email")) {
      String email;
      email = bundle.getString("email");
      // A present key mapped to null throws, unlike a missing key, which takes the default below.
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("email", email);
    } else {
      // For example, a Bundle without email yields getEmail() == "", while one holding email "x"
      // yields "x"; every instance from fromBundle therefore contains the key.
      __result.arguments.put("email", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getEmail() {
    return (String) arguments.get("email");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Instances from fromBundle always hold email, but one built from a no-arg Builder without
    // setEmail does not, and the else branch writes the empty default for it.
    if (arguments.containsKey("email")) {
      String email = (String) arguments.get("email");
      __result.putString("email", email);
    } else {
      __result.putString("email", "");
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
    RegisterFragmentArgs that = (RegisterFragmentArgs) object;
    // An instance without the email key differs from one holding any email, even an empty one,
    // although both write the same Bundle.
    if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
      return false;
    }
    if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With email "a" the hash is 31 + "a".hashCode(); a missing email contributes 0, giving 31.
    result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RegisterFragmentArgs{"
        + "email=" + getEmail()
        + "}";
  }

  /**
   * Mutable builder; the copy constructor starts from an existing instance's map so one argument
   * can change without altering the original.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RegisterFragmentArgs original) {
      // putAll copies the map, so later setEmail calls on this builder do not reach the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public RegisterFragmentArgs build() {
      // Each build() hands the current map to the private constructor, which copies it, so one
      // builder can produce several independent instances.
      RegisterFragmentArgs result = new RegisterFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setEmail(@NonNull String email) {
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("email", email);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getEmail() {
      return (String) arguments.get("email");
    }

  }
}
