/*
 * Maps the five layouts of this module to their binding classes for the data binding library. A
 * layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local
 * constant. The root view's tag is then compared with the expected "layout/<name>_0" string before
 * the matching binding is constructed. The two nested lookup classes answer the reverse queries:
 * tag string to layout id, and bindable property id to its name. No other mappers are reported as
 * dependencies.
 */
package ru.bravania.alarmwidget.configuration;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.bravania.alarmwidget.configuration.databinding.ActivityAlarmWidgetBindingImpl;
import ru.bravania.alarmwidget.configuration.databinding.FragmentEditAlarmBindingImpl;
import ru.bravania.alarmwidget.configuration.databinding.FragmentToggleAlarmBindingImpl;
import ru.bravania.alarmwidget.configuration.databinding.ItemAlarmBindingImpl;
import ru.bravania.alarmwidget.configuration.databinding.ItemDayBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder treats as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYALARMWIDGET = 1;

  private static final int LAYOUT_FRAGMENTEDITALARM = 2;

  private static final int LAYOUT_FRAGMENTTOGGLEALARM = 3;

  private static final int LAYOUT_ITEMALARM = 4;

  private static final int LAYOUT_ITEMDAY = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_widget, LAYOUT_ACTIVITYALARMWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_alarm, LAYOUT_FRAGMENTEDITALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_toggle_alarm, LAYOUT_FRAGMENTTOGGLEALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_alarm, LAYOUT_ITEMALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_day, LAYOUT_ITEMDAY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.item_day maps to 5 and reaches the item_day case, while an unrelated
    // layout id maps to 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout known to this mapper must carry its tag, so a missing tag throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALARMWIDGET: {
          // Only this exact tag string, with its _0 suffix, is accepted; any other tag for this
          // layout throws IllegalArgumentException.
          if ("layout/activity_alarm_widget_0".equals(tag)) {
            return new ActivityAlarmWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alarm_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITALARM: {
          if ("layout/fragment_edit_alarm_0".equals(tag)) {
            return new FragmentEditAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOGGLEALARM: {
          if ("layout/fragment_toggle_alarm_0".equals(tag)) {
            return new FragmentToggleAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_toggle_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALARM: {
          if ("layout/item_alarm_0".equals(tag)) {
            return new ItemAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAY: {
          if ("layout/item_day_0".equals(tag)) {
            return new ItemDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_day is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and once that tag exists the result is still null for
    // every layout in this table.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same not-found value the layout id lookup
    // uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id that is not one of the four entries in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Empty list, so this mapper reports no other mappers to consult.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Reverse table for the configuration BR ids; as a nested class, its map is built only when the
   * class is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(7274496, "deviceName");
      sKeys.put(7274497, "item");
      sKeys.put(7274498, "viewModel");
    }
  }

  /**
   * Tag-to-layout map read by getLayoutId, holding the same five tags that getDataBinder expects.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_alarm_widget_0", R.layout.activity_alarm_widget);
      sKeys.put("layout/fragment_edit_alarm_0", R.layout.fragment_edit_alarm);
      sKeys.put("layout/fragment_toggle_alarm_0", R.layout.fragment_toggle_alarm);
      sKeys.put("layout/item_alarm_0", R.layout.item_alarm);
      sKeys.put("layout/item_day_0", R.layout.item_day);
    }
  }
}
