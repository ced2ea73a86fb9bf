/*
 * Turns a layout resource id plus the root view's tag into the matching binding object for six
 * layouts of this module. A SparseIntArray first maps the resource id to a small internal code, a
 * switch picks the layout, and the view's tag must match that layout's expected string before the
 * binding is constructed. Unknown layouts yield null, while a known layout whose view has a
 * missing or wrong tag throws. Reverse lookups, from tag string to layout id and from variable id
 * to name, use two lazily loaded holder tables.
 */
package ru.bravania.app.feature.news;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.bravania.app.feature.news.databinding.ActivityNewsBindingImpl;
import ru.bravania.app.feature.news.databinding.AdapterNewsItemBindingImpl;
import ru.bravania.app.feature.news.databinding.FragmentNewsBindingImpl;
import ru.bravania.app.feature.news.databinding.FragmentNewsFullInfoBindingImpl;
import ru.bravania.app.feature.news.databinding.ItemLoadingBindingImpl;
import ru.bravania.app.feature.news.databinding.ItemPopupBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYNEWS = 1;

  private static final int LAYOUT_ADAPTERNEWSITEM = 2;

  private static final int LAYOUT_FRAGMENTNEWS = 3;

  private static final int LAYOUT_FRAGMENTNEWSFULLINFO = 4;

  private static final int LAYOUT_ITEMLOADING = 5;

  private static final int LAYOUT_ITEMPOPUP = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_news_item, LAYOUT_ADAPTERNEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_full_info, LAYOUT_FRAGMENTNEWSFULLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loading, LAYOUT_ITEMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popup, LAYOUT_ITEMPOPUP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_news maps to 3, so the tag must equal "layout/fragment_news_0";
    // R.layout.news_empty_layout is absent, gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error, not as "no binding".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNEWS: {
          // Exact string match only; a view tagged with any other value for this layout throws
          // instead of returning null.
          if ("layout/activity_news_0".equals(tag)) {
            return new ActivityNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNEWSITEM: {
          if ("layout/adapter_news_item_0".equals(tag)) {
            return new AdapterNewsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_news_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWS: {
          if ("layout/fragment_news_0".equals(tag)) {
            return new FragmentNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSFULLINFO: {
          if ("layout/fragment_news_full_info_0".equals(tag)) {
            return new FragmentNewsFullInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_full_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADING: {
          if ("layout/item_loading_0".equals(tag)) {
            return new ItemLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUP: {
          if ("layout/item_popup_0".equals(tag)) {
            return new ItemPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popup is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a multi-view root, only the first view's tag is checked, and no layout here gets a
      // binding, so every path ends in null or an exception.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, so callers read 0 as "no layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // An empty list, so no other mappers are consulted for layouts outside this module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Nested holder classes are initialized only on first access, so each table is built on its
   * first lookup.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 pairs with BR._all; the other two entries use BR's constants directly.
      sKeys.put(0, "_all");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_news_0", R.layout.activity_news);
      sKeys.put("layout/adapter_news_item_0", R.layout.adapter_news_item);
      sKeys.put("layout/fragment_news_0", R.layout.fragment_news);
      sKeys.put("layout/fragment_news_full_info_0", R.layout.fragment_news_full_info);
      sKeys.put("layout/item_loading_0", R.layout.item_loading);
      sKeys.put("layout/item_popup_0", R.layout.item_popup);
    }
  }
}
