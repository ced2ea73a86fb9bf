package ru.bravania.app.feature.appsettings;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int anim_shake = 2030108672;

    public static final int anim_show_once = 2030108673;
  }

  public static final class attr {
    private attr() {}

    public static final int aboutIcon = 2030174208;

    public static final int allAppsIcon = 2030174209;

    public static final int appLauncher = 2030174210;

    public static final int authorizedServicesIcon = 2030174211;

    public static final int dividerVisible = 2030174212;

    public static final int feedbackIcon = 2030174213;

    public static final int localeIcon = 2030174214;

    public static final int newsIcon = 2030174215;

    public static final int otpIcon = 2030174216;

    public static final int phoneIcon = 2030174217;

    public static final int securityIcon = 2030174218;

    public static final int soundIcon = 2030174219;

    public static final int spotlightIcon = 2030174220;

    public static final int text = 2030174221;

    public static final int webastoSupportIcon = 2030174222;

    public static final int widgetSettingsIcon = 2030174223;
  }

  public static final class color {
    private color() {}

    public static final int bleIconTint = 2030239744;

    public static final int heaterIconTint = 2030239745;

    public static final int rStartIconTint = 2030239746;
  }

  public static final class drawable {
    private drawable() {}

    public static final int divider_view = 2030305280;

    public static final int ic_about_24dp = 2030305281;

    public static final int ic_all_apps_24dp = 2030305282;

    public static final int ic_baseline_notifications_24 = 2030305283;

    public static final int ic_feedback_24dp = 2030305284;

    public static final int ic_help = 2030305285;

    public static final int ic_launcher = 2030305286;

    public static final int ic_notification_24dp = 2030305287;

    public static final int ic_phone_24dp = 2030305288;

    public static final int ic_sound_24dp = 2030305289;

    public static final int ic_webasto_authorized_services = 2030305290;

    public static final int ic_widget_settings_24dp = 2030305291;

    public static final int icon_imhere = 2030305292;

    public static final int icon_insurance = 2030305293;

    public static final int icon_key = 2030305294;

    public static final int rect_auth_pin = 2030305295;

    public static final int sedan_main_preview = 2030305296;
  }

  public static final class id {
    private id() {}

    public static final int OTPGenerateFragment = 2030370816;

    public static final int aboutFragment = 2030370817;

    public static final int aboutIcon = 2030370818;

    public static final int aboutLayout = 2030370819;

    public static final int aboutTitle = 2030370820;

    public static final int accept = 2030370821;

    public static final int accessTitle = 2030370822;

    public static final int accessToApp = 2030370823;

    public static final int accessToAppLayout = 2030370824;

    public static final int accountLayout = 2030370825;

    public static final int action_appAccessFragment_to_lockTypeFragment = 2030370826;

    public static final int action_appSettingsFragment_to_aboutFragment = 2030370827;

    public static final int action_appSettingsFragment_to_allAppsFragment = 2030370828;

    public static final int action_appSettingsFragment_to_cacheDataFragment = 2030370829;

    public static final int action_appSettingsFragment_to_diagnosticsFragment = 2030370830;

    public static final int action_appSettingsFragment_to_helpFragment = 2030370831;

    public static final int action_appSettingsFragment_to_securityFragment = 2030370832;

    public static final int action_appSettingsFragment_to_soundFragment = 2030370833;

    public static final int action_appSettingsFragment_to_widgetSettingsFragment = 2030370834;

    public static final int action_lockTypeFragment_to_fingerprint = 2030370835;

    public static final int action_lockTypeFragment_to_setPatternLockFragment = 2030370836;

    public static final int action_lockTypeFragment_to_setPinFragment = 2030370837;

    public static final int action_save_contact = 2030370838;

    public static final int action_securityFragment_to_appAccessFragment = 2030370839;

    public static final int action_setPatternLockFragment_to_repeatPatternLockFragment = 2030370840;

    public static final int action_setPinFragment_to_repeatSetPinFragment = 2030370841;

    public static final int action_soundFragment_to_cmdSoundsSettingsFragment = 2030370842;

    public static final int action_soundFragment_to_notificationSettingsFragment = 2030370843;

    public static final int addWidget = 2030370844;

    public static final int alarmItem = 2030370845;

    public static final int allAppsFragment = 2030370846;

    public static final int allAppsIcon = 2030370847;

    public static final int allStarlineApps = 2030370848;

    public static final int appAccessFragment = 2030370849;

    public static final int appAccessScroll = 2030370850;

    public static final int appSettingsFragment = 2030370851;

    public static final int appSounds = 2030370852;

    public static final int appSoundsDescr = 2030370853;

    public static final int appSoundsLayout = 2030370854;

    public static final int appSoundsSwitch = 2030370855;

    public static final int appSoundsTitle = 2030370856;

    public static final int appStarlineAppsTitle = 2030370857;

    public static final int appUpdateReadySection = 2030370858;

    public static final int arbOffItem = 2030370859;

    public static final int arbOnItem = 2030370860;

    public static final int armOffItem = 2030370861;

    public static final int armOnItem = 2030370862;

    public static final int backgroundSounds = 2030370863;

    public static final int backgroundSoundsDescr = 2030370864;

    public static final int backgroundSoundsDivider = 2030370865;

    public static final int backgroundSoundsLayout = 2030370866;

    public static final int backgroundSoundsSwitch = 2030370867;

    public static final int background_settings = 2030370868;

    public static final int backspaceBtn = 2030370869;

    public static final int balanceItem = 2030370870;

    public static final int batteryIcon = 2030370871;

    public static final int batteryLayout = 2030370872;

    public static final int batteryValue = 2030370873;

    public static final int battery_optimization_settings = 2030370874;

    public static final int biometrics = 2030370875;

    public static final int biometricsDescription = 2030370876;

    public static final int biometricsLayout = 2030370877;

    public static final int biometricsSwitch = 2030370878;

    public static final int bleOnline = 2030370879;

    public static final int blockScreenMethod = 2030370880;

    public static final int cacheDataFragment = 2030370881;

    public static final int cacheLayout = 2030370882;

    public static final int cacheTitle = 2030370883;

    public static final int cacheValue = 2030370884;

    public static final int cancel = 2030370885;

    public static final int cleanCache = 2030370886;

    public static final int cleanLocalDb = 2030370887;

    public static final int clearLogsLayout = 2030370888;

    public static final int clearLogsTitle = 2030370889;

    public static final int cmdArmItem = 2030370890;

    public static final int cmdDisarmItem = 2030370891;

    public static final int cmdEngineStartItem = 2030370892;

    public static final int cmdEngineStopItem = 2030370893;

    public static final int cmdFailedItem = 2030370894;

    public static final int cmdFirstControl = 2030370895;

    public static final int cmdFirstLayout = 2030370896;

    public static final int cmdHornItem = 2030370897;

    public static final int cmdLayout = 2030370898;

    public static final int cmdPanicItem = 2030370899;

    public static final int cmdRunning = 2030370900;

    public static final int cmdRunningDesc = 2030370901;

    public static final int cmdRunningLayout = 2030370902;

    public static final int cmdSecondControl = 2030370903;

    public static final int cmdSecondLayout = 2030370904;

    public static final int cmdSettingsControl = 2030370905;

    public static final int cmdSoundsFragment = 2030370906;

    public static final int cmdStartItem = 2030370907;

    public static final int cmdTrunkItem = 2030370908;

    public static final int cmdVibro = 2030370909;

    public static final int cmdVibroLayout = 2030370910;

    public static final int cmdVibroSwitch = 2030370911;

    public static final int cmdWebastoItem = 2030370912;

    public static final int commandsLayout = 2030370913;

    public static final int commonItem = 2030370914;

    public static final int companyName = 2030370915;

    public static final int config_button = 2030370916;

    public static final int container = 2030370917;

    public static final int continueBtn = 2030370918;

    public static final int controlChannelItem = 2030370919;

    public static final int controlWithoutAuthLayout = 2030370920;

    public static final int controlWithoutAuthTitle = 2030370921;

    public static final int copyCode = 2030370922;

    public static final int currentLanguage = 2030370923;

    public static final int customBtn = 2030370924;

    public static final int customLayout = 2030370925;

    public static final int database_info = 2030370926;

    public static final int defaultSounds = 2030370927;

    public static final int defaultSoundsBtn = 2030370928;

    public static final int deviceName = 2030370929;

    public static final int diagnosticsFragment = 2030370930;

    public static final int diagnosticsIcon = 2030370931;

    public static final int diagnosticsLayout = 2030370932;

    public static final int diagnosticsTitle = 2030370933;

    public static final int dialogTitle = 2030370934;

    public static final int divider = 2030370935;

    public static final int done = 2030370936;

    public static final int emergencyLayout = 2030370937;

    public static final int emergencyMoreImage = 2030370938;

    public static final int emergencyPhone = 2030370939;

    public static final int emergencyTitle = 2030370940;

    public static final int engineTempIcon = 2030370941;

    public static final int engineTempLayout = 2030370942;

    public static final int engineTempValue = 2030370943;

    public static final int feedbackIcon = 2030370944;

    public static final int feedbackLayout = 2030370945;

    public static final int feedbackTitle = 2030370946;

    public static final int fingerprintFragment = 2030370947;

    public static final int generateOtp = 2030370948;

    public static final int guard = 2030370949;

    public static final int helpFragment = 2030370950;

    public static final int helpLayout = 2030370951;

    public static final int helpMoreImage = 2030370952;

    public static final int helpOnTheRoadLayout = 2030370953;

    public static final int helpPhone = 2030370954;

    public static final int helpTitle = 2030370955;

    public static final int ignOffItem = 2030370956;

    public static final int ignOnItem = 2030370957;

    public static final int inboxModeLayout = 2030370958;

    public static final int inboxModeSwitch = 2030370959;

    public static final int inboxModeTitle = 2030370960;

    public static final int insuranceTitle = 2030370961;

    public static final int itemBtn = 2030370962;

    public static final int itemTitle = 2030370963;

    public static final int keyBtn0 = 2030370964;

    public static final int keyBtn1 = 2030370965;

    public static final int keyBtn2 = 2030370966;

    public static final int keyBtn3 = 2030370967;

    public static final int keyBtn4 = 2030370968;

    public static final int keyBtn5 = 2030370969;

    public static final int keyBtn6 = 2030370970;

    public static final int keyBtn7 = 2030370971;

    public static final int keyBtn8 = 2030370972;

    public static final int keyBtn9 = 2030370973;

    public static final int keyDescr = 2030370974;

    public static final int keyIcon = 2030370975;

    public static final int keyLayout = 2030370976;

    public static final int keyTitle = 2030370977;

    public static final int localDatabaseLayout = 2030370978;

    public static final int localDatabaseTitle = 2030370979;

    public static final int localDbLayout = 2030370980;

    public static final int localDbTitle = 2030370981;

    public static final int localDbValue = 2030370982;

    public static final int localeIcon = 2030370983;

    public static final int localeLayout = 2030370984;

    public static final int localeTitle = 2030370985;

    public static final int lockTypeFragment = 2030370986;

    public static final int logoLayout = 2030370987;

    public static final int logoNameImage = 2030370988;

    public static final int message = 2030370989;

    public static final int methodTitle = 2030370990;

    public static final int nav_graph_appsettings = 2030370991;

    public static final int nav_graph_otp_xml = 2030370992;

    public static final int nav_graph_securitysettings = 2030370993;

    public static final int nav_host_appsettings = 2030370994;

    public static final int nav_host_otp = 2030370995;

    public static final int nav_host_securitysettings = 2030370996;

    public static final int news = 2030370997;

    public static final int newsIcon = 2030370998;

    public static final int newsLayout = 2030370999;

    public static final int notificationRingtone = 2030371000;

    public static final int notificationSettingsFragment = 2030371001;

    public static final int notificationSoundLayout = 2030371002;

    public static final int notifications = 2030371003;

    public static final int notificationsIcon = 2030371004;

    public static final int notificationsLayout = 2030371005;

    public static final int notificationsSwitch = 2030371006;

    public static final int notificationsTitle = 2030371007;

    public static final int onBoardingIcon = 2030371008;

    public static final int onBoardingLayout = 2030371009;

    public static final int onBoardingTitle = 2030371010;

    public static final int oneTimePasswordIcon = 2030371011;

    public static final int oneTimePasswordLayout = 2030371012;

    public static final int oneTimePasswordTitle = 2030371013;

    public static final int onlineStatus = 2030371014;

    public static final int openAppButton = 2030371015;

    public static final int otp = 2030371016;

    public static final int otpLayout = 2030371017;

    public static final int otpTimer = 2030371018;

    public static final int outOffItem = 2030371019;

    public static final int outOnItem = 2030371020;

    public static final int parkingItem = 2030371021;

    public static final int password = 2030371022;

    public static final int passwordEdit = 2030371023;

    public static final int passwordLayout = 2030371024;

    public static final int passwordRadioButton = 2030371025;

    public static final int patternLock = 2030371026;

    public static final int patternLockAlert = 2030371027;

    public static final int patternLockAlertText = 2030371028;

    public static final int patternLockEnter = 2030371029;

    public static final int patternLockLayout = 2030371030;

    public static final int patternLockRadioButton = 2030371031;

    public static final int patternLockView = 2030371032;

    public static final int phoneIcon = 2030371033;

    public static final int phoneImage1 = 2030371034;

    public static final int phoneImage2 = 2030371035;

    public static final int phoneImage3 = 2030371036;

    public static final int pin = 2030371037;

    public static final int pinLayout = 2030371038;

    public static final int pinRadioButton = 2030371039;

    public static final int pin_list = 2030371040;

    public static final int previewLayout = 2030371041;

    public static final int privacyPolicyLayout = 2030371042;

    public static final int privacyPolicyTitle = 2030371043;

    public static final int profile = 2030371044;

    public static final int profileIcon = 2030371045;

    public static final int rStartIcon = 2030371046;

    public static final int rStartValue = 2030371047;

    public static final int rateUsLayout = 2030371048;

    public static final int rateUsTitle = 2030371049;

    public static final int reasonLayout = 2030371050;

    public static final int recyclerView = 2030371051;

    public static final int reedItem = 2030371052;

    public static final int remoteKeySounds = 2030371053;

    public static final int remoteKeySoundsBtn = 2030371054;

    public static final int reset_sound_settings = 2030371055;

    public static final int screenLockDescr = 2030371056;

    public static final int screenLockLayout = 2030371057;

    public static final int screenLockSwitch = 2030371058;

    public static final int screenLockTitle = 2030371059;

    public static final int screenLockTypeLayout = 2030371060;

    public static final int screenMode = 2030371061;

    public static final int screenModeDescr = 2030371062;

    public static final int screenModeSwitch = 2030371063;

    public static final int screenModeTitle = 2030371064;

    public static final int section1 = 2030371065;

    public static final int section2 = 2030371066;

    public static final int section3 = 2030371067;

    public static final int section4 = 2030371068;

    public static final int section5 = 2030371069;

    public static final int securePin1 = 2030371070;

    public static final int securePin2 = 2030371071;

    public static final int securePin3 = 2030371072;

    public static final int securePin4 = 2030371073;

    public static final int securityDescription = 2030371074;

    public static final int securityFragment = 2030371075;

    public static final int securityIcon = 2030371076;

    public static final int securityLayout = 2030371077;

    public static final int securityTitle = 2030371078;

    public static final int setPatternLockFragment = 2030371079;

    public static final int setPinFragment = 2030371080;

    public static final int shareDataLayout = 2030371081;

    public static final int shareDataTitle = 2030371082;

    public static final int shareLogsLayout = 2030371083;

    public static final int shareLogsTitle = 2030371084;

    public static final int shortcut = 2030371085;

    public static final int shortcutSwitch = 2030371086;

    public static final int shortcutTitle = 2030371087;

    public static final int silent = 2030371088;

    public static final int silentBtn = 2030371089;

    public static final int sim1BalanceIcon = 2030371090;

    public static final int sim1BalanceLayout = 2030371091;

    public static final int sim1BalanceValue = 2030371092;

    public static final int siteLayout = 2030371093;

    public static final int smartPushItem = 2030371094;

    public static final int soundDescription = 2030371095;

    public static final int soundFragment = 2030371096;

    public static final int stateLayout = 2030371097;

    public static final int statusHandsFree = 2030371098;

    public static final int statusKey = 2030371099;

    public static final int statusLayout = 2030371100;

    public static final int statusNeutral = 2030371101;

    public static final int statusParking = 2030371102;

    public static final int stayAtApp = 2030371103;

    public static final int stayAtAppDescr = 2030371104;

    public static final int stayAtAppLayout = 2030371105;

    public static final int stayAtAppSwitch = 2030371106;

    public static final int supportLayout = 2030371107;

    public static final int supportMoreImage = 2030371108;

    public static final int supportPhone = 2030371109;

    public static final int supportTitle = 2030371110;

    public static final int tabLayout = 2030371111;

    public static final int textView2 = 2030371112;

    public static final int textView3 = 2030371113;

    public static final int title = 2030371114;

    public static final int toolbar = 2030371115;

    public static final int transparencyLayout = 2030371116;

    public static final int transparencySeekBar = 2030371117;

    public static final int transparencyTitle = 2030371118;

    public static final int unreadFeedbackCount = 2030371119;

    public static final int unreadNewsCount = 2030371120;

    public static final int updateButton = 2030371121;

    public static final int updateButtonLayout = 2030371122;

    public static final int updateDescription = 2030371123;

    public static final int updateReason = 2030371124;

    public static final int updateReasonLayout = 2030371125;

    public static final int updateReasonTitle = 2030371126;

    public static final int updateTime = 2030371127;

    public static final int vehicle = 2030371128;

    public static final int vehicleLayout = 2030371129;

    public static final int version = 2030371130;

    public static final int vibro = 2030371131;

    public static final int vibroLayout = 2030371132;

    public static final int vibroSwitch = 2030371133;

    public static final int view4 = 2030371134;

    public static final int viewPager = 2030371135;

    public static final int webVersionLayout = 2030371136;

    public static final int webVersionTitle = 2030371137;

    public static final int webastoIcon = 2030371138;

    public static final int webastoValue = 2030371139;

    public static final int widget = 2030371140;

    public static final int widgetBackground = 2030371141;

    public static final int widgetIcon = 2030371142;

    public static final int widgetLayout = 2030371143;

    public static final int widgetPreview = 2030371144;

    public static final int widgetSettingsFragment = 2030371145;

    public static final int widgetSwitch = 2030371146;

    public static final int widgetTitle = 2030371147;

    public static final int yandexMapsTermsLayout = 2030371148;

    public static final int yandexMapsTermsTitle = 2030371149;

    public static final int yesBtn = 2030371150;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_otp = 2030436352;

    public static final int activity_settings = 2030436353;

    public static final int activity_settings_security = 2030436354;

    public static final int adapter_update_reason_item = 2030436355;

    public static final int dialog_clear_cache_fragment = 2030436356;

    public static final int dialog_clear_database_fragment = 2030436357;

    public static final int fragment_about = 2030436358;

    public static final int fragment_all_apps = 2030436359;

    public static final int fragment_app_access = 2030436360;

    public static final int fragment_app_security = 2030436361;

    public static final int fragment_app_settings = 2030436362;

    public static final int fragment_app_sounds = 2030436363;

    public static final int fragment_cache_data = 2030436364;

    public static final int fragment_cmd_sounds = 2030436365;

    public static final int fragment_diagnostics = 2030436366;

    public static final int fragment_dialog_update_reason = 2030436367;

    public static final int fragment_help_phones = 2030436368;

    public static final int fragment_lock_type = 2030436369;

    public static final int fragment_notification_settings = 2030436370;

    public static final int fragment_notification_sounds = 2030436371;

    public static final int fragment_otp = 2030436372;

    public static final int fragment_pattern_lock = 2030436373;

    public static final int fragment_pin = 2030436374;

    public static final int fragment_sound = 2030436375;

    public static final int fragment_widget_settings = 2030436376;

    public static final int layout_app_update_ready_to_install = 2030436377;

    public static final int layout_cmd_sound_text = 2030436378;

    public static final int logo_layout = 2030436379;

    public static final int phones_edit_contact = 2030436380;

    public static final int widget_preview = 2030436381;
  }

  public static final class menu {
    private menu() {}

    public static final int menu_phones_item = 2030501888;
  }

  public static final class navigation {
    private navigation() {}

    public static final int nav_graph_appsettings = 2030567424;

    public static final int nav_graph_otp = 2030567425;

    public static final int nav_graph_securitysettings = 2030567426;
  }

  public static final class string {
    private string() {}

    public static final int about_app = 2030632960;

    public static final int access_title = 2030632961;

    public static final int access_to_app = 2030632962;

    public static final int account_and_app = 2030632963;

    public static final int add_widget_title = 2030632964;

    public static final int all_apps = 2030632965;

    public static final int all_starline_apps = 2030632966;

    public static final int app_security = 2030632967;

    public static final int app_sound = 2030632968;

    public static final int app_sounds = 2030632969;

    public static final int app_sounds_descr = 2030632970;

    public static final int app_sounds_settings_title = 2030632971;

    public static final int background_settings = 2030632972;

    public static final int background_sound_description = 2030632973;

    public static final int background_sound_title = 2030632974;

    public static final int battery_optimization_settings = 2030632975;

    public static final int biometrics = 2030632976;

    public static final int biometrics_settings_request_failed = 2030632977;

    public static final int biometrics_unavailable_dialog = 2030632978;

    public static final int by_default = 2030632979;

    public static final int cache = 2030632980;

    public static final int cache_clear_complete = 2030632981;

    public static final int cache_data = 2030632982;

    public static final int cache_value = 2030632983;

    public static final int clean = 2030632984;

    public static final int clean_cache = 2030632985;

    public static final int clean_local_db = 2030632986;

    public static final int cmd_running_title = 2030632987;

    public static final int cmd_sounds = 2030632988;

    public static final int commands_vibro = 2030632989;

    public static final int company_name = 2030632990;

    public static final int company_site = 2030632991;

    public static final int control_without_auth = 2030632992;

    public static final int control_without_auth_desc = 2030632993;

    public static final int control_without_auth_description = 2030632994;

    public static final int copied_to_clipboard_otp = 2030632995;

    public static final int custom = 2030632996;

    public static final int database_clear_complete = 2030632997;

    public static final int default_sound_descr = 2030632998;

    public static final int edit = 2030632999;

    public static final int emergency_service = 2030633000;

    public static final int emergency_service_phone = 2030633001;

    public static final int enable_stay_in_app_error = 2030633002;

    public static final int feedback = 2030633003;

    public static final int generate = 2030633004;

    public static final int group_notifications = 2030633005;

    public static final int help = 2030633006;

    public static final int help_on_roads = 2030633007;

    public static final int help_on_roads_phone = 2030633008;

    public static final int insurance = 2030633009;

    public static final int insurance_descr = 2030633010;

    public static final int key = 2030633011;

    public static final int key_descr = 2030633012;

    public static final int key_fob = 2030633013;

    public static final int local_database = 2030633014;

    public static final int local_db = 2030633015;

    public static final int local_db_descr = 2030633016;

    public static final int lock_screen_methods = 2030633017;

    public static final int method = 2030633018;

    public static final int method_access_biometrics = 2030633019;

    public static final int news_and_notifications = 2030633020;

    public static final int none = 2030633021;

    public static final int not_selected = 2030633022;

    public static final int notification = 2030633023;

    public static final int notification_sound = 2030633024;

    public static final int notifications = 2030633025;

    public static final int onboarding = 2030633026;

    public static final int one_time_password = 2030633027;

    public static final int other_settings = 2030633028;

    public static final int otp = 2030633029;

    public static final int otp_already_sent_error = 2030633030;

    public static final int otp_descr = 2030633031;

    public static final int otp_hint = 2030633032;

    public static final int otp_timer = 2030633033;

    public static final int otp_title = 2030633034;

    public static final int otp_user_not_authenticated = 2030633035;

    public static final int password = 2030633036;

    public static final int patternlock = 2030633037;

    public static final int permission_storage_denied = 2030633038;

    public static final int permission_storage_never_ask_again = 2030633039;

    public static final int pin = 2030633040;

    public static final int privacy_policy = 2030633041;

    public static final int profile = 2030633042;

    public static final int push_sounds_settings_title = 2030633043;

    public static final int rate_us = 2030633044;

    public static final int reset = 2030633045;

    public static final int reset_sound_settings = 2030633046;

    public static final int reset_sound_settings_desc = 2030633047;

    public static final int reset_sound_settings_dialog_desc = 2030633048;

    public static final int reset_sound_settings_dialog_title = 2030633049;

    public static final int reset_sounds_failed_desc = 2030633050;

    public static final int save_contact = 2030633051;

    public static final int screen_awake_descr = 2030633052;

    public static final int screen_lock = 2030633053;

    public static final int screen_lock_descr = 2030633054;

    public static final int screen_mode = 2030633055;

    public static final int security_descr = 2030633056;

    public static final int select_tone = 2030633057;

    public static final int shortcuts = 2030633058;

    public static final int silent = 2030633059;

    public static final int sounds_in_app = 2030633060;

    public static final int starline_support = 2030633061;

    public static final int starline_support_phone = 2030633062;

    public static final int stay_at_app = 2030633063;

    public static final int stay_at_app_descr_off = 2030633064;

    public static final int stay_at_app_descr_on = 2030633065;

    public static final int support_phone_title = 2030633066;

    public static final int transparency_title = 2030633067;

    public static final int use_biometrics_descr = 2030633068;

    public static final int version = 2030633069;

    public static final int vibro = 2030633070;

    public static final int watch_login_success = 2030633071;

    public static final int watch_not_found = 2030633072;

    public static final int web_version = 2030633073;

    public static final int widget_cmd_sound_title = 2030633074;

    public static final int widget_settings = 2030633075;

    public static final int widget_sound_mode_description = 2030633076;

    public static final int widget_sound_mode_title = 2030633077;

    public static final int widget_update = 2030633078;

    public static final int widget_update_by_events = 2030633079;

    public static final int widget_update_by_events_desc = 2030633080;

    public static final int widget_update_combined = 2030633081;

    public static final int widget_update_combined_desc = 2030633082;

    public static final int widget_update_manually = 2030633083;

    public static final int widget_update_manually_desc = 2030633084;

    public static final int widget_update_periodically = 2030633085;

    public static final int widget_update_periodically_desc = 2030633086;

    public static final int widget_update_title = 2030633087;

    public static final int yandex_maps_terms = 2030633088;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme_AppSettings = 2030698496;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] CmdSoundLayout = {
      0x79020004, 0x7902000d
    };

    public static final int CmdSoundLayout_dividerVisible = 0;

    public static final int CmdSoundLayout_text = 1;
  }
}
