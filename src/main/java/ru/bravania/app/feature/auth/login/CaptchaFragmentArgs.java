/*
 * Carries four required string arguments, username, password, uri and sid, between a Bundle and
 * typed getters. fromBundle reads each key and throws IllegalArgumentException when one is missing
 * or null. The Builder applies the same non-null rule in its constructor and setters before build
 * copies its map into a new instance, so an instance from either path holds all four. toBundle
 * writes the keys back, and equals, hashCode and toString work over the same four values.
 */
package ru.bravania.app.feature.auth.login;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

public class CaptchaFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; the values are Strings, hence the unchecked casts in the
   * getters.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map itself.
   */
  private CaptchaFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CaptchaFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder do not affect an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CaptchaFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CaptchaFragmentArgs __result = new CaptchaFragmentArgs();
    // Setting the class loader before any read lets the bundle unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(CaptchaFragmentArgs.class.getClassLoader());
    // containsKey is checked first because getString returns null both for a missing key and for a
    // stored null, and the two cases throw different messages.
    if (bundle.containsKey("username")) {
      String username;
      username = bundle.getString("username");
      if (username == null) {
        throw new IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("username", username);
    } else {
      throw new IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("password")) {
      String password;
      password = bundle.getString("password");
      if (password == null) {
        throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("password", password);
    } else {
      throw new IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("uri")) {
      String uri;
      uri = bundle.getString("uri");
      if (uri == null) {
        throw new IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("uri", uri);
    } else {
      throw new IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("sid")) {
      String sid;
      sid = bundle.getString("sid");
      if (sid == null) {
        throw new IllegalArgumentException("Argument \"sid\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("sid", sid);
    } else {
      throw new IllegalArgumentException("Required argument \"sid\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUsername() {
    // Returns null only if the map lacks the key, which neither fromBundle nor the Builder allows.
    return (String) arguments.get("username");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPassword() {
    return (String) arguments.get("password");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUri() {
    return (String) arguments.get("uri");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSid() {
    return (String) arguments.get("sid");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only if present; an instance built by this class has all four.
    if (arguments.containsKey("username")) {
      String username = (String) arguments.get("username");
      __result.putString("username", username);
    }
    if (arguments.containsKey("password")) {
      String password = (String) arguments.get("password");
      __result.putString("password", password);
    }
    if (arguments.containsKey("uri")) {
      String uri = (String) arguments.get("uri");
      __result.putString("uri", uri);
    }
    if (arguments.containsKey("sid")) {
      String sid = (String) arguments.get("sid");
      __result.putString("sid", sid);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals a
    // CaptchaFragmentArgs.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CaptchaFragmentArgs that = (CaptchaFragmentArgs) object;
    // For each key, presence must match before the values are compared, and the value comparison
    // is null-safe.
    if (arguments.containsKey("username") != that.arguments.containsKey("username")) {
      return false;
    }
    if (getUsername() != null ? !getUsername().equals(that.getUsername()) : that.getUsername() != null) {
      return false;
    }
    if (arguments.containsKey("password") != that.arguments.containsKey("password")) {
      return false;
    }
    if (getPassword() != null ? !getPassword().equals(that.getPassword()) : that.getPassword() != null) {
      return false;
    }
    if (arguments.containsKey("uri") != that.arguments.containsKey("uri")) {
      return false;
    }
    if (getUri() != null ? !getUri().equals(that.getUri()) : that.getUri() != null) {
      return false;
    }
    if (arguments.containsKey("sid") != that.arguments.containsKey("sid")) {
      return false;
    }
    if (getSid() != null ? !getSid().equals(that.getSid()) : that.getSid() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The result is 31^4 + 31^3*h(username) + 31^2*h(password) + 31*h(uri) + h(sid), where 31^4 is
    // 923521 and int overflow wraps. Because equals compares the same four values, equal instances
    // hash alike.
    result = 31 * result + (getUsername() != null ? getUsername().hashCode() : 0);
    result = 31 * result + (getPassword() != null ? getPassword().hashCode() : 0);
    result = 31 * result + (getUri() != null ? getUri().hashCode() : 0);
    result = 31 * result + (getSid() != null ? getSid().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the four values in getter order.
    return "CaptchaFragmentArgs{"
        + "username=" + getUsername()
        + ", password=" + getPassword()
        + ", uri=" + getUri()
        + ", sid=" + getSid()
        + "}";
  }

  /**
   * Starts from an existing instance or from all four values; setters return the builder for
   * chaining.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull CaptchaFragmentArgs original) {
      // Copies the original's entries, so edits here leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String username, @NonNull String password, @NonNull String uri, @NonNull String sid) {
      // Null checks run in parameter order and throw before later values are stored; @NonNull
      // alone does not stop a Java caller from passing null.
      if (username == null) {
        throw new IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("username", username);
      if (password == null) {
        throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("password", password);
      if (uri == null) {
        throw new IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("uri", uri);
      if (sid == null) {
        throw new IllegalArgumentException("Argument \"sid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("sid", sid);
    }

    @NonNull
    public CaptchaFragmentArgs build() {
      // The private constructor copies this map, so the builder can still be changed and reused
      // after build.
      CaptchaFragmentArgs result = new CaptchaFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUsername(@NonNull String username) {
      // Each setter repeats the constructor's null check, so a builder never holds a null value.
      if (username == null) {
        throw new IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("username", username);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPassword(@NonNull String password) {
      if (password == null) {
        throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("password", password);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUri(@NonNull String uri) {
      if (uri == null) {
        throw new IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("uri", uri);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSid(@NonNull String sid) {
      if (sid == null) {
        throw new IllegalArgumentException("Argument \"sid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("sid", sid);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getUsername() {
      // Builder getters read back the current values before build.
      return (String) arguments.get("username");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getPassword() {
      return (String) arguments.get("password");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getUri() {
      return (String) arguments.get("uri");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getSid() {
      return (String) arguments.get("sid");
    }

  }
}
