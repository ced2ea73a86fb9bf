/*
 * Reads and writes the confirm screen's navigation arguments: phone, contactId and ttl. fromBundle
 * checks that each one is present and that phone is not null, then copies them into a private map
 * that the typed getters unbox; toBundle writes them back under the same keys. The Builder starts
 * from an existing instance or from three explicit values and lets them be changed. build copies
 * the builder's map into a new instance, so later builder changes do not alter it. equals and
 * hashCode compare only the three values.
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

public class ConfirmFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which then fills the map.
   */
  private ConfirmFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ConfirmFragmentArgs(HashMap argumentsMap) {
    // Copies the map instead of keeping it, so the Builder that passed it can go on changing its
    // own map.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConfirmFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConfirmFragmentArgs __result = new ConfirmFragmentArgs();
    // Set before any value is read, so values are unparcelled with this app's class loader.
    bundle.setClassLoader(ConfirmFragmentArgs.class.getClassLoader());
    // Every argument is required: a missing key throws IllegalArgumentException, so a Bundle that
    // lacks phone, contactId or ttl cannot produce an instance.
    if (bundle.containsKey("phone")) {
      String phone;
      phone = bundle.getString("phone");
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phone", phone);
    } else {
      throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("contactId")) {
      long contactId;
      // Only presence is checked; if the key holds a value of another type, Bundle.getLong returns
      // 0.
      contactId = bundle.getLong("contactId");
      __result.arguments.put("contactId", contactId);
    } else {
      throw new IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("ttl")) {
      int ttl;
      ttl = bundle.getInt("ttl");
      __result.arguments.put("ttl", ttl);
    } else {
      throw new IllegalArgumentException("Required argument \"ttl\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPhone() {
    return (String) arguments.get("phone");
  }

  @SuppressWarnings("unchecked")
  public long getContactId() {
    // fromBundle and both Builder constructors put all three keys, so this unboxing finds a value.
    // The private no-argument constructor leaves the map empty, but only fromBundle uses it, and
    // fromBundle either fills every key or throws.
    return (long) arguments.get("contactId");
  }

  @SuppressWarnings("unchecked")
  public int getTtl() {
    return (int) arguments.get("ttl");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes the same keys that fromBundle reads, so fromBundle(args.toBundle()) gives an equal
    // instance.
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ConfirmFragmentArgs that = (ConfirmFragmentArgs) object;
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
    // XORs the upper 32 bits of the long into the lower ones before the cast. For example,
    // contactId 5 adds 5, the same value Long.hashCode gives.
    result = 31 * result + (int)(getContactId() ^ (getContactId() >>> 32));
    result = 31 * result + getTtl();
    return result;
  }

  @Override
  public String toString() {
    return "ConfirmFragmentArgs{"
        + "phone=" + getPhone()
        + ", contactId=" + getContactId()
        + ", ttl=" + getTtl()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so changes made through this builder leave the original
     * unchanged.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull ConfirmFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Rejects a null phone up front, matching the non-null check that fromBundle applies.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull String phone, long contactId, int ttl) {
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      this.arguments.put("contactId", contactId);
      this.arguments.put("ttl", ttl);
    }

    @NonNull
    public ConfirmFragmentArgs build() {
      ConfirmFragmentArgs result = new ConfirmFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPhone(@NonNull String phone) {
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setContactId(long contactId) {
      this.arguments.put("contactId", contactId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTtl(int ttl) {
      this.arguments.put("ttl", ttl);
      return this;
    }

    /**
     * Reads the builder's current value, which already reflects any setter called so far.
     */
    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getPhone() {
      return (String) arguments.get("phone");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public long getContactId() {
      return (long) arguments.get("contactId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getTtl() {
      return (int) arguments.get("ttl");
    }

  }
}
