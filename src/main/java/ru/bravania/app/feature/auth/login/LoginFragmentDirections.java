/*
 * Builds the navigation requests that leave the login screen for the restore, restore
 * confirmation, help, confirm, captcha and one-time password screens. Three targets take no
 * arguments and are returned as action-only directions that carry just the action id. The restore
 * confirmation, confirm and captcha targets each get an action class whose private map holds their
 * arguments, checked for null on entry. Each of these classes copies its map into a Bundle in
 * getArguments and uses both the arguments and the action id in equals, hashCode and toString.
 */
package ru.bravania.app.feature.auth.login;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import ru.bravania.app.feature.auth.R;

public class LoginFragmentDirections {
  /**
   * No instances; the class only groups the static factories.
   */
  private LoginFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoginFragmentToRestoreFragment() {
    // The target takes no arguments, so the action id alone is enough to navigate.
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_restoreFragment);
  }

  /**
   * The code must not be null; the constructor throws IllegalArgumentException otherwise.
   */
  @NonNull
  public static ActionLoginFragmentToRestoreConfirmFragment actionLoginFragmentToRestoreConfirmFragment(@NonNull String code) {
    return new ActionLoginFragmentToRestoreConfirmFragment(code);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToHelpFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_helpFragment);
  }

  /**
   * Uses the same arguments and keys as the captcha screen's action to the confirm screen, so
   * ConfirmFragmentArgs reads the Bundle the same way whichever screen it came from.
   */
  @NonNull
  public static ActionLoginFragmentToConfirmFragment actionLoginFragmentToConfirmFragment(@NonNull String phone, long contactId, int ttl) {
    return new ActionLoginFragmentToConfirmFragment(phone, contactId, ttl);
  }

  /**
   * The constructor checks all four strings for null in the order username, password, uri, sid,
   * and the first null one throws.
   */
  @NonNull
  public static ActionLoginFragmentToCaptchaFragment actionLoginFragmentToCaptchaFragment(@NonNull String username, @NonNull String password, @NonNull String uri, @NonNull String sid) {
    return new ActionLoginFragmentToCaptchaFragment(username, password, uri, sid);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToOneTimePasswordFragment() {
    // Returns ActionOnlyNavDirections, whose arguments Bundle is empty because the target takes
    // none.
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_oneTimePasswordFragment);
  }

  public static class ActionLoginFragmentToRestoreConfirmFragment implements NavDirections {
    /**
     * Holds only the code key; the constructor always puts it and nothing removes it.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionLoginFragmentToRestoreConfirmFragment(@NonNull String code) {
      if (code == null) {
        throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("code", code);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLoginFragmentToRestoreConfirmFragment setCode(@NonNull String code) {
      // Same null check as the constructor, so the map never holds a null code.
      if (code == null) {
        throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("code", code);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present, so the Bundle always carries the code.
      if (arguments.containsKey("code")) {
        String code = (String) arguments.get("code");
        __result.putString("code", code);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id ties these arguments to one entry of the navigation graph, and it also takes
      // part in equals and hashCode.
      return R.id.action_loginFragment_to_restoreConfirmFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCode() {
      return (String) arguments.get("code");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLoginFragmentToRestoreConfirmFragment that = (ActionLoginFragmentToRestoreConfirmFragment) object;
      // Equality needs the same class, the same code and the same action id.
      if (arguments.containsKey("code") != that.arguments.containsKey("code")) {
        return false;
      }
      if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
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
      // Starting from 1, this step gives 31 + h for a code whose hash is h, and the next step
      // makes the result 31 * (31 + h) + actionId.
      result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id first, then the argument.
      return "ActionLoginFragmentToRestoreConfirmFragment(actionId=" + getActionId() + "){"
          + "code=" + getCode()
          + "}";
    }
  }

  public static class ActionLoginFragmentToConfirmFragment implements NavDirections {
    /**
     * The constructor fills it with phone, contactId and ttl, and no method removes a key, so the
     * unboxing getters below always find a value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionLoginFragmentToConfirmFragment(@NonNull String phone, long contactId, int ttl) {
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      // The long and the int are stored boxed; the casts in getArguments and in the getters unbox
      // them.
      this.arguments.put("contactId", contactId);
      this.arguments.put("ttl", ttl);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLoginFragmentToConfirmFragment setPhone(@NonNull String phone) {
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLoginFragmentToConfirmFragment setContactId(long contactId) {
      // Setters return this, so several values can be changed in one chain before navigation.
      this.arguments.put("contactId", contactId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLoginFragmentToConfirmFragment setTtl(int ttl) {
      this.arguments.put("ttl", ttl);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // The keys phone, contactId and ttl must match those ConfirmFragmentArgs.fromBundle
      // requires, or that call throws.
      Bundle __result = new Bundle();
      if (arguments.containsKey("phone")) {
        String phone = (String) arguments.get("phone");
        __result.putString("phone", phone);
      }
      if (arguments.containsKey("contactId")) {
        long contactId = (long) arguments.get("contactId");
        __result.putLong("contactId", contactId);
      }
      if (arguments.containsKey("ttl")) {
        int ttl = (int) arguments.get("ttl");
        __result.putInt("ttl", ttl);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_loginFragment_to_confirmFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhone() {
      return (String) arguments.get("phone");
    }

    @SuppressWarnings("unchecked")
    public long getContactId() {
      // Unboxes the stored Long. It would throw NullPointerException only if the key were absent,
      // which the constructor prevents.
      return (long) arguments.get("contactId");
    }

    @SuppressWarnings("unchecked")
    public int getTtl() {
      return (int) arguments.get("ttl");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLoginFragmentToConfirmFragment that = (ActionLoginFragmentToConfirmFragment) object;
      if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
        return false;
      }
      if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
        return false;
      }
      if (arguments.containsKey("contactId") != that.arguments.containsKey("contactId")) {
        return false;
      }
      // The ids are compared as primitives after unboxing, so equal ids held in different Long
      // objects still match.
      if (getContactId() != that.getContactId()) {
        return false;
      }
      if (arguments.containsKey("ttl") != that.arguments.containsKey("ttl")) {
        return false;
      }
      if (getTtl() != that.getTtl()) {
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
      result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
      // XORs the upper 32 bits of contactId into the lower ones before the cast, so ids that
      // differ only in their upper bits still change the hash: 4294967296 (2^32) contributes 1,
      // not 0.
      result = 31 * result + (int)(getContactId() ^ (getContactId() >>> 32));
      result = 31 * result + getTtl();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginFragmentToConfirmFragment(actionId=" + getActionId() + "){"
          + "phone=" + getPhone()
          + ", contactId=" + getContactId()
          + ", ttl=" + getTtl()
          + "}";
    }
  }

  public static class ActionLoginFragmentToCaptchaFragment implements NavDirections {
    /**
     * Holds username, password, uri and sid. The constructor puts every key, and a setter can only
     * overwrite one.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionLoginFragmentToCaptchaFragment(@NonNull String username, @NonNull String password, @NonNull String uri, @NonNull String sid) {
      // Each value is checked just before it is stored, so a null password throws after username
      // has been put. The half-built object is never returned, though, because the constructor
      // throws.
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
    @SuppressWarnings("unchecked")
    public ActionLoginFragmentToCaptchaFragment setUsername(@NonNull String username) {
      if (username == null) {
        throw new IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored username; the other three values stay as they were.
      this.arguments.put("username", username);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLoginFragmentToCaptchaFragment setPassword(@NonNull String password) {
      if (password == null) {
        throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("password", password);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLoginFragmentToCaptchaFragment setUri(@NonNull String uri) {
      if (uri == null) {
        throw new IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("uri", uri);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLoginFragmentToCaptchaFragment setSid(@NonNull String sid) {
      if (sid == null) {
        throw new IllegalArgumentException("Argument \"sid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("sid", sid);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Copies all four strings under the keys username, password, uri and sid, which are the
      // names the captcha destination receives.
      Bundle __result = new Bundle();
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
    public int getActionId() {
      return R.id.action_loginFragment_to_captchaFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUsername() {
      // Never null, since both the constructor and setUsername reject null.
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLoginFragmentToCaptchaFragment that = (ActionLoginFragmentToCaptchaFragment) object;
      // For each key, both instances must hold it, and then the two strings are compared with a
      // null-safe equals; the action id is compared last.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines the four string hashes and the action id in a chain that multiplies by 31 at each
      // step, starting from 1, so swapping two values usually changes the result.
      result = 31 * result + (getUsername() != null ? getUsername().hashCode() : 0);
      result = 31 * result + (getPassword() != null ? getPassword().hashCode() : 0);
      result = 31 * result + (getUri() != null ? getUri().hashCode() : 0);
      result = 31 * result + (getSid() != null ? getSid().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id, then all four arguments in the order they are declared.
      return "ActionLoginFragmentToCaptchaFragment(actionId=" + getActionId() + "){"
          + "username=" + getUsername()
          + ", password=" + getPassword()
          + ", uri=" + getUri()
          + ", sid=" + getSid()
          + "}";
    }
  }
}
