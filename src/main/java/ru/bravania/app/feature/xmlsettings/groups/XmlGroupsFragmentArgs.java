/*
 * Carries the group screen's one argument, groupName, between a Bundle and typed access.
 * fromBundle checks the value and copies it into the arguments map, and getGroupName reads it
 * back. toBundle writes it out under the same key, so a round trip keeps it. equals, hashCode and
 * toString all read the value through getGroupName.
 */
package ru.bravania.app.feature.xmlsettings.groups;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

public class XmlGroupsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private XmlGroupsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private XmlGroupsFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the passed map don't reach these arguments.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static XmlGroupsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    XmlGroupsFragmentArgs __result = new XmlGroupsFragmentArgs();
    // Sets this class's loader on the bundle before any read, so any values it unparcels resolve
    // their classes here.
    bundle.setClassLoader(XmlGroupsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("groupName")) {
      String groupName;
      groupName = bundle.getString("groupName");
      // A key that is present with a null value is refused like a missing key, which keeps
      // getGroupName non-null.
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
  public String getGroupName() {
    return (String) arguments.get("groupName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the key only when it is present; arguments built by fromBundle always have it.
    if (arguments.containsKey("groupName")) {
      String groupName = (String) arguments.get("groupName");
      __result.putString("groupName", groupName);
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
    XmlGroupsFragmentArgs that = (XmlGroupsFragmentArgs) object;
    if (arguments.containsKey("groupName") != that.arguments.containsKey("groupName")) {
      return false;
    }
    // Compares the values null-safely, after the presence check above.
    if (getGroupName() != null ? !getGroupName().equals(that.getGroupName()) : that.getGroupName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The result is 31 plus the name's hash, so equal names give equal hashes, as equals requires.
    result = 31 * result + (getGroupName() != null ? getGroupName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "XmlGroupsFragmentArgs{"
        + "groupName=" + getGroupName()
        + "}";
  }
}
