package ru.bravania.app.feature.alarmsettings;

public final class R {
  private R() {}

  public static final class animator {
    public static final int alarm_day_state_animator = 0x72010000;

    public static final int alarm_time_state_animator = 0x72010001;

    private animator() {}
  }

  public static final class array {
    public static final int days_short = 0x72020000;

    private array() {}
  }

  public static final class attr {
    public static final int colorAlarmBackground = 0x72030000;

    public static final int progressBg = 0x72030001;

    public static final int textAppearanceAlarmDays = 0x72030002;

    public static final int textAppearanceAlarmGeneral = 0x72030003;

    public static final int textAppearanceAlarmTitle = 0x72030004;

    private attr() {}
  }

  public static final class color {
    public static final int activeDay = 0x72040000;

    public static final int activeTime = 0x72040001;

    public static final int alarm_text_dark = 0x72040002;

    public static final int colorAccent = 0x72040003;

    public static final int floatBtnBg = 0x72040004;

    public static final int inactiveDay = 0x72040005;

    public static final int inactiveTime = 0x72040006;

    public static final int no_alarm_text = 0x72040007;

    public static final int selectedAlarm = 0x72040008;

    public static final int text_color = 0x72040009;

    private color() {}
  }

  public static final class drawable {
    public static final int alarm_expand_button_state = 0x72050000;

    public static final int ic_create_white_24dp = 0x72050001;

    public static final int ic_keyboard_arrow_down_24dp = 0x72050002;

    public static final int ic_keyboard_arrow_up_24dp = 0x72050003;

    public static final int time_add_clock_alarm_set = 0x72050004;

    private drawable() {}
  }

  public static final class id {
    public static final int alarm_item = 0x72060000;

    public static final int alarm_settings = 0x72060001;

    public static final int appBarLayout = 0x72060002;

    public static final int bottom_pane = 0x72060003;

    public static final int container = 0x72060004;

    public static final int daysSelector = 0x72060005;

    public static final int daysView = 0x72060006;

    public static final int deleteBtn = 0x72060007;

    public static final int emptyView = 0x72060008;

    public static final int end = 0x72060009;

    public static final int expandBtn = 0x7206000a;

    public static final int fab = 0x7206000b;

    public static final int fridayView = 0x7206000c;

    public static final int mondayView = 0x7206000d;

    public static final int nav_graph_alarm_settings = 0x7206000e;

    public static final int nav_host_alarm_settings = 0x7206000f;

    public static final int recyclerView = 0x72060010;

    public static final int saturdayView = 0x72060011;

    public static final int start = 0x72060012;

    public static final int sundayView = 0x72060013;

    public static final int switchView = 0x72060014;

    public static final int thursdayView = 0x72060015;

    public static final int timeView = 0x72060016;

    public static final int toolbar = 0x72060017;

    public static final int tuesdayView = 0x72060018;

    public static final int wednesdayView = 0x72060019;

    private id() {}
  }

  public static final class layout {
    public static final int activity_settings_alarm = 0x72070000;

    public static final int adapter_alarm = 0x72070001;

    public static final int fragment_settings_alarm = 0x72070002;

    private layout() {}
  }

  public static final class navigation {
    public static final int nav_graph_alarm_settings = 0x72080000;

    private navigation() {}
  }

  public static final class string {
    public static final int action_remove = 0x72090000;

    public static final int alarm_no_data = 0x72090001;

    public static final int alarms = 0x72090002;

    public static final int display_time = 0x72090003;

    public static final int friday_short = 0x72090004;

    public static final int monday_short = 0x72090005;

    public static final int no_repeat = 0x72090006;

    public static final int repeat = 0x72090007;

    public static final int saturday_short = 0x72090008;

    public static final int settings_alarm_error_already_exists = 0x72090009;

    public static final int settings_alarm_error_load_failed = 0x7209000a;

    public static final int settings_alarm_save_button_text = 0x7209000b;

    public static final int settings_alarm_save_request_message = 0x7209000c;

    public static final int settings_alarm_try_again_dialog_button = 0x7209000d;

    public static final int settings_device_autostart_alarm = 0x7209000e;

    public static final int settings_error_alarm_save_failed = 0x7209000f;

    public static final int settings_get_failed = 0x72090010;

    public static final int settings_save_failed = 0x72090011;

    public static final int sunday_short = 0x72090012;

    public static final int thursday_short = 0x72090013;

    public static final int tuesday_short = 0x72090014;

    public static final int wednesday_short = 0x72090015;

    private string() {}
  }

  public static final class style {
    public static final int AppTheme_Alarms = 0x720a0000;

    public static final int TextAppearance_StarLineComponents_Alarm_Days = 0x720a0001;

    public static final int TextAppearance_StarLineComponents_Alarm_General = 0x720a0002;

    public static final int TextAppearance_StarLineComponents_Alarm_Title = 0x720a0003;

    public static final int TextInputEditText_FilledBox_StarLineStyle = 0x720a0004;

    private style() {}
  }

  public static final class xml {
    public static final int alarm_item_scene = 0x720b0000;

    private xml() {}
  }
}
