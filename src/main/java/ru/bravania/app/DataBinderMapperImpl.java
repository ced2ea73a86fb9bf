/*
 * Maps Android layout resource ids and root-view tags to the generated binding classes for
 * eighteen layouts, and lists six mappers from other packages through collectDependencies.
 * getDataBinder turns a resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag against the one string expected for that layout, and builds the
 * matching binding. getLayoutId runs the reverse path, from tag string to resource id, through
 * InnerLayoutIdLookup, while convertBrIdToString turns binding-variable ids into names through
 * InnerBrLookup. Every table is static and filled in a static initializer, so all instances share
 * it and nothing writes to it afterwards.
 */
package ru.bravania.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.bravania.app.databinding.AdapterLocaleItemBindingImpl;
import ru.bravania.app.databinding.FragmentAdviceBindingImpl;
import ru.bravania.app.databinding.FragmentDateTimePickerBindingImpl;
import ru.bravania.app.databinding.FragmentDeclineRateDialogBindingImpl;
import ru.bravania.app.databinding.FragmentDialogAccessPassBindingImpl;
import ru.bravania.app.databinding.FragmentDialogAccessPatternBindingImpl;
import ru.bravania.app.databinding.FragmentDialogAccessPinBindingImpl;
import ru.bravania.app.databinding.FragmentDialogAppUpdateAvailableBindingImpl;
import ru.bravania.app.databinding.FragmentDialogBleV6BindingImpl;
import ru.bravania.app.databinding.FragmentDialogCmdFailedBindingImpl;
import ru.bravania.app.databinding.FragmentDialogCmdToggleBindingImpl;
import ru.bravania.app.databinding.FragmentDialogCriticalAppUpdateBindingImpl;
import ru.bravania.app.databinding.FragmentDialogLocaleBindingImpl;
import ru.bravania.app.databinding.FragmentDialogWeakPasswordBindingImpl;
import ru.bravania.app.databinding.FragmentPeriodPickerBindingImpl;
import ru.bravania.app.databinding.FragmentRateAppDialogBindingImpl;
import ru.bravania.app.databinding.FragmentServiceMessageBindingImpl;
import ru.bravania.app.databinding.FragmentSpotlightBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing
   * key. 0 therefore means the resource id is not one of these layouts, and the > 0 checks in both
   * getDataBinder overloads depend on that.
   */
  private static final int LAYOUT_ADAPTERLOCALEITEM = 1;

  private static final int LAYOUT_FRAGMENTADVICE = 2;

  private static final int LAYOUT_FRAGMENTDATETIMEPICKER = 3;

  private static final int LAYOUT_FRAGMENTDECLINERATEDIALOG = 4;

  private static final int LAYOUT_FRAGMENTDIALOGACCESSPASS = 5;

  private static final int LAYOUT_FRAGMENTDIALOGACCESSPATTERN = 6;

  private static final int LAYOUT_FRAGMENTDIALOGACCESSPIN = 7;

  private static final int LAYOUT_FRAGMENTDIALOGAPPUPDATEAVAILABLE = 8;

  private static final int LAYOUT_FRAGMENTDIALOGBLEV6 = 9;

  private static final int LAYOUT_FRAGMENTDIALOGCMDFAILED = 10;

  private static final int LAYOUT_FRAGMENTDIALOGCMDTOGGLE = 11;

  private static final int LAYOUT_FRAGMENTDIALOGCRITICALAPPUPDATE = 12;

  private static final int LAYOUT_FRAGMENTDIALOGLOCALE = 13;

  private static final int LAYOUT_FRAGMENTDIALOGWEAKPASSWORD = 14;

  private static final int LAYOUT_FRAGMENTPERIODPICKER = 15;

  private static final int LAYOUT_FRAGMENTRATEAPPDIALOG = 16;

  private static final int LAYOUT_FRAGMENTSERVICEMESSAGE = 17;

  private static final int LAYOUT_FRAGMENTSPOTLIGHT = 18;

  /**
   * Keys are R.layout resource ids and values are the local constants 1 to 18. The initial
   * capacity of 18 equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Adding a layout takes four matching edits: a new constant, a put here, a switch case in
    // getDataBinder, and a tag entry in InnerLayoutIdLookup. If the put or the case is left out,
    // getDataBinder returns null instead of failing. If the tag entry is left out, getLayoutId
    // returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_locale_item, LAYOUT_ADAPTERLOCALEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advice, LAYOUT_FRAGMENTADVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_date_time_picker, LAYOUT_FRAGMENTDATETIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_decline_rate_dialog, LAYOUT_FRAGMENTDECLINERATEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_access_pass, LAYOUT_FRAGMENTDIALOGACCESSPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_access_pattern, LAYOUT_FRAGMENTDIALOGACCESSPATTERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_access_pin, LAYOUT_FRAGMENTDIALOGACCESSPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_app_update_available, LAYOUT_FRAGMENTDIALOGAPPUPDATEAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_ble_v6, LAYOUT_FRAGMENTDIALOGBLEV6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_cmd_failed, LAYOUT_FRAGMENTDIALOGCMDFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_cmd_toggle, LAYOUT_FRAGMENTDIALOGCMDTOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_critical_app_update, LAYOUT_FRAGMENTDIALOGCRITICALAPPUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_locale, LAYOUT_FRAGMENTDIALOGLOCALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_weak_password, LAYOUT_FRAGMENTDIALOGWEAKPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_period_picker, LAYOUT_FRAGMENTPERIODPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rate_app_dialog, LAYOUT_FRAGMENTRATEAPPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_message, LAYOUT_FRAGMENTSERVICEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_spotlight, LAYOUT_FRAGMENTSPOTLIGHT);
  }

  /**
   * Returns null when the resource id is unknown, throws RuntimeException when the view has no
   * tag, and throws IllegalArgumentException when the tag does not match the layout. For example,
   * R.layout.fragment_advice maps to 2, and the tag must then equal "layout/fragment_advice_0",
   * which yields a new FragmentAdviceBindingImpl built from the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get without a default returns 0 for any id that was never put, so unknown layouts skip
    // straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read and null-checked before the switch, so every known layout fails the same
      // way when its root view carries no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a binding or throws, so no case falls through into the next one.
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERLOCALEITEM: {
          // The literal is the receiver of equals, so a tag of any type can be compared without a
          // cast. A tag that is not an equal String goes on to the exception below, and its value
          // is included in the message.
          if ("layout/adapter_locale_item_0".equals(tag)) {
            return new AdapterLocaleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_locale_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVICE: {
          if ("layout/fragment_advice_0".equals(tag)) {
            return new FragmentAdviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATETIMEPICKER: {
          if ("layout/fragment_date_time_picker_0".equals(tag)) {
            return new FragmentDateTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_date_time_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDECLINERATEDIALOG: {
          if ("layout/fragment_decline_rate_dialog_0".equals(tag)) {
            return new FragmentDeclineRateDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_decline_rate_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGACCESSPASS: {
          if ("layout/fragment_dialog_access_pass_0".equals(tag)) {
            return new FragmentDialogAccessPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_access_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGACCESSPATTERN: {
          if ("layout/fragment_dialog_access_pattern_0".equals(tag)) {
            return new FragmentDialogAccessPatternBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_access_pattern is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGACCESSPIN: {
          if ("layout/fragment_dialog_access_pin_0".equals(tag)) {
            return new FragmentDialogAccessPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_access_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGAPPUPDATEAVAILABLE: {
          if ("layout/fragment_dialog_app_update_available_0".equals(tag)) {
            return new FragmentDialogAppUpdateAvailableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_app_update_available is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGBLEV6: {
          if ("layout/fragment_dialog_ble_v6_0".equals(tag)) {
            return new FragmentDialogBleV6BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_ble_v6 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCMDFAILED: {
          if ("layout/fragment_dialog_cmd_failed_0".equals(tag)) {
            return new FragmentDialogCmdFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_cmd_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCMDTOGGLE: {
          if ("layout/fragment_dialog_cmd_toggle_0".equals(tag)) {
            return new FragmentDialogCmdToggleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_cmd_toggle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCRITICALAPPUPDATE: {
          if ("layout/fragment_dialog_critical_app_update_0".equals(tag)) {
            return new FragmentDialogCriticalAppUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_critical_app_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGLOCALE: {
          if ("layout/fragment_dialog_locale_0".equals(tag)) {
            return new FragmentDialogLocaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_locale is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGWEAKPASSWORD: {
          if ("layout/fragment_dialog_weak_password_0".equals(tag)) {
            return new FragmentDialogWeakPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_weak_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERIODPICKER: {
          if ("layout/fragment_period_picker_0".equals(tag)) {
            return new FragmentPeriodPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_period_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRATEAPPDIALOG: {
          if ("layout/fragment_rate_app_dialog_0".equals(tag)) {
            return new FragmentRateAppDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rate_app_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEMESSAGE: {
          if ("layout/fragment_service_message_0".equals(tag)) {
            return new FragmentServiceMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPOTLIGHT: {
          if ("layout/fragment_spotlight_0".equals(tag)) {
            return new FragmentSpotlightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spotlight is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids with no entry in INTERNAL_LAYOUT_ID_LOOKUP. Every value stored there, 1
    // to 18, has its own case, and each case returns or throws.
    return null;
  }

  /**
   * This overload handles a layout whose root is several views. It returns null for a null or
   * empty array. For a known layout it only checks that the first view has a tag, throwing
   * RuntimeException if it does not, and never builds a binding, so its result is always null
   * unless it throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined. The other views in the array are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder: a null tag or a tag missing from InnerLayoutIdLookup
   * gives 0. For example, "layout/fragment_spotlight_0" gives R.layout.fragment_spotlight.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a missing entry straight to int would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for a missing key, so any id outside 0 to 4 yields null instead
   * of a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list of six new mapper instances on every call. Capacity 6 matches the number
    // of adds. The first entry comes from the androidx data binding base adapters, and the rest
    // come from other ru.bravania packages.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ru.bravania.alarmwidget.common.android.DataBinderMapperImpl());
    result.add(new ru.bravania.alarmwidget.main.DataBinderMapperImpl());
    result.add(new ru.bravania.app.feature.emergencywidget.DataBinderMapperImpl());
    result.add(new ru.bravania.app.speechwidget.DataBinderMapperImpl());
    result.add(new ru.bravania.widgetsync.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding-variable ids and their names. Id 0 is "_all", and ids 1 to 4 name the variables
   * used by these layouts, such as "item" and "viewModel". As a nested class, its static
   * initializer runs only when sKeys is first accessed.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 5 equals the number of entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "canAuthenticate");
      sKeys.put(2, "item");
      sKeys.put(3, "updateAlreadyDownloaded");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Maps each root tag string to its layout resource id. The keys must stay identical to the
   * literals compared in getDataBinder, or getLayoutId and getDataBinder will disagree about which
   * tags are valid. Like InnerBrLookup, it is initialized on first access to sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 18 equals the number of entries, one for each layout in
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/adapter_locale_item_0", R.layout.adapter_locale_item);
      sKeys.put("layout/fragment_advice_0", R.layout.fragment_advice);
      sKeys.put("layout/fragment_date_time_picker_0", R.layout.fragment_date_time_picker);
      sKeys.put("layout/fragment_decline_rate_dialog_0", R.layout.fragment_decline_rate_dialog);
      sKeys.put("layout/fragment_dialog_access_pass_0", R.layout.fragment_dialog_access_pass);
      sKeys.put("layout/fragment_dialog_access_pattern_0", R.layout.fragment_dialog_access_pattern);
      sKeys.put("layout/fragment_dialog_access_pin_0", R.layout.fragment_dialog_access_pin);
      sKeys.put("layout/fragment_dialog_app_update_available_0", R.layout.fragment_dialog_app_update_available);
      sKeys.put("layout/fragment_dialog_ble_v6_0", R.layout.fragment_dialog_ble_v6);
      sKeys.put("layout/fragment_dialog_cmd_failed_0", R.layout.fragment_dialog_cmd_failed);
      sKeys.put("layout/fragment_dialog_cmd_toggle_0", R.layout.fragment_dialog_cmd_toggle);
      sKeys.put("layout/fragment_dialog_critical_app_update_0", R.layout.fragment_dialog_critical_app_update);
      sKeys.put("layout/fragment_dialog_locale_0", R.layout.fragment_dialog_locale);
      sKeys.put("layout/fragment_dialog_weak_password_0", R.layout.fragment_dialog_weak_password);
      sKeys.put("layout/fragment_period_picker_0", R.layout.fragment_period_picker);
      sKeys.put("layout/fragment_rate_app_dialog_0", R.layout.fragment_rate_app_dialog);
      sKeys.put("layout/fragment_service_message_0", R.layout.fragment_service_message);
      sKeys.put("layout/fragment_spotlight_0", R.layout.fragment_spotlight);
    }
  }
}
