/*
 * Turns Android layout resource ids and root-view tags into the binding classes for the settings
 * screens, dialogs and preference list items. getDataBinder maps a resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local constant from 1 to 16. It then checks the root view's tag
 * against the expected "layout/<name>_0" string before building the matching binding. getLayoutId
 * goes the other way, from tag string to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString names variable ids through InnerBrLookup. All state is static tables filled
 * once at class load, and collectDependencies reports no other mappers.
 */
package ru.bravania.app.feature.xmlsettings;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.bravania.app.feature.xmlsettings.databinding.ActivityXmlSettingsBindingImpl;
import ru.bravania.app.feature.xmlsettings.databinding.FragmentDialogComboBoxBindingImpl;
import ru.bravania.app.feature.xmlsettings.databinding.FragmentDialogEditLineBindingImpl;
import ru.bravania.app.feature.xmlsettings.databinding.FragmentDialogSmartSliderBindingImpl;
import ru.bravania.app.feature.xmlsettings.databinding.FragmentDialogTimePickerBindingImpl;
import ru.bravania.app.feature.xmlsettings.databinding.FragmentMultiSelectBindingImpl;
import ru.bravania.app.feature.xmlsettings.databinding.FragmentXmlFormsBindingImpl;
import ru.bravania.app.feature.xmlsettings.databinding.FragmentXmlGroupsBindingImpl;
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceCategoryBindingImpl;
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceCategoryDividerBindingImpl;
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemBindingImpl;
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemCheckboxBindingImpl;
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemComboboxBindingImpl;
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemCompoundBindingImpl;
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemSwitchBindingImpl;
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemTooltipBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key. The value 0
   * therefore means "layout not handled here", and getDataBinder relies on that with its "> 0"
   * check.
   */
  private static final int LAYOUT_ACTIVITYXMLSETTINGS = 1;

  private static final int LAYOUT_FRAGMENTDIALOGCOMBOBOX = 2;

  private static final int LAYOUT_FRAGMENTDIALOGEDITLINE = 3;

  private static final int LAYOUT_FRAGMENTDIALOGSMARTSLIDER = 4;

  private static final int LAYOUT_FRAGMENTDIALOGTIMEPICKER = 5;

  private static final int LAYOUT_FRAGMENTMULTISELECT = 6;

  private static final int LAYOUT_FRAGMENTXMLFORMS = 7;

  private static final int LAYOUT_FRAGMENTXMLGROUPS = 8;

  private static final int LAYOUT_PREFERENCECATEGORY = 9;

  private static final int LAYOUT_PREFERENCECATEGORYDIVIDER = 10;

  private static final int LAYOUT_PREFERENCEITEM = 11;

  private static final int LAYOUT_PREFERENCEITEMCHECKBOX = 12;

  private static final int LAYOUT_PREFERENCEITEMCOMBOBOX = 13;

  private static final int LAYOUT_PREFERENCEITEMCOMPOUND = 14;

  private static final int LAYOUT_PREFERENCEITEMSWITCH = 15;

  private static final int LAYOUT_PREFERENCEITEMTOOLTIP = 16;

  /**
   * Sized for the 16 layouts below, with one entry per local constant. Adding a layout takes an
   * entry here, a matching case in getDataBinder and a tag entry in InnerLayoutIdLookup, or the
   * three tables disagree.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Keys are the R.layout resource ids and values are the local switch constants, so this step
    // converts a resource id into a dense switch value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xml_settings, LAYOUT_ACTIVITYXMLSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_combo_box, LAYOUT_FRAGMENTDIALOGCOMBOBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_edit_line, LAYOUT_FRAGMENTDIALOGEDITLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_smart_slider, LAYOUT_FRAGMENTDIALOGSMARTSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_time_picker, LAYOUT_FRAGMENTDIALOGTIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_select, LAYOUT_FRAGMENTMULTISELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xml_forms, LAYOUT_FRAGMENTXMLFORMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xml_groups, LAYOUT_FRAGMENTXMLGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_category, LAYOUT_PREFERENCECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_category_divider, LAYOUT_PREFERENCECATEGORYDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_item, LAYOUT_PREFERENCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_item_checkbox, LAYOUT_PREFERENCEITEMCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_item_combobox, LAYOUT_PREFERENCEITEMCOMBOBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_item_compound, LAYOUT_PREFERENCEITEMCOMPOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_item_switch, LAYOUT_PREFERENCEITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_item_tooltip, LAYOUT_PREFERENCEITEMTOOLTIP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: R.layout.preference_item (0x7305000a) gives 11 and selects the
    // LAYOUT_PREFERENCEITEM case. A resource id from outside this table gives 0, skips the block
    // and ends in the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is required before any binding is built. A missing tag throws RuntimeException,
      // which differs from a tag that is present but wrong, handled per case with
      // IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 16 has a case, so a positive lookup result always either returns a
      // binding or throws. Each case accepts only the "_0" tag of its own layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYXMLSETTINGS: {
          // Calling equals on the literal compares a tag of any type. A tag that is not a String,
          // or that belongs to another layout, fails the check and reaches the throw below with
          // the received tag in the message.
          if ("layout/activity_xml_settings_0".equals(tag)) {
            return new ActivityXmlSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xml_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCOMBOBOX: {
          if ("layout/fragment_dialog_combo_box_0".equals(tag)) {
            return new FragmentDialogComboBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_combo_box is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGEDITLINE: {
          if ("layout/fragment_dialog_edit_line_0".equals(tag)) {
            return new FragmentDialogEditLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_edit_line is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSMARTSLIDER: {
          if ("layout/fragment_dialog_smart_slider_0".equals(tag)) {
            return new FragmentDialogSmartSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_smart_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGTIMEPICKER: {
          if ("layout/fragment_dialog_time_picker_0".equals(tag)) {
            return new FragmentDialogTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_time_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTISELECT: {
          if ("layout/fragment_multi_select_0".equals(tag)) {
            return new FragmentMultiSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTXMLFORMS: {
          if ("layout/fragment_xml_forms_0".equals(tag)) {
            return new FragmentXmlFormsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_xml_forms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTXMLGROUPS: {
          if ("layout/fragment_xml_groups_0".equals(tag)) {
            return new FragmentXmlGroupsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_xml_groups is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCECATEGORY: {
          if ("layout/preference_category_0".equals(tag)) {
            return new PreferenceCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preference_category is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCECATEGORYDIVIDER: {
          if ("layout/preference_category_divider_0".equals(tag)) {
            return new PreferenceCategoryDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preference_category_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCEITEM: {
          if ("layout/preference_item_0".equals(tag)) {
            return new PreferenceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preference_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCEITEMCHECKBOX: {
          if ("layout/preference_item_checkbox_0".equals(tag)) {
            return new PreferenceItemCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preference_item_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCEITEMCOMBOBOX: {
          if ("layout/preference_item_combobox_0".equals(tag)) {
            return new PreferenceItemComboboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preference_item_combobox is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCEITEMCOMPOUND: {
          if ("layout/preference_item_compound_0".equals(tag)) {
            return new PreferenceItemCompoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preference_item_compound is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCEITEMSWITCH: {
          if ("layout/preference_item_switch_0".equals(tag)) {
            return new PreferenceItemSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preference_item_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCEITEMTOOLTIP: {
          if ("layout/preference_item_tooltip_0".equals(tag)) {
            return new PreferenceItemTooltipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preference_item_tooltip is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array returns null before any lookup, so views[0] below is always
    // present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected, and only for layouts this mapper knows. A missing
      // tag throws. Every other path through this method returns null, so no binding is built from
      // a view array here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup. Zero is the same "not found" value that
    // SparseIntArray uses above.
    if (tag == null) {
      return 0;
    }
    // Worked example: "layout/preference_item_0" gives R.layout.preference_item. Any other string
    // gives null, which the next line turns into 0 instead of unboxing it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids absent from InnerBrLookup return null. Id 0 returns "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Empty list with zero capacity: this mapper names no other mappers to consult.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
   }

  /**
   * Nested holder class, so its table is built only when convertBrIdToString first reads sKeys,
   * under Java's class-initialization rules.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(7536640, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource-id table, built on the first getLayoutId call. Its 16 keys must
   * match the tag strings tested in getDataBinder character for character, and its values must be
   * the keys of INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_xml_settings_0", R.layout.activity_xml_settings);
      sKeys.put("layout/fragment_dialog_combo_box_0", R.layout.fragment_dialog_combo_box);
      sKeys.put("layout/fragment_dialog_edit_line_0", R.layout.fragment_dialog_edit_line);
      sKeys.put("layout/fragment_dialog_smart_slider_0", R.layout.fragment_dialog_smart_slider);
      sKeys.put("layout/fragment_dialog_time_picker_0", R.layout.fragment_dialog_time_picker);
      sKeys.put("layout/fragment_multi_select_0", R.layout.fragment_multi_select);
      sKeys.put("layout/fragment_xml_forms_0", R.layout.fragment_xml_forms);
      sKeys.put("layout/fragment_xml_groups_0", R.layout.fragment_xml_groups);
      sKeys.put("layout/preference_category_0", R.layout.preference_category);
      sKeys.put("layout/preference_category_divider_0", R.layout.preference_category_divider);
      sKeys.put("layout/preference_item_0", R.layout.preference_item);
      sKeys.put("layout/preference_item_checkbox_0", R.layout.preference_item_checkbox);
      sKeys.put("layout/preference_item_combobox_0", R.layout.preference_item_combobox);
      sKeys.put("layout/preference_item_compound_0", R.layout.preference_item_compound);
      sKeys.put("layout/preference_item_switch_0", R.layout.preference_item_switch);
      sKeys.put("layout/preference_item_tooltip_0", R.layout.preference_item_tooltip);
    }
  }
}
