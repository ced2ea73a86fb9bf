/*
 * Android data-binding mapper for this module's two dialog layouts. It turns a layout resource id
 * into a small local index, checks the inflated root view's tag against the expected layout tag,
 * and returns the matching generated binding class. It also maps tags back to layout ids and
 * binding variable ids back to names, and it reports no dependent mappers.
 */
package ru.bravania.app.feature.cmdconfirmation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.bravania.app.feature.cmdconfirmation.databinding.DialogCmdConfirmationFragmentBindingImpl;
import ru.bravania.app.feature.cmdconfirmation.databinding.DialogNotificationControlsDeniedFragmentBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGCMDCONFIRMATIONFRAGMENT = 1;

  private static final int LAYOUT_DIALOGNOTIFICATIONCONTROLSDENIEDFRAGMENT = 2;

  /**
   * Maps resource layout ids to local indices 1 and 2. SparseIntArray.get returns 0 for missing
   * keys, which is why the lookups test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.cmdconfirmation.R.layout.dialog_cmd_confirmation_fragment, LAYOUT_DIALOGCMDCONFIRMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.cmdconfirmation.R.layout.dialog_notification_controls_denied_fragment, LAYOUT_DIALOGNOTIFICATIONCONTROLSDENIEDFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout from another module gives 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCMDCONFIRMATIONFRAGMENT: {
          // Example: layoutId dialog_cmd_confirmation_fragment maps to 1, and a root tag of
          // layout/dialog_cmd_confirmation_fragment_0 yields
          // DialogCmdConfirmationFragmentBindingImpl. Any other tag string throws.
          if ("layout/dialog_cmd_confirmation_fragment_0".equals(tag)) {
            return new DialogCmdConfirmationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cmd_confirmation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFICATIONCONTROLSDENIEDFRAGMENT: {
          if ("layout/dialog_notification_controls_denied_fragment_0".equals(tag)) {
            return new DialogNotificationControlsDeniedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notification_controls_denied_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This multi-view overload recognises the same layouts and still requires a tag on the first
    // view. It builds no binding for either layout, so it returns null in every case.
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
    // A null or unknown tag gives 0, matching the convention of the lookups above.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than the two in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is empty, so only this module's two layouts are resolved through this mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(7405568, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_cmd_confirmation_fragment_0", ru.bravania.app.feature.cmdconfirmation.R.layout.dialog_cmd_confirmation_fragment);
      sKeys.put("layout/dialog_notification_controls_denied_fragment_0", ru.bravania.app.feature.cmdconfirmation.R.layout.dialog_notification_controls_denied_fragment);
    }
  }
}
