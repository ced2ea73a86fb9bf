/*
 * Builds the navigation request that moves from the captcha screen to the confirm screen, carrying
 * the phone, contact id and code lifetime. The static factory creates an action object whose
 * private map holds the three values, and its setters may overwrite them before navigation.
 * getArguments copies the values into a Bundle under the keys that ConfirmFragmentArgs.fromBundle
 * reads. The action id ties these arguments to one entry of the navigation graph, and equals,
 * hashCode and toString use both the values and that id.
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

public class CaptchaFragmentDirections {
  /**
   * Private, so the class only holds the static factory and is never instantiated.
   */
  private CaptchaFragmentDirections() {
  }

  /**
   * Rejects a null phone at once through the constructor, so a bad value fails here rather than
   * later, when ConfirmFragmentArgs.fromBundle reads the Bundle.
   */
  @NonNull
  public static ActionCaptchaFragmentToConfirmFragment actionCaptchaFragmentToConfirmFragment(@NonNull String phone, long contactId, int ttl) {
    return new ActionCaptchaFragmentToConfirmFragment(phone, contactId, ttl);
  }

  public static class ActionCaptchaFragmentToConfirmFragment implements NavDirections {
    /**
     * A raw map keyed by argument name. The constructor puts all three keys and no method removes
     * one, so every containsKey check below holds and the unboxing getters never meet a missing
     * value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCaptchaFragmentToConfirmFragment(@NonNull String phone, long contactId, int ttl) {
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      // contactId and ttl are stored boxed as Long and Integer; the (long) and (int) casts in the
      // getters unbox them.
      this.arguments.put("contactId", contactId);
      this.arguments.put("ttl", ttl);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCaptchaFragmentToConfirmFragment setPhone(@NonNull String phone) {
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCaptchaFragmentToConfirmFragment setContactId(long contactId) {
      this.arguments.put("contactId", contactId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCaptchaFragmentToConfirmFragment setTtl(int ttl) {
      this.arguments.put("ttl", ttl);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // The keys must match those ConfirmFragmentArgs.fromBundle reads, because a missing key
      // makes that call throw.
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
      return R.id.action_captchaFragment_to_confirmFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhone() {
      return (String) arguments.get("phone");
    }

    @SuppressWarnings("unchecked")
    public long getContactId() {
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
      ActionCaptchaFragmentToConfirmFragment that = (ActionCaptchaFragmentToConfirmFragment) object;
      if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
        return false;
      }
      if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
        return false;
      }
      if (arguments.containsKey("contactId") != that.arguments.containsKey("contactId")) {
        return false;
      }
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
      // Folds the 64-bit id into an int. contactId 5 gives 5, while 4294967296 (2^32) gives 1: the
      // shift moves its upper word down, the XOR joins it to the lower word, and the cast keeps
      // only the low 32 bits.
      result = 31 * result + (int)(getContactId() ^ (getContactId() >>> 32));
      result = 31 * result + getTtl();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCaptchaFragmentToConfirmFragment(actionId=" + getActionId() + "){"
          + "phone=" + getPhone()
          + ", contactId=" + getContactId()
          + ", ttl=" + getTtl()
          + "}";
    }
  }
}
