/*
 * Builds the navigation request that takes the groups screen to the multiselect screen, carrying a
 * field id and a group name. The static factory creates an action object that checks both values
 * are non-null and keeps them in a map. Setters replace either value and return the same object.
 * getArguments copies both values into a Bundle, and getActionId supplies a fixed resource id.
 * equals, hashCode and toString combine both arguments with that id.
 */
package ru.bravania.app.feature.xmlsettings.groups;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.bravania.app.feature.xmlsettings.R;

public class XmlGroupsFragmentDirections {
  /**
   * The private constructor means the outer class is never instantiated; it only offers the static
   * factory.
   */
  private XmlGroupsFragmentDirections() {
  }

  @NonNull
  public static ActionGroupsFragmentToMultiselectFragment actionGroupsFragmentToMultiselectFragment(
      @NonNull String fieldId, @NonNull String groupName) {
    return new ActionGroupsFragmentToMultiselectFragment(fieldId, groupName);
  }

  public static class ActionGroupsFragmentToMultiselectFragment implements NavDirections {
    /**
     * Raw map keyed by argument name, holding "fieldId" and "groupName". Both are set in the
     * constructor, so both keys are always present afterwards.
     */
    private final HashMap arguments = new HashMap();

    private ActionGroupsFragmentToMultiselectFragment(@NonNull String fieldId,
        @NonNull String groupName) {
      // fieldId is checked and stored before groupName is checked. A null groupName still throws,
      // and the half-filled object is never returned.
      if (fieldId == null) {
        throw new IllegalArgumentException("Argument \"fieldId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fieldId", fieldId);
      if (groupName == null) {
        throw new IllegalArgumentException("Argument \"groupName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupName", groupName);
    }

    @NonNull
    public ActionGroupsFragmentToMultiselectFragment setFieldId(@NonNull String fieldId) {
      if (fieldId == null) {
        throw new IllegalArgumentException("Argument \"fieldId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fieldId", fieldId);
      // Returns this so that setFieldId and setGroupName can be chained.
      return this;
    }

    @NonNull
    public ActionGroupsFragmentToMultiselectFragment setGroupName(@NonNull String groupName) {
      if (groupName == null) {
        throw new IllegalArgumentException("Argument \"groupName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupName", groupName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // Each key is copied only if present. Both are always present, so the Bundle carries both
      // strings under their own names.
      if (arguments.containsKey("fieldId")) {
        String fieldId = (String) arguments.get("fieldId");
        __outArguments.putString("fieldId", fieldId);
      }
      if (arguments.containsKey("groupName")) {
        String groupName = (String) arguments.get("groupName");
        __outArguments.putString("groupName", groupName);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getFieldId() {
      // The value comes back uncast-checked from the raw map. It is a String only because every
      // setter puts a String.
      return (String) arguments.get("fieldId");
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

      ActionGroupsFragmentToMultiselectFragment that = (ActionGroupsFragmentToMultiselectFragment) object;
      // Key presence is compared first and then values, field by field. A difference in either
      // argument, or in the action id, makes the requests unequal.
      if (arguments.containsKey("fieldId") != that.arguments.containsKey("fieldId")) {
        return false;
      }
      if (getFieldId() != null ? !getFieldId().equals(that.getFieldId()) : that.getFieldId() != null) {
        return false;
      }
      if (arguments.containsKey("groupName") != that.arguments.containsKey("groupName")) {
        return false;
      }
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
      // Example: with field hash f and group hash g, the result is 31*(31*(31+f)+g)+actionId,
      // which is 29791 + 961f + 31g + actionId. Int overflow wraps silently.
      result = 31 * result + (getFieldId() != null ? getFieldId().hashCode() : 0);
      result = 31 * result + (getGroupName() != null ? getGroupName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Output reads like ActionGroupsFragmentToMultiselectFragment(actionId=N){fieldId=x,
      // groupName=y}.
      return "ActionGroupsFragmentToMultiselectFragment(actionId=" + getActionId() + "){"
          + "fieldId=" + getFieldId()
          + ", groupName=" + getGroupName()
          + "}";
    }

    @Override
    public int getActionId() {
      // Every instance returns the same id, so equals and hashCode in practice depend only on the
      // two arguments.
      return R.id.action_groupsFragment_to_multiselectFragment;
    }
  }
}
