/*
 * Maps the settings feature's layouts to their data-binding classes and back. When a layout is
 * inflated, getDataBinder turns its Android layout resource id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag string and builds the matching
 * binding object. getLayoutId goes the other way, from a tag string to a layout resource id, using
 * InnerLayoutIdLookup, and convertBrIdToString turns a binding property id into its name through
 * InnerBrLookup. All tables are static, filled once when their class is initialised, and only read
 * after that; collectDependencies reports no other mappers.
 */
package ru.bravania.app.feature.appsettings;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.bravania.app.feature.appsettings.databinding.ActivityOtpBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.ActivitySettingsBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.ActivitySettingsSecurityBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.AdapterUpdateReasonItemBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.DialogClearCacheFragmentBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.DialogClearDatabaseFragmentBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.FragmentAboutBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.FragmentAllAppsBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.FragmentAppAccessBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.FragmentAppAccessBindingV25Impl;
import ru.bravania.app.feature.appsettings.databinding.FragmentAppSecurityBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.FragmentAppSettingsBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.FragmentAppSoundsBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.FragmentCacheDataBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.FragmentCmdSoundsBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.FragmentDiagnosticsBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.FragmentDialogUpdateReasonBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.FragmentHelpPhonesBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.FragmentLockTypeBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.FragmentNotificationSettingsBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.FragmentNotificationSoundsBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.FragmentOtpBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.FragmentPatternLockBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.FragmentPinBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.FragmentSoundBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.FragmentWidgetSettingsBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.LayoutAppUpdateReadyToInstallBindingImpl;
import ru.bravania.app.feature.appsettings.databinding.WidgetPreviewBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 27 and must stay positive and unique. SparseIntArray.get returns 0
   * for a key it does not hold, so 0 is what marks a layout id this mapper does not know. Each
   * code needs a matching case in the single-view getDataBinder switch.
   */
  private static final int LAYOUT_ACTIVITYOTP = 1;

  private static final int LAYOUT_ACTIVITYSETTINGS = 2;

  private static final int LAYOUT_ACTIVITYSETTINGSSECURITY = 3;

  private static final int LAYOUT_ADAPTERUPDATEREASONITEM = 4;

  private static final int LAYOUT_DIALOGCLEARCACHEFRAGMENT = 5;

  private static final int LAYOUT_DIALOGCLEARDATABASEFRAGMENT = 6;

  private static final int LAYOUT_FRAGMENTABOUT = 7;

  private static final int LAYOUT_FRAGMENTALLAPPS = 8;

  private static final int LAYOUT_FRAGMENTAPPACCESS = 9;

  private static final int LAYOUT_FRAGMENTAPPSECURITY = 10;

  private static final int LAYOUT_FRAGMENTAPPSETTINGS = 11;

  private static final int LAYOUT_FRAGMENTAPPSOUNDS = 12;

  private static final int LAYOUT_FRAGMENTCACHEDATA = 13;

  private static final int LAYOUT_FRAGMENTCMDSOUNDS = 14;

  private static final int LAYOUT_FRAGMENTDIAGNOSTICS = 15;

  private static final int LAYOUT_FRAGMENTDIALOGUPDATEREASON = 16;

  private static final int LAYOUT_FRAGMENTHELPPHONES = 17;

  private static final int LAYOUT_FRAGMENTLOCKTYPE = 18;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONSETTINGS = 19;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONSOUNDS = 20;

  private static final int LAYOUT_FRAGMENTOTP = 21;

  private static final int LAYOUT_FRAGMENTPATTERNLOCK = 22;

  private static final int LAYOUT_FRAGMENTPIN = 23;

  private static final int LAYOUT_FRAGMENTSOUND = 24;

  private static final int LAYOUT_FRAGMENTWIDGETSETTINGS = 25;

  private static final int LAYOUT_LAYOUTAPPUPDATEREADYTOINSTALL = 26;

  private static final int LAYOUT_WIDGETPREVIEW = 27;

  /**
   * The key is the R.layout resource id and the value is one of the LAYOUT_ codes above. The
   * capacity of 27 equals the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // To add a layout, four things must change together: a new LAYOUT_ constant, an entry here, a
    // case in the switch, and a tag entry in InnerLayoutIdLookup. If the entry here is left out,
    // getDataBinder returns null for that layout even when the other parts are present.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otp, LAYOUT_ACTIVITYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_security, LAYOUT_ACTIVITYSETTINGSSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_update_reason_item, LAYOUT_ADAPTERUPDATEREASONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clear_cache_fragment, LAYOUT_DIALOGCLEARCACHEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clear_database_fragment, LAYOUT_DIALOGCLEARDATABASEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_apps, LAYOUT_FRAGMENTALLAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_access, LAYOUT_FRAGMENTAPPACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_security, LAYOUT_FRAGMENTAPPSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_settings, LAYOUT_FRAGMENTAPPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_sounds, LAYOUT_FRAGMENTAPPSOUNDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cache_data, LAYOUT_FRAGMENTCACHEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_sounds, LAYOUT_FRAGMENTCMDSOUNDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diagnostics, LAYOUT_FRAGMENTDIAGNOSTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_update_reason, LAYOUT_FRAGMENTDIALOGUPDATEREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_phones, LAYOUT_FRAGMENTHELPPHONES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lock_type, LAYOUT_FRAGMENTLOCKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_settings, LAYOUT_FRAGMENTNOTIFICATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_sounds, LAYOUT_FRAGMENTNOTIFICATIONSOUNDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp, LAYOUT_FRAGMENTOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pattern_lock, LAYOUT_FRAGMENTPATTERNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin, LAYOUT_FRAGMENTPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound, LAYOUT_FRAGMENTSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_widget_settings, LAYOUT_FRAGMENTWIDGETSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_update_ready_to_install, LAYOUT_LAYOUTAPPUPDATEREADYTOINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_preview, LAYOUT_WIDGETPREVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from outside this table reads back as 0 (for example, any id never put in the
    // static block), which skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is a string built from the resource folder, the layout name and "_0", so it
      // identifies which resource variant produced the view. A null tag means the view did not
      // come from a binding layout, so the method throws instead of guessing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with one exact string. On a mismatch it throws an
      // IllegalArgumentException that names the layout and the tag it got, so a wrong pairing of
      // layout id and view fails at once and does not build the wrong binding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYOTP: {
          // equals is called on the literal, not on the tag, so a tag that is not a String just
          // fails the comparison instead of throwing ClassCastException.
          if ("layout/activity_otp_0".equals(tag)) {
            return new ActivityOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSSECURITY: {
          if ("layout/activity_settings_security_0".equals(tag)) {
            return new ActivitySettingsSecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERUPDATEREASONITEM: {
          if ("layout/adapter_update_reason_item_0".equals(tag)) {
            return new AdapterUpdateReasonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_update_reason_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLEARCACHEFRAGMENT: {
          if ("layout/dialog_clear_cache_fragment_0".equals(tag)) {
            return new DialogClearCacheFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_clear_cache_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLEARDATABASEFRAGMENT: {
          if ("layout/dialog_clear_database_fragment_0".equals(tag)) {
            return new DialogClearDatabaseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_clear_database_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLAPPS: {
          if ("layout/fragment_all_apps_0".equals(tag)) {
            return new FragmentAllAppsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_apps is invalid. Received: " + tag);
        }
        // fragment_app_access is the only layout with two variants, and both share the same
        // R.layout id and so the same code 9. A "layout/" tag builds FragmentAppAccessBindingImpl,
        // while a "layout-v25/" tag, from the resource folder Android picks on API level 25 and
        // up, builds FragmentAppAccessBindingV25Impl.
        case  LAYOUT_FRAGMENTAPPACCESS: {
          if ("layout/fragment_app_access_0".equals(tag)) {
            return new FragmentAppAccessBindingImpl(component, view);
          }
          if ("layout-v25/fragment_app_access_0".equals(tag)) {
            return new FragmentAppAccessBindingV25Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_access is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSECURITY: {
          if ("layout/fragment_app_security_0".equals(tag)) {
            return new FragmentAppSecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_security is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSETTINGS: {
          if ("layout/fragment_app_settings_0".equals(tag)) {
            return new FragmentAppSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSOUNDS: {
          if ("layout/fragment_app_sounds_0".equals(tag)) {
            return new FragmentAppSoundsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_sounds is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCACHEDATA: {
          if ("layout/fragment_cache_data_0".equals(tag)) {
            return new FragmentCacheDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cache_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCMDSOUNDS: {
          if ("layout/fragment_cmd_sounds_0".equals(tag)) {
            return new FragmentCmdSoundsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cmd_sounds is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIAGNOSTICS: {
          if ("layout/fragment_diagnostics_0".equals(tag)) {
            return new FragmentDiagnosticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diagnostics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGUPDATEREASON: {
          if ("layout/fragment_dialog_update_reason_0".equals(tag)) {
            return new FragmentDialogUpdateReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_update_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPPHONES: {
          if ("layout/fragment_help_phones_0".equals(tag)) {
            return new FragmentHelpPhonesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_phones is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCKTYPE: {
          if ("layout/fragment_lock_type_0".equals(tag)) {
            return new FragmentLockTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lock_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONSETTINGS: {
          if ("layout/fragment_notification_settings_0".equals(tag)) {
            return new FragmentNotificationSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONSOUNDS: {
          if ("layout/fragment_notification_sounds_0".equals(tag)) {
            return new FragmentNotificationSoundsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_sounds is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTP: {
          if ("layout/fragment_otp_0".equals(tag)) {
            return new FragmentOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPATTERNLOCK: {
          if ("layout/fragment_pattern_lock_0".equals(tag)) {
            return new FragmentPatternLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pattern_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPIN: {
          if ("layout/fragment_pin_0".equals(tag)) {
            return new FragmentPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOUND: {
          if ("layout/fragment_sound_0".equals(tag)) {
            return new FragmentSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIDGETSETTINGS: {
          if ("layout/fragment_widget_settings_0".equals(tag)) {
            return new FragmentWidgetSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_widget_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPUPDATEREADYTOINSTALL: {
          if ("layout/layout_app_update_ready_to_install_0".equals(tag)) {
            return new LayoutAppUpdateReadyToInstallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_update_ready_to_install is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETPREVIEW: {
          if ("layout/widget_preview_0".equals(tag)) {
            return new WidgetPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_preview is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case of a
    // known layout either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so a null or empty array returns null and does not throw.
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
    // The lookup result is kept boxed and tested for null, because unboxing a missing entry
    // straight to int would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * This holder class is only initialised when sKeys is first used, so its table is built when
   * convertBrIdToString is first called and not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds 16 entries: id 0 and the 15 consecutive ids from 7929856 to 7929870, each mapped to
     * one property name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Id 0 maps to "_all", the only entry outside the consecutive range.
      sKeys.put(0, "_all");
      sKeys.put(7929856, "allStarlineAppsVisible");
      sKeys.put(7929857, "cacheDataViewModel");
      sKeys.put(7929858, "canAuthenticate");
      sKeys.put(7929859, "clientInfo");
      sKeys.put(7929860, "diagnosticsViewModel");
      sKeys.put(7929861, "feedbackVisible");
      sKeys.put(7929862, "helpVisible");
      sKeys.put(7929863, "item");
      sKeys.put(7929864, "languageForced");
      sKeys.put(7929865, "newsVisible");
      sKeys.put(7929866, "otpVisible");
      sKeys.put(7929867, "soundType");
      sKeys.put(7929868, "unreadMessagesViewModel");
      sKeys.put(7929869, "updateReadyToInstallViewModel");
      sKeys.put(7929870, "viewModel");
    }
  }

  /**
   * Like InnerBrLookup, this table is built on first use, here by the first getLayoutId call with
   * a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 28 tags for 27 layouts, because fragment_app_access has one tag for each of its two
     * resource variants.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      sKeys.put("layout/activity_otp_0", R.layout.activity_otp);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_settings_security_0", R.layout.activity_settings_security);
      sKeys.put("layout/adapter_update_reason_item_0", R.layout.adapter_update_reason_item);
      sKeys.put("layout/dialog_clear_cache_fragment_0", R.layout.dialog_clear_cache_fragment);
      sKeys.put("layout/dialog_clear_database_fragment_0", R.layout.dialog_clear_database_fragment);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_all_apps_0", R.layout.fragment_all_apps);
      sKeys.put("layout/fragment_app_access_0", R.layout.fragment_app_access);
      // A second tag for the same layout id, so a tag lookup gives the same result whichever
      // variant inflated the view.
      sKeys.put("layout-v25/fragment_app_access_0", R.layout.fragment_app_access);
      sKeys.put("layout/fragment_app_security_0", R.layout.fragment_app_security);
      sKeys.put("layout/fragment_app_settings_0", R.layout.fragment_app_settings);
      sKeys.put("layout/fragment_app_sounds_0", R.layout.fragment_app_sounds);
      sKeys.put("layout/fragment_cache_data_0", R.layout.fragment_cache_data);
      sKeys.put("layout/fragment_cmd_sounds_0", R.layout.fragment_cmd_sounds);
      sKeys.put("layout/fragment_diagnostics_0", R.layout.fragment_diagnostics);
      sKeys.put("layout/fragment_dialog_update_reason_0", R.layout.fragment_dialog_update_reason);
      sKeys.put("layout/fragment_help_phones_0", R.layout.fragment_help_phones);
      sKeys.put("layout/fragment_lock_type_0", R.layout.fragment_lock_type);
      sKeys.put("layout/fragment_notification_settings_0", R.layout.fragment_notification_settings);
      sKeys.put("layout/fragment_notification_sounds_0", R.layout.fragment_notification_sounds);
      sKeys.put("layout/fragment_otp_0", R.layout.fragment_otp);
      sKeys.put("layout/fragment_pattern_lock_0", R.layout.fragment_pattern_lock);
      sKeys.put("layout/fragment_pin_0", R.layout.fragment_pin);
      sKeys.put("layout/fragment_sound_0", R.layout.fragment_sound);
      sKeys.put("layout/fragment_widget_settings_0", R.layout.fragment_widget_settings);
      sKeys.put("layout/layout_app_update_ready_to_install_0", R.layout.layout_app_update_ready_to_install);
      sKeys.put("layout/widget_preview_0", R.layout.widget_preview);
    }
  }
}
