/*
 * Navigation arguments for the FSP-shared screen, kept in a map under the key "items". fromBundle
 * reads and checks the bundle, getItems returns the stored array, and toBundle writes it back, so
 * a round trip through a Bundle keeps the same items.
 */
package ru.bravania.app.feature.sharing.fsp;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import ru.bravania.app.feature.sharing.ItemUserWithSharedDevice;

/**
 * Arguments of the shared-with-FSP screen: the users the device is shared with, under the key
 * "items" (required).
 */
public class FspAccessSharedFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * The constructor is private, so fromBundle is the only way to build an instance and the key is
   * always filled.
   */
  private FspAccessSharedFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FspAccessSharedFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FspAccessSharedFragmentArgs __result = new FspAccessSharedFragmentArgs();
    // Set before reading, so the item class can be found when the Parcelable array is unparcelled.
    bundle.setClassLoader(FspAccessSharedFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("items")) {
      ItemUserWithSharedDevice[] items;
      // getParcelableArray returns Parcelable[], so the elements are copied into a typed array;
      // casting the array itself to ItemUserWithSharedDevice[] would throw ClassCastException.
      Parcelable[] __array = bundle.getParcelableArray("items");
      if (__array != null) {
        items = new ItemUserWithSharedDevice[__array.length];
        System.arraycopy(__array, 0, items, 0, __array.length);
      } else {
        items = null;
      }
      // A present key holding null is rejected like a missing key, so getItems never returns null
      // for an instance from fromBundle.
      if (items == null) {
        throw new IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("items", items);
    } else {
      throw new IllegalArgumentException("Required argument \"items\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ItemUserWithSharedDevice[] getItems() {
    return (ItemUserWithSharedDevice[]) arguments.get("items");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Always true for instances from fromBundle, since it stores the key or throws.
    if (arguments.containsKey("items")) {
      ItemUserWithSharedDevice[] items = (ItemUserWithSharedDevice[]) arguments.get("items");
      __result.putParcelableArray("items", items);
    }
    return __result;
  }
}
