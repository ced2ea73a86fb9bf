/*
 * Maps the auth module's seven layouts, the activity plus the confirm, login, OTP login, register,
 * restore and restore-confirm fragments, to their binding classes. getDataBinder translates a
 * resource id to a local index from 1 to 7, then requires the root view's tag to equal
 * "layout/<name>_0" before it constructs the matching binding. getLayoutId maps such a tag back to
 * the resource id, and convertBrIdToString names the module's binding variable ids. The lookup
 * tables are filled in static initializers and are only read after that.
 */
package ru.bravania.app.feature.auth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.bravania.app.feature.auth.databinding.ActivityAuthBindingImpl;
import ru.bravania.app.feature.auth.databinding.FragmentConfirmBindingImpl;
import ru.bravania.app.feature.auth.databinding.FragmentLoginBindingImpl;
import ru.bravania.app.feature.auth.databinding.FragmentLoginWithOtpBindingImpl;
import ru.bravania.app.feature.auth.databinding.FragmentRegisterBindingImpl;
import ru.bravania.app.feature.auth.databinding.FragmentRestoreBindingImpl;
import ru.bravania.app.feature.auth.databinding.FragmentRestoreConfirmBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get answers 0 for an id it does not hold, and
   * 0 here means "not in this module".
   */
  private static final int LAYOUT_ACTIVITYAUTH = 1;

  private static final int LAYOUT_FRAGMENTCONFIRM = 2;

  private static final int LAYOUT_FRAGMENTLOGIN = 3;

  private static final int LAYOUT_FRAGMENTLOGINWITHOTP = 4;

  private static final int LAYOUT_FRAGMENTREGISTER = 5;

  private static final int LAYOUT_FRAGMENTRESTORE = 6;

  private static final int LAYOUT_FRAGMENTRESTORECONFIRM = 7;

  /**
   * Capacity 7 matches the seven entries put below; a new layout needs a new constant, a line
   * here, a switch case and a tag in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.auth.R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.auth.R.layout.fragment_confirm, LAYOUT_FRAGMENTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.auth.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.auth.R.layout.fragment_login_with_otp, LAYOUT_FRAGMENTLOGINWITHOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.auth.R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.auth.R.layout.fragment_restore, LAYOUT_FRAGMENTRESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.auth.R.layout.fragment_restore_confirm, LAYOUT_FRAGMENTRESTORECONFIRM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_login gives 3 and reaches the LAYOUT_FRAGMENTLOGIN case,
    // while an id from another module gives 0 and the method returns null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Every known layout needs a tagged root, so a missing tag is treated as an error and not
        // as a miss.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUTH: {
          // Each case accepts exactly one tag; a view with another tag bound under this id throws
          // IllegalArgumentException, and the message names the tag it received.
          if ("layout/activity_auth_0".equals(tag)) {
            return new ActivityAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRM: {
          if ("layout/fragment_confirm_0".equals(tag)) {
            return new FragmentConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINWITHOTP: {
          if ("layout/fragment_login_with_otp_0".equals(tag)) {
            return new FragmentLoginWithOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_with_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESTORE: {
          if ("layout/fragment_restore_0".equals(tag)) {
            return new FragmentRestoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_restore is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESTORECONFIRM: {
          if ("layout/fragment_restore_confirm_0".equals(tag)) {
            return new FragmentRestoreConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_restore_confirm is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the table, because each local index from 1 to 7 has a
    // case that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No auth layout is bound through the multi-view form: the switch is empty, so a known id with
    // a tagged first view still yields null, and an untagged one throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag maps to 0, the same "none" value that the SparseIntArray lookup uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // null for any id not listed in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // No dependent mappers: this module resolves only its own layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Variable names for this module's binding ids; id 0 is _all, which ActivityAuthBindingImpl
     * compares against in onChangeViewModelInProgress.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(8192000, "demoModeVisible");
      sKeys.put(8192001, "diagnosticsViewModel");
      sKeys.put(8192002, "menuButtonVisible");
      sKeys.put(8192003, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Must list the same seven tags that getDataBinder checks, or getLayoutId and getDataBinder
     * disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_auth_0", ru.bravania.app.feature.auth.R.layout.activity_auth);
      sKeys.put("layout/fragment_confirm_0", ru.bravania.app.feature.auth.R.layout.fragment_confirm);
      sKeys.put("layout/fragment_login_0", ru.bravania.app.feature.auth.R.layout.fragment_login);
      sKeys.put("layout/fragment_login_with_otp_0", ru.bravania.app.feature.auth.R.layout.fragment_login_with_otp);
      sKeys.put("layout/fragment_register_0", ru.bravania.app.feature.auth.R.layout.fragment_register);
      sKeys.put("layout/fragment_restore_0", ru.bravania.app.feature.auth.R.layout.fragment_restore);
      sKeys.put("layout/fragment_restore_confirm_0", ru.bravania.app.feature.auth.R.layout.fragment_restore_confirm);
    }
  }
}
