/*
 * Maps this module's two layouts, the support activity and the support fragment, to their binding
 * classes. getDataBinder turns a layout resource id into a small local index through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against the expected
 * "layout/<name>_0" string before it builds the binding. getLayoutId runs the reverse, from tag to
 * resource id, and convertBrIdToString names binding variable ids through InnerBrLookup. No other
 * mapper is declared as a dependency.
 */
package ru.bravania.app.feature.appsupport;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import ru.bravania.app.feature.appsupport.databinding.ActivityAppSupportBindingImpl;
import ru.bravania.app.feature.appsupport.databinding.FragmentAppSupportBindingImpl;

/**
 * Resolves this module's layout resource ids to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYAPPSUPPORT = 1;

  private static final int LAYOUT_FRAGMENTAPPSUPPORT = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, which is why the local indices start at 1: a
   * layout of another module gives 0 and falls through to null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.appsupport.R.layout.activity_app_support, LAYOUT_ACTIVITYAPPSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.appsupport.R.layout.fragment_app_support, LAYOUT_FRAGMENTAPPSUPPORT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view without a tag cannot be matched to a layout variant, so this fails loudly instead
        // of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPSUPPORT: {
          // Only this exact tag is accepted for activity_app_support; any other tag on this layout
          // id throws below.
          if ("layout/activity_app_support_0".equals(tag)) {
            return new ActivityAppSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_support is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSUPPORT: {
          if ("layout/fragment_app_support_0".equals(tag)) {
            return new FragmentAppSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_support is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of this module's layouts is handled in the multi-view form: a known layout id still
    // needs a tag on the first view, but the result is null either way.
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
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check: a null or unknown tag gives 0, while
    // "layout/fragment_app_support_0" gives R.layout.fragment_app_support.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for an id that is not listed, since SparseArray.get returns null for a missing
    // key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Empty: this mapper pulls in no other module's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Binding variable ids and their names; id 0 is _all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(7340032, "item");
      sKeys.put(7340033, "listType");
      sKeys.put(7340034, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Tag to layout id, the inverse of the tags that getDataBinder checks; both tables must change
     * together when a layout is added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_app_support_0", ru.bravania.app.feature.appsupport.R.layout.activity_app_support);
      sKeys.put("layout/fragment_app_support_0", ru.bravania.app.feature.appsupport.R.layout.fragment_app_support);
    }
  }
}
