/*
 * Resolves this module's two layouts to their binding classes. getDataBinder first maps a resource
 * id to a local constant, then checks the view's tag before creating the binding. getLayoutId maps
 * a tag back to a resource id, and convertBrIdToString maps a variable id to its name, each
 * through its own static lookup table. collectDependencies returns an empty list.
 */
package ru.bravania.app.feature.alarmsettings;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.bravania.app.feature.alarmsettings.databinding.ActivitySettingsAlarmBindingImpl;
import ru.bravania.app.feature.alarmsettings.databinding.FragmentSettingsAlarmBindingImpl;

/**
 * Maps this module's layout resources to their data binding classes, and maps tags and variable
 * ids back to names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYSETTINGSALARM = 1;

  private static final int LAYOUT_FRAGMENTSETTINGSALARM = 2;

  /**
   * SparseIntArray.get returns 0 for ids that are absent, which is why the local constants start
   * at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_alarm, LAYOUT_ACTIVITYSETTINGSALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_alarm, LAYOUT_FRAGMENTSETTINGSALARM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_settings_alarm yields 2, so the tag must equal
    // "layout/fragment_settings_alarm_0". An id from another module yields 0 and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A layout this module owns but whose view has no tag cannot be bound, so this throws
        // rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSETTINGSALARM: {
          if ("layout/activity_settings_alarm_0".equals(tag)) {
            return new ActivitySettingsAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSALARM: {
          if ("layout/fragment_settings_alarm_0".equals(tag)) {
            return new FragmentSettingsAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_alarm is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Neither layout is handled in array form, so after the tag check this always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag maps to 0, the same value an unknown tag gets.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all", and an id not in the table gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The 8 covers "_all" plus seven variable names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.days, "days");
      sKeys.put(BR.enabled, "enabled");
      sKeys.put(BR.id, "id");
      sKeys.put(BR.inEditMode, "inEditMode");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.time, "time");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // These keys must match the tags tested in getDataBinder, or getLayoutId returns 0 for a
      // valid view.
      sKeys.put("layout/activity_settings_alarm_0", R.layout.activity_settings_alarm);
      sKeys.put("layout/fragment_settings_alarm_0", R.layout.fragment_settings_alarm);
    }
  }
}
