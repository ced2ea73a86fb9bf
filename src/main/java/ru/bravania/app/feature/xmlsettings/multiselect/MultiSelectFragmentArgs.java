/*
 * Reads the multi-select screen's arguments from a Bundle into a map and hands them out typed.
 * fromBundle checks fieldId before groupName, so when both are missing the error names fieldId. If
 * either key is absent or maps to null, it throws IllegalArgumentException and returns no
 * instance. The getters cast the stored values back to String.
 */
package ru.bravania.app.feature.xmlsettings.multiselect;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.lang.IllegalArgumentException;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

/**
 * Arguments of the multi-select screen: the field it edits and that field's group, both required.
 */
public class MultiSelectFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; only fromBundle fills it.
   */
  private final HashMap arguments = new HashMap();

  private MultiSelectFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MultiSelectFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MultiSelectFragmentArgs __result = new MultiSelectFragmentArgs();
    // Set before any read, so the bundle resolves classes with this class's loader.
    bundle.setClassLoader(MultiSelectFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("fieldId")) {
      String fieldId;
      fieldId = bundle.getString("fieldId");
      if (fieldId == null) {
        throw new IllegalArgumentException("Argument \"fieldId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("fieldId", fieldId);
    } else {
      throw new IllegalArgumentException("Required argument \"fieldId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("groupName")) {
      String groupName;
      groupName = bundle.getString("groupName");
      if (groupName == null) {
        throw new IllegalArgumentException("Argument \"groupName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("groupName", groupName);
    } else {
      throw new IllegalArgumentException("Required argument \"groupName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getFieldId() {
    // Non-null for any instance from fromBundle, which refuses a missing or null fieldId.
    return (String) arguments.get("fieldId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getGroupName() {
    return (String) arguments.get("groupName");
  }
}
