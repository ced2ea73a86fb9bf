/*
 * Maps layout resource ids and view tags to binding classes for two layouts, so the data-binding
 * runtime can create the right binding for an inflated view. getDataBinder turns a layout resource
 * id into a local code, checks the root view's tag and constructs the matching binding.
 * getLayoutId goes the other way, from tag to resource id, and convertBrIdToString turns a
 * variable id into its name. Layouts this mapper does not know yield null or 0 and are left to the
 * mappers returned by collectDependencies.
 */
package ru.bravania.app.feature.emergencywidget;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.bravania.app.feature.emergencywidget.databinding.ActivityWidgetConfigurationBindingImpl;
import ru.bravania.app.feature.emergencywidget.databinding.WidgetInitLayoutBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYWIDGETCONFIGURATION = 1;

  private static final int LAYOUT_WIDGETINITLAYOUT = 2;

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for absent keys, and 0 must mean
   * "not handled here".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_widget_configuration, LAYOUT_ACTIVITYWIDGETCONFIGURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_init_layout, LAYOUT_WIDGETINITLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id not registered above, get yields 0, the check below fails, and the method
    // returns null so another mapper can try.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the root view's tag, and it tells which layout variant was inflated; without it
      // the binding class cannot be chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWIDGETCONFIGURATION: {
          // Only the exact tag with the _0 suffix is accepted. Any other tag on a known layout
          // throws an IllegalArgumentException instead of returning null.
          if ("layout/activity_widget_configuration_0".equals(tag)) {
            return new ActivityWidgetConfigurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_widget_configuration is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETINITLAYOUT: {
          if ("layout/widget_init_layout_0".equals(tag)) {
            return new WidgetInitLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_init_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This multi-root variant never builds a binding. For a known layout it only requires a tag on
    // the first view, and every path that does not throw returns null.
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
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag, so callers can treat 0 as "no
    // layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids without an entry, such as 2 here, come back as null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is consulted for bindings that this mapper does not recognise.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested holder classes fill their tables only when first accessed, so the lookups cost
   * nothing until a name or tag conversion is requested.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_widget_configuration_0", R.layout.activity_widget_configuration);
      sKeys.put("layout/widget_init_layout_0", R.layout.widget_init_layout);
    }
  }
}
