package ru.bravania.app.feature.sharing;

public final class R {
  private R() {}

  public static final class array {
    public static final int access_time_intervals_fsp = 0x74010000;

    public static final int access_time_intervals_user = 0x74010001;

    private array() {}
  }

  public static final class drawable {
    public static final int divider_view = 0x74020004;

    public static final int ic_share_24dp = 0x74020005;

    public static final int ic_share_device_to_fsp = 0x74020006;

    public static final int ic_share_device_to_user = 0x74020007;

    public static final int ic_share_trunk = 0x74020008;

    public static final int ic_trunk_access = 0x74020009;

    private drawable() {}
  }

  public static final class id {
    public static final int abilities = 0x74030000;

    public static final int accept = 0x74030001;

    public static final int accessActive = 0x74030002;

    public static final int accessControlFragment = 0x74030003;

    public static final int accessDayPicker = 0x74030004;

    public static final int accessHoursPicker = 0x74030005;

    public static final int accessMinutesDivider = 0x74030006;

    public static final int accessMinutesPicker = 0x74030007;

    public static final int accessRights = 0x74030008;

    public static final int accessRightsFragment = 0x74030009;

    public static final int accessRightsTitle = 0x7403000a;

    public static final int accessTime = 0x7403000b;

    public static final int accessTimeTitle = 0x7403000c;

    public static final int accessTimeValue = 0x7403000d;

    public static final int accessTitle = 0x7403000e;

    public static final int action_accessControlFragment_to_fspAccessSharingFragment = 0x7403000f;

    public static final int action_accessControlFragment_to_trunkInstructionFragment = 0x74030010;

    public static final int action_accessControlFragment_to_trunkSharingFragment = 0x74030011;

    public static final int action_accessControlFragment_to_userAccessSharingFragment = 0x74030012;

    public static final int action_fspAccessSharingFragment_to_fspAccessSharedFragment = 0x74030013;

    public static final int action_fspAccessSharingFragment_to_openAccessConfirmationFragment = 0x74030014;

    public static final int action_info = 0x74030015;

    public static final int action_openAccessConfirmationFragment_to_fspAccessSharingFragment = 0x74030016;

    public static final int action_openAccessConfirmationFragment_to_userAccessSharingFragment = 0x74030017;

    public static final int action_openTrunkAccessConfirmationFragment_to_trunkAlreadySharedFragment = 0x74030018;

    public static final int action_trunkAlreadySharedFragment_to_trunkInstructionFragment = 0x74030019;

    public static final int action_trunkInstructionFragment_to_trunkAlreadySharedFragment = 0x7403001a;

    public static final int action_trunkInstructionFragment_to_trunkSharingFragment = 0x7403001b;

    public static final int action_trunkSharingFragment_to_openTrunkAccessConfirmationFragment = 0x7403001c;

    public static final int action_trunkSharingFragment_to_trunkAlreadySharedFragment = 0x7403001d;

    public static final int action_trunkSharingFragment_to_trunkInstructionFragment = 0x7403001e;

    public static final int action_userAccessSharingFragment_to_accessRightsFragment = 0x7403001f;

    public static final int action_userAccessSharingFragment_to_openAccessConfirmationFragment = 0x74030020;

    public static final int activeList = 0x74030021;

    public static final int agreementText = 0x74030022;

    public static final int allowAccess = 0x74030023;

    public static final int button_container = 0x74030024;

    public static final int cancel = 0x74030025;

    public static final int closeAccess = 0x74030026;

    public static final int control = 0x74030027;

    public static final int controlCheckBox = 0x74030028;

    public static final int controlTitle = 0x74030029;

    public static final int done = 0x7403002a;

    public static final int drivingScore = 0x7403002b;

    public static final int drivingScoreCheckBox = 0x7403002c;

    public static final int drivingScoreTitle = 0x7403002d;

    public static final int email = 0x7403002e;

    public static final int emailEdit = 0x7403002f;

    public static final int fspAccessSharedFragment = 0x74030030;

    public static final int fspAccessSharingFragment = 0x74030031;

    public static final int fspDesc = 0x74030032;

    public static final int fspIcon = 0x74030033;

    public static final int fspLayout = 0x74030034;

    public static final int fspTitle = 0x74030035;

    public static final int history = 0x74030036;

    public static final int historyCheckBox = 0x74030037;

    public static final int historyTitle = 0x74030038;

    public static final int howItWorks = 0x74030039;

    public static final int howItWorksDesc = 0x7403003a;

    public static final int image = 0x7403003b;

    public static final int instruction = 0x7403003c;

    public static final int itemBtn = 0x7403003d;

    public static final int itemTitle = 0x7403003e;

    public static final int linkDesc = 0x7403003f;

    public static final int linkTitle = 0x74030040;

    public static final int location = 0x74030041;

    public static final int locationCheckBox = 0x74030042;

    public static final int locationTitle = 0x74030043;

    public static final int name = 0x74030044;

    public static final int nameEdit = 0x74030045;

    public static final int nav_graph_sharing = 0x74030046;

    public static final int nav_host_sharing = 0x74030047;

    public static final int notifications = 0x74030048;

    public static final int notificationsCheckBox = 0x74030049;

    public static final int notificationsTitle = 0x7403004a;

    public static final int openAccessConfirmationFragment = 0x7403004b;

    public static final int openTrunkAccessConfirmationFragment = 0x7403004c;

    public static final int optionsContainer = 0x7403004d;

    public static final int recyclerView = 0x7403004e;

    public static final int remove = 0x7403004f;

    public static final int scroll = 0x74030050;

    public static final int selectBtn = 0x74030051;

    public static final int settings = 0x74030052;

    public static final int settingsCheckBox = 0x74030053;

    public static final int settingsTitle = 0x74030054;

    public static final int share = 0x74030055;

    public static final int timeInterval = 0x74030056;

    public static final int title = 0x74030057;

    public static final int toolbar = 0x74030058;

    public static final int trunkAccessCarName = 0x74030059;

    public static final int trunkAccessDesc = 0x7403005a;

    public static final int trunkAccessIcon = 0x7403005b;

    public static final int trunkAccessLayout = 0x7403005c;

    public static final int trunkAccessShare = 0x7403005d;

    public static final int trunkAccessShareTitle = 0x7403005e;

    public static final int trunkAccessTime = 0x7403005f;

    public static final int trunkAccessTitle = 0x74030060;

    public static final int trunkAlreadySharedFragment = 0x74030061;

    public static final int trunkContainer = 0x74030062;

    public static final int trunkInstructionFragment = 0x74030063;

    public static final int trunkSharingFragment = 0x74030064;

    public static final int userAccessSharingFragment = 0x74030065;

    public static final int userTitle = 0x74030066;

    public static final int usersIcon = 0x74030067;

    public static final int usersLayout = 0x74030068;

    public static final int usersTitle = 0x74030069;

    private id() {}
  }

  public static final class layout {
    public static final int activity_sharing = 0x74040000;

    public static final int adapter_access_shared_item = 0x74040001;

    public static final int adapter_access_time_item = 0x74040002;

    public static final int fragment_access_control = 0x74040003;

    public static final int fragment_access_rights = 0x74040004;

    public static final int fragment_dialog_access_time_fsp = 0x74040005;

    public static final int fragment_dialog_access_time_user = 0x74040006;

    public static final int fragment_dialog_trunk_time_picker = 0x74040007;

    public static final int fragment_fsp_access_shared = 0x74040008;

    public static final int fragment_fsp_access_sharing = 0x74040009;

    public static final int fragment_open_access_confirmation = 0x7404000a;

    public static final int fragment_trunk_access_confirmation = 0x7404000b;

    public static final int fragment_trunk_already_shared = 0x7404000c;

    public static final int fragment_trunk_instruction = 0x7404000d;

    public static final int fragment_trunk_sharing = 0x7404000e;

    public static final int fragment_user_access_sharing = 0x7404000f;

    private layout() {}
  }

  public static final class menu {
    public static final int menu_trunk = 0x74050000;

    public static final int user_access_sharing_menu = 0x74050001;

    private menu() {}
  }

  public static final class navigation {
    public static final int nav_graph_sharing = 0x74060000;

    private navigation() {}
  }

  public static final class string {
    public static final int access_active = 0x74070000;

    public static final int access_close_desc_fsp = 0x74070001;

    public static final int access_close_desc_user = 0x74070002;

    public static final int access_close_title = 0x74070003;

    public static final int access_control = 0x74070004;

    public static final int access_control_lifetime = 0x74070005;

    public static final int access_control_lifetime_unlimited = 0x74070006;

    public static final int access_granted_email = 0x74070007;

    public static final int access_granted_fsp = 0x74070008;

    public static final int access_rights = 0x74070009;

    public static final int access_rights_control_desc = 0x7407000a;

    public static final int access_rights_driving_score_desc = 0x7407000b;

    public static final int access_rights_history_desc = 0x7407000c;

    public static final int access_rights_location_desc = 0x7407000d;

    public static final int access_rights_notifications_desc = 0x7407000e;

    public static final int access_rights_settings_desc = 0x7407000f;

    public static final int access_time_interval = 0x74070010;

    public static final int allow_access = 0x74070011;

    public static final int control = 0x74070012;

    public static final int device_access_title = 0x74070013;

    public static final int device_already_shared = 0x74070014;

    public static final int dot = 0x74070015;

    public static final int driving_rate = 0x74070016;

    public static final int error_occured = 0x74070017;

    public static final int events_history = 0x74070018;

    public static final int for_eight_hours = 0x74070019;

    public static final int for_four_hours = 0x7407001a;

    public static final int for_one_day = 0x7407001b;

    public static final int for_one_hour = 0x7407001c;

    public static final int for_one_week = 0x7407001d;

    public static final int for_two_hours = 0x7407001e;

    public static final int fsp = 0x7407001f;

    public static final int fsp_access_instruction = 0x74070020;

    public static final int fsp_desc = 0x74070021;

    public static final int fsp_starline = 0x74070022;

    public static final int full_access = 0x74070023;

    public static final int incorrect_email_format = 0x74070024;

    public static final int location = 0x74070025;

    public static final int monitor = 0x74070026;

    public static final int not_limited = 0x74070027;

    public static final int notifications = 0x74070028;

    public static final int revoke = 0x74070029;

    public static final int roles_separator = 0x7407002a;

    public static final int settings = 0x7407002b;

    public static final int starline_online_user = 0x7407002c;

    public static final int starline_online_users = 0x7407002d;

    public static final int starline_online_users_desc = 0x7407002e;

    public static final int trunk_access_desc = 0x7407002f;

    public static final int trunk_agreement = 0x74070030;

    public static final int trunk_car_name = 0x74070031;

    public static final int trunk_car_name_desc = 0x74070032;

    public static final int trunk_close_access_desc = 0x74070033;

    public static final int trunk_close_access_failed = 0x74070034;

    public static final int trunk_close_access_warning_desc = 0x74070035;

    public static final int trunk_close_access_warning_title = 0x74070036;

    public static final int trunk_confirmation_agree = 0x74070037;

    public static final int trunk_confirmation_cancel = 0x74070038;

    public static final int trunk_empty_car_name = 0x74070039;

    public static final int trunk_generate_link_failed = 0x7407003a;

    public static final int trunk_how_it_works_desc = 0x7407003b;

    public static final int trunk_how_it_works_title = 0x7407003c;

    public static final int trunk_link_accept = 0x7407003d;

    public static final int trunk_link_availability_desc = 0x7407003e;

    public static final int trunk_link_availability_title = 0x7407003f;

    public static final int trunk_share_link = 0x74070040;

    public static final int trunk_time = 0x74070041;

    public static final int trunk_time_error = 0x74070042;

    public static final int trunk_time_until = 0x74070043;

    public static final int trunk_until = 0x74070044;

    public static final int user_access_instruction = 0x74070045;

    public static final int user_email = 0x74070046;

    private string() {}
  }
}
