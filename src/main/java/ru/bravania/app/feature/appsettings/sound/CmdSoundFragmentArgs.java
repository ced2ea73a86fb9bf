/*
 * Reads the two string arguments of the command sound screen from a Bundle and writes them back.
 * fromBundle validates each name before storing it. Because the constructor is private, every
 * instance comes from fromBundle and holds non-null title and key, so the getters and toBundle can
 * cast without checks.
 */
package ru.bravania.app.feature.appsettings.sound;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * The title and key that the sound screen's action passes on; both are required.
 */
public class CmdSoundFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CmdSoundFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CmdSoundFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CmdSoundFragmentArgs __result = new CmdSoundFragmentArgs();
    bundle.setClassLoader(CmdSoundFragmentArgs.class.getClassLoader());
    // Checks run in this order, so a bundle with only title fails on key, and one with neither
    // fails on title first.
    for (String name : new String[] {"title", "key"}) {
      if (!bundle.containsKey(name)) {
        throw new IllegalArgumentException("Required argument \"" + name + "\" is missing and does not have an android:defaultValue");
      }
      // A key present with a null value passes containsKey but is rejected here.
      String value = bundle.getString(name);
      if (value == null) {
        throw new IllegalArgumentException("Argument \"" + name + "\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put(name, value);
    }
    return __result;
  }

  @NonNull
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @NonNull
  public String getKey() {
    return (String) arguments.get("key");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    __result.putString("title", getTitle());
    // Writes both values under the same names fromBundle reads, so toBundle followed by fromBundle
    // gives equal values.
    __result.putString("key", getKey());
    return __result;
  }
}
