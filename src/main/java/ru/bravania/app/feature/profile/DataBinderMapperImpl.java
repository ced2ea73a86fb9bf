/*
 * Maps this module's layout resource IDs to their binding classes, and maps back from tags and
 * variable IDs to IDs and names. getDataBinder translates an R.layout ID through
 * INTERNAL_LAYOUT_ID_LOOKUP into a local index from 1 to 15. It then checks the root view's tag
 * against the expected "layout/<name>_0" string and constructs the matching binding. getLayoutId
 * works in reverse, from tag string to resource ID, through InnerLayoutIdLookup, and
 * convertBrIdToString turns variable IDs into names through InnerBrLookup. All tables are static
 * and filled once by static initializers.
 */
package ru.bravania.app.feature.profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.bravania.app.feature.profile.databinding.ActivityProfileBindingImpl;
import ru.bravania.app.feature.profile.databinding.FragmentAccountBindingImpl;
import ru.bravania.app.feature.profile.databinding.FragmentAddEmailBindingImpl;
import ru.bravania.app.feature.profile.databinding.FragmentAddPhoneBindingImpl;
import ru.bravania.app.feature.profile.databinding.FragmentChangePasswordBindingImpl;
import ru.bravania.app.feature.profile.databinding.FragmentContactsBindingImpl;
import ru.bravania.app.feature.profile.databinding.FragmentDialogConfirmSmsCodeBindingImpl;
import ru.bravania.app.feature.profile.databinding.FragmentDialogEnterSmsCodeBindingImpl;
import ru.bravania.app.feature.profile.databinding.FragmentDialogImagePickerBindingImpl;
import ru.bravania.app.feature.profile.databinding.FragmentDialogPhonePickerBindingImpl;
import ru.bravania.app.feature.profile.databinding.FragmentEditProfileBindingImpl;
import ru.bravania.app.feature.profile.databinding.FragmentRemoveAccountBindingImpl;
import ru.bravania.app.feature.profile.databinding.FragmentTwoFactorAuthBindingImpl;
import ru.bravania.app.feature.profile.databinding.ItemAdapterContactBindingImpl;
import ru.bravania.app.feature.profile.databinding.ItemTwoFactorPhoneBindingImpl;

/**
 * Holds no instance state; every lookup reads the static tables, so any instance gives the same
 * answers.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * "not a layout of this module" in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYPROFILE = 1;
  private static final int LAYOUT_FRAGMENTACCOUNT = 2;
  private static final int LAYOUT_FRAGMENTADDEMAIL = 3;
  private static final int LAYOUT_FRAGMENTADDPHONE = 4;
  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 5;
  private static final int LAYOUT_FRAGMENTCONTACTS = 6;
  private static final int LAYOUT_FRAGMENTDIALOGCONFIRMSMSCODE = 7;
  private static final int LAYOUT_FRAGMENTDIALOGENTERSMSCODE = 8;
  private static final int LAYOUT_FRAGMENTDIALOGIMAGEPICKER = 9;
  private static final int LAYOUT_FRAGMENTDIALOGPHONEPICKER = 10;
  private static final int LAYOUT_FRAGMENTEDITPROFILE = 11;
  private static final int LAYOUT_FRAGMENTREMOVEACCOUNT = 12;
  private static final int LAYOUT_FRAGMENTTWOFACTORAUTH = 13;
  private static final int LAYOUT_ITEMADAPTERCONTACT = 14;
  private static final int LAYOUT_ITEMTWOFACTORPHONE = 15;
  /**
   * Keyed by R.layout resource ID, valued by the local index used as the switch case below. The
   * capacity of 15 matches the fifteen puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.profile.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.profile.R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.profile.R.layout.fragment_add_email, LAYOUT_FRAGMENTADDEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.profile.R.layout.fragment_add_phone, LAYOUT_FRAGMENTADDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.profile.R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.profile.R.layout.fragment_contacts, LAYOUT_FRAGMENTCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.profile.R.layout.fragment_dialog_confirm_sms_code, LAYOUT_FRAGMENTDIALOGCONFIRMSMSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.profile.R.layout.fragment_dialog_enter_sms_code, LAYOUT_FRAGMENTDIALOGENTERSMSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.profile.R.layout.fragment_dialog_image_picker, LAYOUT_FRAGMENTDIALOGIMAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.profile.R.layout.fragment_dialog_phone_picker, LAYOUT_FRAGMENTDIALOGPHONEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.profile.R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.profile.R.layout.fragment_remove_account, LAYOUT_FRAGMENTREMOVEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.profile.R.layout.fragment_two_factor_auth, LAYOUT_FRAGMENTTWOFACTORAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.profile.R.layout.item_adapter_contact, LAYOUT_ITEMADAPTERCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.profile.R.layout.item_two_factor_phone, LAYOUT_ITEMTWOFACTORPHONE);
  }
  /**
   * Returns null when layoutId is not in the table, throws RuntimeException when the view has no
   * tag, and throws IllegalArgumentException when the tag names another layout or variant. For
   * example, R.layout.fragment_account maps to index 2, so a view tagged
   * "layout/fragment_account_0" yields a FragmentAccountBindingImpl, while a tag of
   * "layout/fragment_account_1" throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown IDs come back as 0 and skip straight to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag identifies which layout file and variant the view came from. The check runs before
      // the switch, so a missing tag fails even before the layout-specific comparison.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with the literal's equals, so a tag that is not a String, or a variant
      // other than "_0", fails the match and reaches that case's throw instead of returning a
      // binding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDEMAIL: {
          if ("layout/fragment_add_email_0".equals(tag)) {
            return new FragmentAddEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDPHONE: {
          if ("layout/fragment_add_phone_0".equals(tag)) {
            return new FragmentAddPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTS: {
          if ("layout/fragment_contacts_0".equals(tag)) {
            return new FragmentContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCONFIRMSMSCODE: {
          if ("layout/fragment_dialog_confirm_sms_code_0".equals(tag)) {
            return new FragmentDialogConfirmSmsCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_confirm_sms_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGENTERSMSCODE: {
          if ("layout/fragment_dialog_enter_sms_code_0".equals(tag)) {
            return new FragmentDialogEnterSmsCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_enter_sms_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGIMAGEPICKER: {
          if ("layout/fragment_dialog_image_picker_0".equals(tag)) {
            return new FragmentDialogImagePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_image_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGPHONEPICKER: {
          if ("layout/fragment_dialog_phone_picker_0".equals(tag)) {
            return new FragmentDialogPhonePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_phone_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new FragmentEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMOVEACCOUNT: {
          if ("layout/fragment_remove_account_0".equals(tag)) {
            return new FragmentRemoveAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remove_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTWOFACTORAUTH: {
          if ("layout/fragment_two_factor_auth_0".equals(tag)) {
            return new FragmentTwoFactorAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_two_factor_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADAPTERCONTACT: {
          if ("layout/item_adapter_contact_0".equals(tag)) {
            return new ItemAdapterContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_adapter_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTWOFACTORPHONE: {
          if ("layout/item_two_factor_phone_0".equals(tag)) {
            return new ItemTwoFactorPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_two_factor_phone is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the fifteen layouts registered above.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views. A null or empty array returns null
   * at once. For a known layout, the first view's tag is still required, but the switch has no
   * cases, so the result is null for every input that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. Any other views in the array are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. For example, "layout/fragment_contacts_0" gives
   * R.layout.fragment_contacts. A null tag, or any string not in the table, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The null check on tmpVal avoids unboxing a missing entry, which would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding ID. For example, 7798786 gives "item". IDs not in the
   * table give null, since SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * This mapper declares no other mappers to consult, so the list is always empty.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Binding variable IDs to their names, with ID 0 reserved for "_all". As a nested static class
   * it is initialized only on first use of sKeys, which here happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(7798784, "contactId");
      sKeys.put(7798785, "deleteAccountVisible");
      sKeys.put(7798786, "item");
      sKeys.put(7798787, "viewModel");
    }
  }

  /**
   * Tag strings to R.layout IDs, the inverse of the tag checks in getDataBinder. Each key must
   * match the literal compared there exactly. Adding or renaming a layout therefore means changing
   * this table, INTERNAL_LAYOUT_ID_LOOKUP and the switch together, or the two directions disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_profile_0", ru.bravania.app.feature.profile.R.layout.activity_profile);
      sKeys.put("layout/fragment_account_0", ru.bravania.app.feature.profile.R.layout.fragment_account);
      sKeys.put("layout/fragment_add_email_0", ru.bravania.app.feature.profile.R.layout.fragment_add_email);
      sKeys.put("layout/fragment_add_phone_0", ru.bravania.app.feature.profile.R.layout.fragment_add_phone);
      sKeys.put("layout/fragment_change_password_0", ru.bravania.app.feature.profile.R.layout.fragment_change_password);
      sKeys.put("layout/fragment_contacts_0", ru.bravania.app.feature.profile.R.layout.fragment_contacts);
      sKeys.put("layout/fragment_dialog_confirm_sms_code_0", ru.bravania.app.feature.profile.R.layout.fragment_dialog_confirm_sms_code);
      sKeys.put("layout/fragment_dialog_enter_sms_code_0", ru.bravania.app.feature.profile.R.layout.fragment_dialog_enter_sms_code);
      sKeys.put("layout/fragment_dialog_image_picker_0", ru.bravania.app.feature.profile.R.layout.fragment_dialog_image_picker);
      sKeys.put("layout/fragment_dialog_phone_picker_0", ru.bravania.app.feature.profile.R.layout.fragment_dialog_phone_picker);
      sKeys.put("layout/fragment_edit_profile_0", ru.bravania.app.feature.profile.R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_remove_account_0", ru.bravania.app.feature.profile.R.layout.fragment_remove_account);
      sKeys.put("layout/fragment_two_factor_auth_0", ru.bravania.app.feature.profile.R.layout.fragment_two_factor_auth);
      sKeys.put("layout/item_adapter_contact_0", ru.bravania.app.feature.profile.R.layout.item_adapter_contact);
      sKeys.put("layout/item_two_factor_phone_0", ru.bravania.app.feature.profile.R.layout.item_two_factor_phone);
    }
  }
}
