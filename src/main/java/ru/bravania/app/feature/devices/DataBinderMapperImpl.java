/*
 * Maps layout resource ids to data binding classes for four layouts. getDataBinder turns a
 * resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag
 * against the expected "layout/<name>_0" string, and constructs the matching binding. getLayoutId
 * runs the reverse lookup from tag to resource id, and convertBrIdToString turns binding variable
 * ids into names. Layouts not listed here yield null or 0.
 */
package ru.bravania.app.feature.devices;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.bravania.app.feature.devices.databinding.ActivityDevicesBindingImpl;
import ru.bravania.app.feature.devices.databinding.FragmentDeviceSelectBindingImpl;
import ru.bravania.app.feature.devices.databinding.FragmentDialogUserAgreementBindingImpl;
import ru.bravania.app.feature.devices.databinding.ItemAdapterDeviceBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for absent keys. A result of 0
   * therefore means the layout is not handled by this mapper.
   */
  private static final int LAYOUT_ACTIVITYDEVICES = 1;

  private static final int LAYOUT_FRAGMENTDEVICESELECT = 2;

  private static final int LAYOUT_FRAGMENTDIALOGUSERAGREEMENT = 3;

  private static final int LAYOUT_ITEMADAPTERDEVICE = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_devices, LAYOUT_ACTIVITYDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_select, LAYOUT_FRAGMENTDEVICESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_user_agreement, LAYOUT_FRAGMENTDIALOGUSERAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_adapter_device, LAYOUT_ITEMADAPTERDEVICE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For R.layout.item_adapter_device this lookup yields 4 and leads to
    // ItemAdapterDeviceBindingImpl. For any layout not put in the static block it yields 0, and
    // the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view must carry a tag. A missing tag throws RuntimeException. A tag that differs
      // from the expected string, such as one for another layout variant, throws
      // IllegalArgumentException in the matching case below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEVICES: {
          if ("layout/activity_devices_0".equals(tag)) {
            return new ActivityDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESELECT: {
          if ("layout/fragment_device_select_0".equals(tag)) {
            return new FragmentDeviceSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGUSERAGREEMENT: {
          if ("layout/fragment_dialog_user_agreement_0".equals(tag)) {
            return new FragmentDialogUserAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_user_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADAPTERDEVICE: {
          if ("layout/item_adapter_device_0".equals(tag)) {
            return new ItemAdapterDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_adapter_device is invalid. Received: " + tag);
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
    // A null tag and a tag absent from InnerLayoutIdLookup both return 0, so callers cannot tell
    // them apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not put into InnerBrLookup, so unknown ids map to null
    // rather than throwing.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Reports no other mappers as dependencies. The list is empty and sized 0.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Key 0 maps to "_all". The other two keys are paired with the variable names "item" and
     * "viewModel".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(8126464, "item");
      sKeys.put(8126465, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against. Changing a tag in one
     * place without the other breaks either binding creation or getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_devices_0", R.layout.activity_devices);
      sKeys.put("layout/fragment_device_select_0", R.layout.fragment_device_select);
      sKeys.put("layout/fragment_dialog_user_agreement_0", R.layout.fragment_dialog_user_agreement);
      sKeys.put("layout/item_adapter_device_0", R.layout.item_adapter_device);
    }
  }
}
