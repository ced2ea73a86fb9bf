/*
 * Turns a layout resource id and an inflated root view into the matching binding object for
 * sixteen sharing-screen layouts, and answers the reverse lookups the data binding runtime asks
 * for. A layout id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a small internal key, the
 * key selects a switch case, and the case checks the root view's tag string before constructing
 * the binding. Tag-to-layout and BR-id-to-name lookups live in two nested holder classes. All
 * state is static and read-only after class initialization, so the methods keep no per-instance
 * state and need no call order.
 */
package ru.bravania.app.feature.sharing;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.bravania.app.feature.sharing.databinding.ActivitySharingBindingImpl;
import ru.bravania.app.feature.sharing.databinding.AdapterAccessSharedItemBindingImpl;
import ru.bravania.app.feature.sharing.databinding.AdapterAccessTimeItemBindingImpl;
import ru.bravania.app.feature.sharing.databinding.FragmentAccessControlBindingImpl;
import ru.bravania.app.feature.sharing.databinding.FragmentAccessRightsBindingImpl;
import ru.bravania.app.feature.sharing.databinding.FragmentDialogAccessTimeFspBindingImpl;
import ru.bravania.app.feature.sharing.databinding.FragmentDialogAccessTimeUserBindingImpl;
import ru.bravania.app.feature.sharing.databinding.FragmentDialogTrunkTimePickerBindingImpl;
import ru.bravania.app.feature.sharing.databinding.FragmentFspAccessSharedBindingImpl;
import ru.bravania.app.feature.sharing.databinding.FragmentFspAccessSharingBindingImpl;
import ru.bravania.app.feature.sharing.databinding.FragmentOpenAccessConfirmationBindingImpl;
import ru.bravania.app.feature.sharing.databinding.FragmentTrunkAccessConfirmationBindingImpl;
import ru.bravania.app.feature.sharing.databinding.FragmentTrunkAlreadySharedBindingImpl;
import ru.bravania.app.feature.sharing.databinding.FragmentTrunkInstructionBindingImpl;
import ru.bravania.app.feature.sharing.databinding.FragmentTrunkSharingBindingImpl;
import ru.bravania.app.feature.sharing.databinding.FragmentUserAccessSharingBindingImpl;

/**
 * The lookup methods answer unknown inputs with null or 0; they throw when a layout listed here
 * arrives with a missing or mismatched tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal keys run from 1 to 16 and start above 0 because SparseIntArray.get returns 0 for an
   * absent key; a layout keyed 0 would be indistinguishable from an unknown one. Each key must
   * stay unique and have its own case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYSHARING = 1;

  private static final int LAYOUT_ADAPTERACCESSSHAREDITEM = 2;

  private static final int LAYOUT_ADAPTERACCESSTIMEITEM = 3;

  private static final int LAYOUT_FRAGMENTACCESSCONTROL = 4;

  private static final int LAYOUT_FRAGMENTACCESSRIGHTS = 5;

  private static final int LAYOUT_FRAGMENTDIALOGACCESSTIMEFSP = 6;

  private static final int LAYOUT_FRAGMENTDIALOGACCESSTIMEUSER = 7;

  private static final int LAYOUT_FRAGMENTDIALOGTRUNKTIMEPICKER = 8;

  private static final int LAYOUT_FRAGMENTFSPACCESSSHARED = 9;

  private static final int LAYOUT_FRAGMENTFSPACCESSSHARING = 10;

  private static final int LAYOUT_FRAGMENTOPENACCESSCONFIRMATION = 11;

  private static final int LAYOUT_FRAGMENTTRUNKACCESSCONFIRMATION = 12;

  private static final int LAYOUT_FRAGMENTTRUNKALREADYSHARED = 13;

  private static final int LAYOUT_FRAGMENTTRUNKINSTRUCTION = 14;

  private static final int LAYOUT_FRAGMENTTRUNKSHARING = 15;

  private static final int LAYOUT_FRAGMENTUSERACCESSSHARING = 16;

  /**
   * Maps each R.layout id to its internal key, with initial capacity for the sixteen entries; it
   * is filled once in the static block below and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // A layout added here also needs a switch case and a tag entry in InnerLayoutIdLookup; a
    // layout left out makes getDataBinder return null for it without checking the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sharing, LAYOUT_ACTIVITYSHARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_access_shared_item, LAYOUT_ADAPTERACCESSSHAREDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_access_time_item, LAYOUT_ADAPTERACCESSTIMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_access_control, LAYOUT_FRAGMENTACCESSCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_access_rights, LAYOUT_FRAGMENTACCESSRIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_access_time_fsp, LAYOUT_FRAGMENTDIALOGACCESSTIMEFSP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_access_time_user, LAYOUT_FRAGMENTDIALOGACCESSTIMEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_trunk_time_picker, LAYOUT_FRAGMENTDIALOGTRUNKTIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fsp_access_shared, LAYOUT_FRAGMENTFSPACCESSSHARED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fsp_access_sharing, LAYOUT_FRAGMENTFSPACCESSSHARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_access_confirmation, LAYOUT_FRAGMENTOPENACCESSCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trunk_access_confirmation, LAYOUT_FRAGMENTTRUNKACCESSCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trunk_already_shared, LAYOUT_FRAGMENTTRUNKALREADYSHARED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trunk_instruction, LAYOUT_FRAGMENTTRUNKINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trunk_sharing, LAYOUT_FRAGMENTTRUNKSHARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_access_sharing, LAYOUT_FRAGMENTUSERACCESSSHARING);
  }

  /**
   * Resolves the layout id to an internal key, requires the view to carry a tag, and returns a new
   * binding only when the tag equals that layout's expected string; each call constructs a fresh
   * binding object.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id not put in the table yields 0, for example a layout from another module, which skips
    // straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only after the layout is known, so views of unlisted layouts never need
      // a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSHARING: {
          // The tag must equal the exact string, including its _0 suffix; equals is called on the
          // literal, so a tag that is not a String simply fails the match instead of throwing a
          // cast error.
          if ("layout/activity_sharing_0".equals(tag)) {
            return new ActivitySharingBindingImpl(component, view);
          }
          // A known layout with the wrong tag throws instead of returning null, so a mismatch
          // between the inflated view and the requested layout surfaces at bind time.
          throw new IllegalArgumentException("The tag for activity_sharing is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERACCESSSHAREDITEM: {
          if ("layout/adapter_access_shared_item_0".equals(tag)) {
            return new AdapterAccessSharedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_access_shared_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERACCESSTIMEITEM: {
          if ("layout/adapter_access_time_item_0".equals(tag)) {
            return new AdapterAccessTimeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_access_time_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCESSCONTROL: {
          // Example: layoutId R.layout.fragment_access_control maps to key 4, lands here, and with
          // tag layout/fragment_access_control_0 yields a FragmentAccessControlBindingImpl; with
          // any other tag it throws below.
          if ("layout/fragment_access_control_0".equals(tag)) {
            return new FragmentAccessControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_access_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCESSRIGHTS: {
          if ("layout/fragment_access_rights_0".equals(tag)) {
            return new FragmentAccessRightsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_access_rights is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGACCESSTIMEFSP: {
          if ("layout/fragment_dialog_access_time_fsp_0".equals(tag)) {
            return new FragmentDialogAccessTimeFspBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_access_time_fsp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGACCESSTIMEUSER: {
          if ("layout/fragment_dialog_access_time_user_0".equals(tag)) {
            return new FragmentDialogAccessTimeUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_access_time_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGTRUNKTIMEPICKER: {
          if ("layout/fragment_dialog_trunk_time_picker_0".equals(tag)) {
            return new FragmentDialogTrunkTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_trunk_time_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFSPACCESSSHARED: {
          if ("layout/fragment_fsp_access_shared_0".equals(tag)) {
            return new FragmentFspAccessSharedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fsp_access_shared is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFSPACCESSSHARING: {
          if ("layout/fragment_fsp_access_sharing_0".equals(tag)) {
            return new FragmentFspAccessSharingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fsp_access_sharing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENACCESSCONFIRMATION: {
          if ("layout/fragment_open_access_confirmation_0".equals(tag)) {
            return new FragmentOpenAccessConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_access_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRUNKACCESSCONFIRMATION: {
          if ("layout/fragment_trunk_access_confirmation_0".equals(tag)) {
            return new FragmentTrunkAccessConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trunk_access_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRUNKALREADYSHARED: {
          if ("layout/fragment_trunk_already_shared_0".equals(tag)) {
            return new FragmentTrunkAlreadySharedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trunk_already_shared is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRUNKINSTRUCTION: {
          if ("layout/fragment_trunk_instruction_0".equals(tag)) {
            return new FragmentTrunkInstructionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trunk_instruction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRUNKSHARING: {
          if ("layout/fragment_trunk_sharing_0".equals(tag)) {
            return new FragmentTrunkSharingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trunk_sharing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERACCESSSHARING: {
          // Key 16 is the highest key in use, so the table and this switch cover keys 1 through 16
          // with no gaps.
          if ("layout/fragment_user_access_sharing_0".equals(tag)) {
            return new FragmentUserAccessSharingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_access_sharing is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP; every listed key either
    // returns or throws inside its case.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views; it reads the tag from the first view
   * only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which keeps views[0] below in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout with a tag the method falls through to
      // null; none of the sixteen layouts is bound from an array of views here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a root tag string into its R.layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, the same value returned for any unknown tag.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys initializes InnerLayoutIdLookup on first use; a missing tag gives null, which
    // is mapped to 0 instead of being unboxed, avoiding a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the field name for a BR id, e.g. 7602177 gives viewModel; an id not in InnerBrLookup
   * gives null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns an empty list, so this mapper forwards no lookups to other mappers; a new list is made
   * on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Holds the three BR ids declared in BR with their field names; the values must match those
   * constants for convertBrIdToString to return the right name.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 pairs with _all, matching BR._all.
      sKeys.put(0, "_all");
      sKeys.put(7602176, "item");
      sKeys.put(7602177, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId, created when getLayoutId first reads
   * sKeys rather than when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Each key is the same tag string getDataBinder compares against, so a renamed tag must
      // change in both places for getLayoutId and getDataBinder to agree.
      sKeys.put("layout/activity_sharing_0", R.layout.activity_sharing);
      sKeys.put("layout/adapter_access_shared_item_0", R.layout.adapter_access_shared_item);
      sKeys.put("layout/adapter_access_time_item_0", R.layout.adapter_access_time_item);
      sKeys.put("layout/fragment_access_control_0", R.layout.fragment_access_control);
      sKeys.put("layout/fragment_access_rights_0", R.layout.fragment_access_rights);
      sKeys.put("layout/fragment_dialog_access_time_fsp_0", R.layout.fragment_dialog_access_time_fsp);
      sKeys.put("layout/fragment_dialog_access_time_user_0", R.layout.fragment_dialog_access_time_user);
      sKeys.put("layout/fragment_dialog_trunk_time_picker_0", R.layout.fragment_dialog_trunk_time_picker);
      sKeys.put("layout/fragment_fsp_access_shared_0", R.layout.fragment_fsp_access_shared);
      sKeys.put("layout/fragment_fsp_access_sharing_0", R.layout.fragment_fsp_access_sharing);
      sKeys.put("layout/fragment_open_access_confirmation_0", R.layout.fragment_open_access_confirmation);
      sKeys.put("layout/fragment_trunk_access_confirmation_0", R.layout.fragment_trunk_access_confirmation);
      sKeys.put("layout/fragment_trunk_already_shared_0", R.layout.fragment_trunk_already_shared);
      sKeys.put("layout/fragment_trunk_instruction_0", R.layout.fragment_trunk_instruction);
      sKeys.put("layout/fragment_trunk_sharing_0", R.layout.fragment_trunk_sharing);
      sKeys.put("layout/fragment_user_access_sharing_0", R.layout.fragment_user_access_sharing);
    }
  }
}
