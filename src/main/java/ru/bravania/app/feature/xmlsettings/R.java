package ru.bravania.app.feature.xmlsettings;

public final class R {
  private R() {
  }

  public static final class dimen {
    public static final int preference_child_padding_side = 0x73010000;

    public static final int preference_icon_minWidth = 0x73010001;

    public static final int preference_item_padding_inner = 0x73010002;

    public static final int preference_item_padding_side = 0x73010003;

    public static final int preference_widget_width = 0x73010004;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int ic_person_white_24dp = 0x73020000;

    public static final int shadow_up_down = 0x73020001;

    public static final int xml_settings_background_rounded_item = 0x73020002;

    private drawable() {
    }
  }

  public static final class id {
    public static final int accept = 0x73030000;

    public static final int action_apply = 0x73030001;

    public static final int action_formsFragment_to_groupsFragment = 0x73030002;

    public static final int action_groupsFragment_to_multiselectFragment = 0x73030003;

    public static final int cancel = 0x73030004;

    public static final int checkbox = 0x73030005;

    public static final int container = 0x73030006;

    public static final int daysSpinner = 0x73030007;

    public static final int daysSpinnerHolder = 0x73030008;

    public static final int device_offline = 0x73030009;

    public static final int divider = 0x7303000a;

    public static final int edit = 0x7303000b;

    public static final int editInput = 0x7303000c;

    public static final int hoursSpinner = 0x7303000d;

    public static final int hoursSpinnerHolder = 0x7303000e;

    public static final int minutesSpinner = 0x7303000f;

    public static final int minutesSpinnerHolder = 0x73030010;

    public static final int msInput = 0x73030011;

    public static final int msInputHolder = 0x73030012;

    public static final int nav_host_xmlsettings = 0x73030013;

    public static final int pickersGroup = 0x73030014;

    public static final int recyclerView = 0x73030015;

    public static final int secondsSpinner = 0x73030016;

    public static final int secondsSpinnerHolder = 0x73030017;

    public static final int seek_bar = 0x73030018;

    public static final int selectedPane = 0x73030019;

    public static final int spacer = 0x7303001a;

    public static final int summary = 0x7303001b;

    public static final int summaryLayout = 0x7303001c;

    public static final int switchItem = 0x7303001d;

    public static final int text_progress = 0x7303001e;

    public static final int title = 0x7303001f;

    public static final int toolbar = 0x73030020;

    public static final int toolbarTitle = 0x73030021;

    public static final int tooltip = 0x73030022;

    public static final int user = 0x73030023;

    public static final int xmlFormsFragment = 0x73030024;

    public static final int xmlGroupsFragment = 0x73030025;

    public static final int xmlMultiSelectFragment = 0x73030026;

    private id() {
    }
  }

  public static final class integer {
    public static final int preference_fragment_scrollbarStyle = 0x73040000;

    private integer() {
    }
  }

  public static final class layout {
    public static final int activity_xml_settings = 0x73050000;

    public static final int fragment_dialog_combo_box = 0x73050001;

    public static final int fragment_dialog_edit_line = 0x73050002;

    public static final int fragment_dialog_smart_slider = 0x73050003;

    public static final int fragment_dialog_time_picker = 0x73050004;

    public static final int fragment_multi_select = 0x73050005;

    public static final int fragment_xml_forms = 0x73050006;

    public static final int fragment_xml_groups = 0x73050007;

    public static final int preference_category = 0x73050008;

    public static final int preference_category_divider = 0x73050009;

    public static final int preference_item = 0x7305000a;

    public static final int preference_item_checkbox = 0x7305000b;

    public static final int preference_item_combobox = 0x7305000c;

    public static final int preference_item_compound = 0x7305000d;

    public static final int preference_item_switch = 0x7305000e;

    public static final int preference_item_tooltip = 0x7305000f;

    private layout() {
    }
  }

  public static final class menu {
    public static final int menu_xmlsettings_apply = 0x73060000;

    private menu() {
    }
  }

  public static final class navigation {
    public static final int nav_graph_xmlsettings = 0x73070000;

    private navigation() {
    }
  }

  public static final class string {
    public static final int action_accept = 0x73080000;

    public static final int ble_must_be_connected_message = 0x73080001;

    public static final int device_busy_message = 0x73080002;

    public static final int device_offline_message = 0x73080003;

    public static final int fingerprint_enter_to_group = 0x73080004;

    public static final int incorrect_value = 0x73080005;

    public static final int load_structure_error = 0x73080006;

    public static final int no_data = 0x73080007;

    public static final int settings_advanced = 0x73080008;

    public static final int settings_device_saving = 0x73080009;

    public static final int settings_gen6_incompatible_value = 0x7308000a;

    public static final int settings_gen6_no_value = 0x7308000b;

    public static final int settings_modified_warning = 0x7308000c;

    public static final int settings_save_failed = 0x7308000d;

    public static final int timepicker_days = 0x7308000e;

    public static final int timepicker_hours = 0x7308000f;

    public static final int timepicker_minutes = 0x73080010;

    public static final int timepicker_ms = 0x73080011;

    public static final int timepicker_seconds = 0x73080012;

    public static final int user_installer = 0x73080013;

    private string() {
    }
  }
}
