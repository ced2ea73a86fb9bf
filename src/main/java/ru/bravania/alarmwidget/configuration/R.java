package ru.bravania.alarmwidget.configuration;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int activeDay = 1862336512;

    public static final int alarm_day_color = 1862336513;

    public static final int floatBtnBg = 1862336514;

    public static final int inactiveDay = 1862336515;

    public static final int noAlarmsText = 1862336516;
  }

  public static final class drawable {
    private drawable() {}

    public static final int alarm_ripple_button = 1862402048;

    public static final int alarm_toggle_item_background = 1862402049;

    public static final int time_add_clock_alarm_set = 1862402050;
  }

  public static final class id {
    private id() {}

    public static final int accessHoursPicker = 1862467584;

    public static final int accessMinutesDivider = 1862467585;

    public static final int accessMinutesPicker = 1862467586;

    public static final int action_alarmToggleFragment_to_editAlarmFragment = 1862467587;

    public static final int action_done = 1862467588;

    public static final int addAlarm = 1862467589;

    public static final int alarmEnabled = 1862467590;

    public static final int alarmToggleFragment = 1862467591;

    public static final int alarmWidgetItem = 1862467592;

    public static final int alarms = 1862467593;

    public static final int button = 1862467594;

    public static final int button_container = 1862467595;

    public static final int days = 1862467596;

    public static final int daysContainer = 1862467597;

    public static final int deleteAlarm = 1862467598;

    public static final int editAlarmFragment = 1862467599;

    public static final int editAlarmLayout = 1862467600;

    public static final int fab = 1862467601;

    public static final int nav_graph_alarm_widget = 1862467602;

    public static final int nav_host_alarm_widget = 1862467603;

    public static final int noRepeat = 1862467604;

    public static final int pickerLayout = 1862467605;

    public static final int repeatDescription = 1862467606;

    public static final int repeatLayout = 1862467607;

    public static final int saveAlarm = 1862467608;

    public static final int time = 1862467609;

    public static final int toolbar = 1862467610;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_alarm_widget = 1862533120;

    public static final int fragment_edit_alarm = 1862533121;

    public static final int fragment_toggle_alarm = 1862533122;

    public static final int item_alarm = 1862533123;

    public static final int item_day = 1862533124;
  }

  public static final class menu {
    private menu() {}

    public static final int menu_alarm_widget = 1862598656;
  }

  public static final class navigation {
    private navigation() {}

    public static final int nav_graph_alarm_widget = 1862664192;
  }

  public static final class string {
    private string() {}

    public static final int alarm_widget_activation_failed_title = 1862729728;

    public static final int alarm_widget_add = 1862729729;

    public static final int alarm_widget_add_alarm = 1862729730;

    public static final int alarm_widget_alarm_added = 1862729731;

    public static final int alarm_widget_alarm_already_exists = 1862729732;

    public static final int alarm_widget_alarm_deleted = 1862729733;

    public static final int alarm_widget_alarm_load_failed = 1862729734;

    public static final int alarm_widget_alarm_wont_be_activated_title = 1862729735;

    public static final int alarm_widget_cancel = 1862729736;

    public static final int alarm_widget_close = 1862729737;

    public static final int alarm_widget_continue = 1862729738;

    public static final int alarm_widget_delete = 1862729739;

    public static final int alarm_widget_delete_alarm = 1862729740;

    public static final int alarm_widget_delete_alarm_desc = 1862729741;

    public static final int alarm_widget_device_unavailable = 1862729742;

    public static final int alarm_widget_device_unavailable_msg = 1862729743;

    public static final int alarm_widget_engine_autostart_by_alarm = 1862729744;

    public static final int alarm_widget_error_has_occurred = 1862729745;

    public static final int alarm_widget_hours_minutes_divider = 1862729746;

    public static final int alarm_widget_no_alarms = 1862729747;

    public static final int alarm_widget_no_repeat = 1862729748;

    public static final int alarm_widget_not_activated_desc = 1862729749;

    public static final int alarm_widget_ok = 1862729750;

    public static final int alarm_widget_repeat = 1862729751;

    public static final int alarm_widget_save = 1862729752;

    public static final int alarm_widget_save_changes = 1862729753;

    public static final int alarm_widget_save_modified_alarms = 1862729754;

    public static final int alarm_widget_settings_will_be_applied_to_device = 1862729755;

    public static final int alarm_widget_unable_to_add_more_alarms = 1862729756;

    public static final int alarm_widget_weekdays_desc_settings = 1862729757;

    public static final int alarm_widget_weekdays_desc_xml_settings = 1862729758;
  }

  public static final class style {
    private style() {}

    public static final int AlarmDayButton = 1862795264;

    public static final int WidgetSwitch = 1862795265;
  }
}
