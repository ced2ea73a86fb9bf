/*
 * Maps Android layout resource ids and view tags to data-binding classes for the ten layouts
 * registered below. getDataBinder translates the resource id through INTERNAL_LAYOUT_ID_LOOKUP
 * into a small local code. It then checks the root view's tag against the expected layout tag and
 * constructs the matching binding class. getLayoutId does the reverse lookup from tag string to
 * resource id via InnerLayoutIdLookup, and convertBrIdToString turns BR ids back into variable
 * names via InnerBrLookup. The two nested lookup classes fill their maps in static initializers,
 * so each map is built on its class's first use.
 */
package ru.bravania.app.feature.widgetconfig;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.bravania.app.feature.widgetconfig.databinding.ActivityWidgetConfigBindingImpl;
import ru.bravania.app.feature.widgetconfig.databinding.AdapterWidgetCommandSelectItemBindingImpl;
import ru.bravania.app.feature.widgetconfig.databinding.AdapterWidgetConfigCommandSelectItemBindingImpl;
import ru.bravania.app.feature.widgetconfig.databinding.AdapterWidgetDeviceSelectItemBindingImpl;
import ru.bravania.app.feature.widgetconfig.databinding.DialogWidgetConfigSelectCommandBindingImpl;
import ru.bravania.app.feature.widgetconfig.databinding.FragmentWidgetConfigCommandSettingsBindingImpl;
import ru.bravania.app.feature.widgetconfig.databinding.FragmentWidgetConfigSettingsBindingImpl;
import ru.bravania.app.feature.widgetconfig.databinding.FragmentWidgetDialogSelectCommandBindingImpl;
import ru.bravania.app.feature.widgetconfig.databinding.FragmentWidgetDialogSelectDeviceBindingImpl;
import ru.bravania.app.feature.widgetconfig.databinding.WidgetConfigWidgetPreviewBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key. A code of 0
   * therefore means this mapper does not handle the layout id.
   */
  private static final int LAYOUT_ACTIVITYWIDGETCONFIG = 1;

  private static final int LAYOUT_ADAPTERWIDGETCOMMANDSELECTITEM = 2;

  private static final int LAYOUT_ADAPTERWIDGETCONFIGCOMMANDSELECTITEM = 3;

  private static final int LAYOUT_ADAPTERWIDGETDEVICESELECTITEM = 4;

  private static final int LAYOUT_DIALOGWIDGETCONFIGSELECTCOMMAND = 5;

  private static final int LAYOUT_FRAGMENTWIDGETCONFIGCOMMANDSETTINGS = 6;

  private static final int LAYOUT_FRAGMENTWIDGETCONFIGSETTINGS = 7;

  private static final int LAYOUT_FRAGMENTWIDGETDIALOGSELECTCOMMAND = 8;

  private static final int LAYOUT_FRAGMENTWIDGETDIALOGSELECTDEVICE = 9;

  private static final int LAYOUT_WIDGETCONFIGWIDGETPREVIEW = 10;

  /**
   * The capacity of 10 matches the ten entries added in the static block below. The array maps
   * each resource id to its local code.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Keys are R.layout resource ids and values are the local codes used by the switch in
    // getDataBinder. A layout added here needs a matching case there and a tag entry in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_widget_config, LAYOUT_ACTIVITYWIDGETCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_widget_command_select_item, LAYOUT_ADAPTERWIDGETCOMMANDSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_widget_config_command_select_item, LAYOUT_ADAPTERWIDGETCONFIGCOMMANDSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_widget_device_select_item, LAYOUT_ADAPTERWIDGETDEVICESELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_widget_config_select_command, LAYOUT_DIALOGWIDGETCONFIGSELECTCOMMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_widget_config_command_settings, LAYOUT_FRAGMENTWIDGETCONFIGCOMMANDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_widget_config_settings, LAYOUT_FRAGMENTWIDGETCONFIGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_widget_dialog_select_command, LAYOUT_FRAGMENTWIDGETDIALOGSELECTCOMMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_widget_dialog_select_device, LAYOUT_FRAGMENTWIDGETDIALOGSELECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_config_widget_preview, LAYOUT_WIDGETCONFIGWIDGETPREVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_widget_config_settings maps to 7 here. Any id that was never put
    // in the lookup maps to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A tag is required because the binding class is chosen by comparing it with an exact
      // string. A null tag throws RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag ending in _0. Any other tag for a known layout throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWIDGETCONFIG: {
          if ("layout/activity_widget_config_0".equals(tag)) {
            return new ActivityWidgetConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_widget_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERWIDGETCOMMANDSELECTITEM: {
          if ("layout/adapter_widget_command_select_item_0".equals(tag)) {
            return new AdapterWidgetCommandSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_widget_command_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERWIDGETCONFIGCOMMANDSELECTITEM: {
          if ("layout/adapter_widget_config_command_select_item_0".equals(tag)) {
            return new AdapterWidgetConfigCommandSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_widget_config_command_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERWIDGETDEVICESELECTITEM: {
          if ("layout/adapter_widget_device_select_item_0".equals(tag)) {
            return new AdapterWidgetDeviceSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_widget_device_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWIDGETCONFIGSELECTCOMMAND: {
          if ("layout/dialog_widget_config_select_command_0".equals(tag)) {
            return new DialogWidgetConfigSelectCommandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_widget_config_select_command is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIDGETCONFIGCOMMANDSETTINGS: {
          if ("layout/fragment_widget_config_command_settings_0".equals(tag)) {
            return new FragmentWidgetConfigCommandSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_widget_config_command_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIDGETCONFIGSETTINGS: {
          if ("layout/fragment_widget_config_settings_0".equals(tag)) {
            return new FragmentWidgetConfigSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_widget_config_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIDGETDIALOGSELECTCOMMAND: {
          if ("layout/fragment_widget_dialog_select_command_0".equals(tag)) {
            return new FragmentWidgetDialogSelectCommandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_widget_dialog_select_command is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIDGETDIALOGSELECTDEVICE: {
          if ("layout/fragment_widget_dialog_select_device_0".equals(tag)) {
            return new FragmentWidgetDialogSelectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_widget_dialog_select_device is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETCONFIGWIDGETPREVIEW: {
          if ("layout/widget_config_widget_preview_0".equals(tag)) {
            return new WidgetConfigWidgetPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_config_widget_preview is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Every known id maps to
    // one of the ten cases, which either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty views array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout the first view must have a tag, otherwise RuntimeException is thrown.
    // When the tag is present, the method still returns null, because no layout is bound through
    // this overload.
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
    // A null tag returns 0 without touching the map, which matches the result for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/widget_config_widget_preview_0" returns
    // R.layout.widget_config_widget_preview. A tag without the _0 suffix is not a key, so it
    // returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id not registered in InnerBrLookup. An id of 0 maps to "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // No other mappers are listed, so an empty list is returned. With capacity 0, ArrayList
    // allocates no backing storage until an element is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keyed by the BR constants, so a new binding variable needs an entry both in BR and here. The
     * capacity of 5 matches the five entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.cmd, "cmd");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.settingsViewModel, "settingsViewModel");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps tag strings to resource ids. The keys must match the tag strings tested in
     * getDataBinder exactly, or getLayoutId and getDataBinder will disagree about which tags are
     * valid.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_widget_config_0", R.layout.activity_widget_config);
      sKeys.put("layout/adapter_widget_command_select_item_0", R.layout.adapter_widget_command_select_item);
      sKeys.put("layout/adapter_widget_config_command_select_item_0", R.layout.adapter_widget_config_command_select_item);
      sKeys.put("layout/adapter_widget_device_select_item_0", R.layout.adapter_widget_device_select_item);
      sKeys.put("layout/dialog_widget_config_select_command_0", R.layout.dialog_widget_config_select_command);
      sKeys.put("layout/fragment_widget_config_command_settings_0", R.layout.fragment_widget_config_command_settings);
      sKeys.put("layout/fragment_widget_config_settings_0", R.layout.fragment_widget_config_settings);
      sKeys.put("layout/fragment_widget_dialog_select_command_0", R.layout.fragment_widget_dialog_select_command);
      sKeys.put("layout/fragment_widget_dialog_select_device_0", R.layout.fragment_widget_dialog_select_device);
      sKeys.put("layout/widget_config_widget_preview_0", R.layout.widget_config_widget_preview);
    }
  }
}
