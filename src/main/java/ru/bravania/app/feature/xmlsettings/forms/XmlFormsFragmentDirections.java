/*
 * Builds the navigation request that takes the forms screen to the groups screen, carrying one
 * group name. The static factory creates an action object that checks the name is non-null and
 * keeps it in a map. getArguments copies it into a Bundle under the same key, and getActionId
 * supplies a fixed resource id. equals, hashCode and toString combine the stored name with that
 * id, so two requests with the same name compare equal.
 */
package ru.bravania.app.feature.xmlsettings.forms;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.bravania.app.feature.xmlsettings.R;

public class XmlFormsFragmentDirections {
  /**
   * The private constructor means the outer class is never instantiated; it only offers the static
   * factory.
   */
  private XmlFormsFragmentDirections() {
  }

  @NonNull
  public static ActionFormsFragmentToGroupsFragment actionFormsFragmentToGroupsFragment(
      @NonNull String groupName) {
    return new ActionFormsFragmentToGroupsFragment(groupName);
  }

  public static class ActionFormsFragmentToGroupsFragment implements NavDirections {
    /**
     * Raw map keyed by argument name, holding the one "groupName" entry: the constructor puts it
     * and setGroupName replaces it.
     */
    private final HashMap arguments = new HashMap();

    private ActionFormsFragmentToGroupsFragment(@NonNull String groupName) {
      // The annotation does not stop a null at runtime, so this check throws before anything is
      // stored.
      if (groupName == null) {
        throw new IllegalArgumentException("Argument \"groupName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupName", groupName);
    }

    @NonNull
    public ActionFormsFragmentToGroupsFragment setGroupName(@NonNull String groupName) {
      if (groupName == null) {
        throw new IllegalArgumentException("Argument \"groupName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupName", groupName);
      // Returns this so that setter calls can be chained.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // Only keys present in the map are copied. The constructor always stores groupName, so the
      // Bundle always carries it.
      if (arguments.containsKey("groupName")) {
        String groupName = (String) arguments.get("groupName");
        __outArguments.putString("groupName", groupName);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getGroupName() {
      return (String) arguments.get("groupName");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionFormsFragmentToGroupsFragment that = (ActionFormsFragmentToGroupsFragment) object;
      if (arguments.containsKey("groupName") != that.arguments.containsKey("groupName")) {
        return false;
      }
      // Compares by value, with a null-safe branch where two nulls count as equal.
      if (getGroupName() != null ? !getGroupName().equals(that.getGroupName()) : that.getGroupName() != null) {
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
      // Example: a groupName of "a" hashes to 97, so the result is 31*(31+97) + actionId = 3968 +
      // actionId.
      result = 31 * result + (getGroupName() != null ? getGroupName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFormsFragmentToGroupsFragment(actionId=" + getActionId() + "){"
          + "groupName=" + getGroupName()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_formsFragment_to_groupsFragment;
    }
  }
}
