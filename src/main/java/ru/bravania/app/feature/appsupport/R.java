package ru.bravania.app.feature.appsupport;

public final class R {
  private R() {
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int app_support_item_background = 0x70010013;

    public static final int cmd_code_bg = 0x70010014;

    public static final int ic_app_tour = 0x70010015;

    public static final int ic_device_call_24dp = 0x70010016;

    public static final int ic_docs = 0x70010017;

    public static final int ic_reserve_channel = 0x70010018;

    public static final int ic_telegram = 0x70010019;
  }

  public static final class id {
    private id() {
    }

    public static final int action_appSupportFragment_to_reserveChannelFragment = 0x70020000;

    public static final int appSupportFragment = 0x70020001;

    public static final int appTourLayout = 0x70020002;

    public static final int cancel = 0x70020003;

    public static final int commandCode = 0x70020004;

    public static final int commandName = 0x70020005;

    public static final int docsLayout = 0x70020006;

    public static final int googleTitle = 0x70020007;

    public static final int nav_graph_appsupport = 0x70020008;

    public static final int nav_host_app_support = 0x70020009;

    public static final int offBtn = 0x7002000a;

    public static final int offLayout = 0x7002000b;

    public static final int offTitle = 0x7002000c;

    public static final int onBtn = 0x7002000d;

    public static final int onLayout = 0x7002000e;

    public static final int recycler = 0x7002000f;

    public static final int reserveChannelFragment = 0x70020010;

    public static final int reserveChannelLayout = 0x70020011;

    public static final int sendSms = 0x70020012;

    public static final int tabs = 0x70020013;

    public static final int telegramLayout = 0x70020014;

    public static final int title = 0x70020015;

    public static final int toolbar = 0x70020016;

    public static final int viewPager = 0x70020017;
  }

  public static final class layout {
    private layout() {
    }

    public static final int activity_app_support = 0x70030000;

    public static final int adapter_sms_command_item = 0x70030001;

    public static final int dialog_trigger_command = 0x70030002;

    public static final int fragment_app_support = 0x70030003;

    public static final int fragment_reserve_channel = 0x70030004;

    public static final int fragment_sms_commands = 0x70030005;

    public static final int fragment_voice_commands = 0x70030006;
  }

  public static final class navigation {
    private navigation() {
    }

    public static final int nav_graph_app_support = 0x70040000;
  }

  public static final class string {
    private string() {
    }

    public static final int app_tour_desc = 0x70050000;

    public static final int app_tour_not_enabled_desc = 0x70050001;

    public static final int app_tour_title = 0x70050002;

    public static final int cmd_code_off = 0x70050003;

    public static final int cmd_code_on = 0x70050004;

    public static final int cmd_control_instruction = 0x70050005;

    public static final int docs_description = 0x70050006;

    public static final int docs_title = 0x70050007;

    public static final int help_starline_url = 0x70050008;

    public static final int help_title = 0x70050009;

    public static final int reserve_channel_desc = 0x7005000a;

    public static final int reserve_channel_title = 0x7005000b;

    public static final int reserve_channel_toolbar_title = 0x7005000c;

    public static final int send_sms = 0x7005000d;

    public static final int sms_codes = 0x7005000e;

    public static final int sms_commands_desc = 0x7005000f;

    public static final int sms_commands_title = 0x70050010;

    public static final int telegram_desc = 0x70050011;

    public static final int telegram_starline_url = 0x70050012;

    public static final int telegram_title = 0x70050013;

    public static final int voice_commands_desc = 0x70050014;

    public static final int voice_commands_title = 0x70050015;
  }
}
