package ru.bravania.app.feature.wizard;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int here = 1979777024;

        public static final int here_pic = 1979777025;

        public static final int ic_activation_code_24dp = 1979777026;

        public static final int ic_close_24dp = 1979777027;

        public static final int ic_device_alarm_24dp = 1979777028;

        public static final int ic_device_beacon_24dp = 1979777029;

        public static final int ic_device_ble_24dp = 1979777030;

        public static final int ic_device_imhere_24dp = 1979777031;

        public static final int ic_device_transfer_24dp = 1979777032;

        public static final int ic_here = 1979777033;

        public static final int ic_qr_code = 1979777034;

        public static final int ic_wizard_info = 1979777035;

        public static final int newdevice_wizard_ring_light = 1979777036;

        public static final int qr_code_frame = 1979777037;
    }

    public static final class id {
        private id() {
        }

        public static final int activationCodeInputFragment = 1979842560;

        public static final int addNewDeviceCheckbox = 1979842561;

        public static final int addNewDeviceIcon = 1979842562;

        public static final int addNewDeviceView = 1979842563;

        public static final int addTypeTitle = 1979842564;

        public static final int beaconCheckbox = 1979842565;

        public static final int beaconIcon = 1979842566;

        public static final int beaconInfoFragment = 1979842567;

        public static final int beaconInputFragment = 1979842568;

        public static final int beaconM13InputFragment = 1979842569;

        public static final int beaconM13PhoneFragment = 1979842570;

        public static final int beaconM13RequestImeiFragment = 1979842571;

        public static final int beaconM13TermsFragment = 1979842572;

        public static final int beaconMonitoringFragment = 1979842573;

        public static final int beaconPassFragment = 1979842574;

        public static final int beaconPhoneFragment = 1979842575;

        public static final int beaconRequestImeiFragment = 1979842576;

        public static final int beaconTermsFragment = 1979842577;

        public static final int beaconTypeFragment = 1979842578;

        public static final int beaconView = 1979842579;

        public static final int bleDevices = 1979842580;

        public static final int bleTermsFragment = 1979842581;

        public static final int close = 1979842582;

        public static final int codeEdit = 1979842583;

        public static final int codeInput = 1979842584;

        public static final int constraintLayout = 1979842585;

        public static final int continueBtn = 1979842586;

        public static final int deviceCode = 1979842587;

        public static final int deviceName = 1979842588;

        public static final int deviceTransferCheckbox = 1979842589;

        public static final int deviceTransferIcon = 1979842590;

        public static final int deviceTransferView = 1979842591;

        public static final int deviceTypeTitle = 1979842592;

        public static final int formTitle = 1979842593;

        public static final int hereCheckbox = 1979842594;

        public static final int hereDoneFragment = 1979842595;

        public static final int hereIcon = 1979842596;

        public static final int hereInputFragment = 1979842597;

        public static final int hereTermsFragment = 1979842598;

        public static final int hereView = 1979842599;

        public static final int here_icon = 1979842600;

        public static final int imeiEdit = 1979842601;

        public static final int importContactsIcon = 1979842602;

        public static final int importOwnerPhoneIcon = 1979842603;

        public static final int importTargetPhoneIcon = 1979842604;

        public static final int infoIcon = 1979842605;

        public static final int infoLayout = 1979842606;

        public static final int infoView1 = 1979842607;

        public static final int infoView2 = 1979842608;

        public static final int introFragment = 1979842609;

        public static final int listIndex1 = 1979842610;

        public static final int listIndex2 = 1979842611;

        public static final int listIndex3 = 1979842612;

        public static final int listIndex4 = 1979842613;

        public static final int listItem1 = 1979842614;

        public static final int listItem2 = 1979842615;

        public static final int listItem3 = 1979842616;

        public static final int listItem4 = 1979842617;

        public static final int loadImageBtn = 1979842618;

        public static final int m13BeaconCheckbox = 1979842619;

        public static final int m13BeaconIcon = 1979842620;

        public static final int m13BeaconView = 1979842621;

        public static final int m15BeaconCheckbox = 1979842622;

        public static final int m15BeaconIcon = 1979842623;

        public static final int m15BeaconView = 1979842624;

        public static final int nameEdit = 1979842625;

        public static final int nav_graph_wizard = 1979842626;

        public static final int nav_host_wizard = 1979842627;

        public static final int ownerPhoneEdit = 1979842628;

        public static final int ownerPhoneHint = 1979842629;

        public static final int ownerPhoneLayout = 1979842630;

        public static final int passEdit = 1979842631;

        public static final int passInput = 1979842632;

        public static final int phoneEdit = 1979842633;

        public static final int phoneHint = 1979842634;

        public static final int phoneInput = 1979842635;

        public static final int pinEdit = 1979842636;

        public static final int preview = 1979842637;

        public static final int qrCodeFrame = 1979842638;

        public static final int qrCodeHint = 1979842639;

        public static final int regBleCheckbox = 1979842640;

        public static final int regBleFragment = 1979842641;

        public static final int regBleIcon = 1979842642;

        public static final int regBleView = 1979842643;

        public static final int scanQrCodeButton = 1979842644;

        public static final int selectDeviceTitle = 1979842645;

        public static final int sigmodAddTypeFragment = 1979842646;

        public static final int sigmodCheckbox = 1979842647;

        public static final int sigmodIcon = 1979842648;

        public static final int sigmodInputFragment = 1979842649;

        public static final int sigmodRequestPinFragment = 1979842650;

        public static final int sigmodView = 1979842651;

        public static final int targetPhoneEdit = 1979842652;

        public static final int targetPhoneHint = 1979842653;

        public static final int targetPhoneLayout = 1979842654;

        public static final int textView = 1979842655;

        public static final int textView2 = 1979842656;

        public static final int title = 1979842657;

        public static final int toolbar = 1979842658;

        public static final int transferInputFragment = 1979842659;

        public static final int tryButtonMainText = 1979842660;

        public static final int tryButtonSecondaryText = 1979842661;

        public static final int typeFragment = 1979842662;

        public static final int useActivationCodeCheckbox = 1979842663;

        public static final int useActivationCodeFirstHint = 1979842664;

        public static final int useActivationCodeIcon = 1979842665;

        public static final int useActivationCodeSecondHint = 1979842666;

        public static final int useActivationCodeView = 1979842667;

        public static final int useSmsCheckbox = 1979842668;

        public static final int useSmsHint = 1979842669;

        public static final int useSmsIcon = 1979842670;

        public static final int useSmsView = 1979842671;

        public static final int wizBackBtn = 1979842672;

        public static final int wizFwdBtn = 1979842673;

        public static final int wiz_divider = 1979842674;

        public static final int wiz_input_imei = 1979842675;

        public static final int wiz_input_name = 1979842676;

        public static final int wiz_input_phone = 1979842677;

        public static final int wiz_input_pin = 1979842678;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_scanner = 1979908096;

        public static final int activity_wizard = 1979908097;

        public static final int adapter_wiz_ble_device_item = 1979908098;

        public static final int fragment_ble_terms = 1979908099;

        public static final int fragment_wiz_activation_code_input = 1979908100;

        public static final int fragment_wiz_beacon_info = 1979908101;

        public static final int fragment_wiz_beacon_input = 1979908102;

        public static final int fragment_wiz_beacon_m13_input = 1979908103;

        public static final int fragment_wiz_beacon_m13_phone = 1979908104;

        public static final int fragment_wiz_beacon_m13_request_imei = 1979908105;

        public static final int fragment_wiz_beacon_m13_terms = 1979908106;

        public static final int fragment_wiz_beacon_monitoring = 1979908107;

        public static final int fragment_wiz_beacon_pass = 1979908108;

        public static final int fragment_wiz_beacon_phone = 1979908109;

        public static final int fragment_wiz_beacon_request_imei = 1979908110;

        public static final int fragment_wiz_beacon_terms = 1979908111;

        public static final int fragment_wiz_beacon_type = 1979908112;

        public static final int fragment_wiz_ble_devices = 1979908113;

        public static final int fragment_wiz_here_done = 1979908114;

        public static final int fragment_wiz_here_input = 1979908115;

        public static final int fragment_wiz_here_terms = 1979908116;

        public static final int fragment_wiz_intro = 1979908117;

        public static final int fragment_wiz_sm_add_type = 1979908118;

        public static final int fragment_wiz_sm_input = 1979908119;

        public static final int fragment_wiz_sm_request_pin = 1979908120;

        public static final int fragment_wiz_transfer_input = 1979908121;

        public static final int fragment_wiz_type = 1979908122;
    }

    public static final class navigation {
        private navigation() {
        }

        public static final int nav_graph_wizard = 1979973632;
    }

    public static final class string {
        private string() {
        }

        public static final int action_close = 1980039168;

        public static final int add = 1980039169;

        public static final int contact_incorrect_phone = 1980039170;

        public static final int device_add = 1980039171;

        public static final int device_add_error_title = 1980039172;

        public static final int device_transfer = 1980039173;

        public static final int device_type = 1980039174;

        public static final int load_image = 1980039175;

        public static final int need_bluetooth_enable = 1980039176;

        public static final int need_location_enable = 1980039177;

        public static final int owner_phone = 1980039178;

        public static final int permission_ble_denied = 1980039179;

        public static final int permission_ble_never_ask_again = 1980039180;

        public static final int permission_location_denied = 1980039181;

        public static final int permission_location_never_ask_again = 1980039182;

        public static final int permission_storage_denied = 1980039183;

        public static final int permission_storage_never_ask_again = 1980039184;

        public static final int phone_hint = 1980039185;

        public static final int qr_code_scanning = 1980039186;

        public static final int qr_code_scanning_failed = 1980039187;

        public static final int settings = 1980039188;

        public static final int target_phone = 1980039189;

        public static final int wiz_activation_code = 1980039190;

        public static final int wiz_activation_code_desc = 1980039191;

        public static final int wiz_activation_code_error_1008 = 1980039192;

        public static final int wiz_activation_code_error_404 = 1980039193;

        public static final int wiz_active_ble_connection = 1980039194;

        public static final int wiz_add_new_device = 1980039195;

        public static final int wiz_beacon_imei = 1980039196;

        public static final int wiz_beacon_imei_request = 1980039197;

        public static final int wiz_beacon_imei_request_advice = 1980039198;

        public static final int wiz_beacon_info_active = 1980039199;

        public static final int wiz_beacon_info_m15 = 1980039200;

        public static final int wiz_beacon_info_m15_mon = 1980039201;

        public static final int wiz_beacon_info_pass = 1980039202;

        public static final int wiz_beacon_info_phone = 1980039203;

        public static final int wiz_beacon_m13_imei_request = 1980039204;

        public static final int wiz_beacon_m13_info_phone = 1980039205;

        public static final int wiz_beacon_m13_phone_info = 1980039206;

        public static final int wiz_beacon_monitoring = 1980039207;

        public static final int wiz_beacon_monitoring_description = 1980039208;

        public static final int wiz_beacon_monitoring_description_2 = 1980039209;

        public static final int wiz_beacon_monitoring_question = 1980039210;

        public static final int wiz_beacon_pass = 1980039211;

        public static final int wiz_beacon_pass_description = 1980039212;

        public static final int wiz_beacon_pass_description_2 = 1980039213;

        public static final int wiz_beacon_pass_hint = 1980039214;

        public static final int wiz_beacon_phone_info = 1980039215;

        public static final int wiz_beacon_request_imei = 1980039216;

        public static final int wiz_beacon_type_select = 1980039217;

        public static final int wiz_ble_serial_received_desc = 1980039218;

        public static final int wiz_ble_unsupported_device_type_desc = 1980039219;

        public static final int wiz_ble_unsupported_device_type_title = 1980039220;

        public static final int wiz_cancel = 1980039221;

        public static final int wiz_cannot_get_serial_number_desc = 1980039222;

        public static final int wiz_completed = 1980039223;

        public static final int wiz_device_name_hint = 1980039224;

        public static final int wiz_device_not_found_desc = 1980039225;

        public static final int wiz_device_number = 1980039226;

        public static final int wiz_device_phone_number = 1980039227;

        public static final int wiz_device_selection = 1980039228;

        public static final int wiz_enter_data = 1980039229;

        public static final int wiz_error_1006 = 1980039230;

        public static final int wiz_error_1007 = 1980039231;

        public static final int wiz_error_1008 = 1980039232;

        public static final int wiz_error_201 = 1980039233;

        public static final int wiz_error_404 = 1980039234;

        public static final int wiz_error_409 = 1980039235;

        public static final int wiz_error_500 = 1980039236;

        public static final int wiz_error_incorrect_imei = 1980039237;

        public static final int wiz_error_unexpected = 1980039238;

        public static final int wiz_go = 1980039239;

        public static final int wiz_here_button_text_additional = 1980039240;

        public static final int wiz_here_button_text_main = 1980039241;

        public static final int wiz_here_button_text_secondary = 1980039242;

        public static final int wiz_here_close_button_text = 1980039243;

        public static final int wiz_here_details_0 = 1980039244;

        public static final int wiz_here_details_1 = 1980039245;

        public static final int wiz_here_details_2 = 1980039246;

        public static final int wiz_here_details_3 = 1980039247;

        public static final int wiz_here_details_4 = 1980039248;

        public static final int wiz_here_done_list_index1 = 1980039249;

        public static final int wiz_here_done_list_index2 = 1980039250;

        public static final int wiz_here_done_list_index3 = 1980039251;

        public static final int wiz_here_done_list_index4 = 1980039252;

        public static final int wiz_here_done_list_item1 = 1980039253;

        public static final int wiz_here_done_list_item2 = 1980039254;

        public static final int wiz_here_done_list_item3 = 1980039255;

        public static final int wiz_here_done_list_item4 = 1980039256;

        public static final int wiz_here_done_title = 1980039257;

        public static final int wiz_here_form_title = 1980039258;

        public static final int wiz_here_info_install = 1980039259;

        public static final int wiz_here_info_phone = 1980039260;

        public static final int wiz_here_info_title = 1980039261;

        public static final int wiz_here_label = 1980039262;

        public static final int wiz_here_main_text = 1980039263;

        public static final int wiz_here_owner_phone_hint = 1980039264;

        public static final int wiz_here_target_phone_hint = 1980039265;

        public static final int wiz_here_title = 1980039266;

        public static final int wiz_im_here_completed = 1980039267;

        public static final int wiz_info = 1980039268;

        public static final int wiz_info_title = 1980039269;

        public static final int wiz_max_attempts_desc = 1980039270;

        public static final int wiz_max_attemts_title = 1980039271;

        public static final int wiz_phone_hint = 1980039272;

        public static final int wiz_qr_code_desc = 1980039273;

        public static final int wiz_reg_smartphone_in_sig = 1980039274;

        public static final int wiz_select_action = 1980039275;

        public static final int wiz_select_add_type = 1980039276;

        public static final int wiz_select_ble_device_from_list = 1980039277;

        public static final int wiz_sigmod_pin = 1980039278;

        public static final int wiz_sigmod_pin_expires = 1980039279;

        public static final int wiz_sigmod_pin_request = 1980039280;

        public static final int wiz_sigmod_pin_request_1 = 1980039281;

        public static final int wiz_sim = 1980039282;

        public static final int wiz_smartphone_reg = 1980039283;

        public static final int wiz_transfer_code = 1980039284;

        public static final int wiz_transfer_code_descr = 1980039285;

        public static final int wiz_transfer_device = 1980039286;

        public static final int wiz_transfer_device_completed = 1980039287;

        public static final int wiz_transfer_device_completed_title = 1980039288;

        public static final int wiz_transfer_error_404 = 1980039289;

        public static final int wiz_transfer_error_permission_denied = 1980039290;

        public static final int wiz_transfer_error_unexpected = 1980039291;

        public static final int wiz_type_beacon = 1980039292;

        public static final int wiz_type_beacon_m13 = 1980039293;

        public static final int wiz_type_beacon_m15_m17 = 1980039294;

        public static final int wiz_type_ble = 1980039295;

        public static final int wiz_type_here = 1980039296;

        public static final int wiz_type_select = 1980039297;

        public static final int wiz_type_sigmod = 1980039298;

        public static final int wiz_use_activation_code = 1980039299;

        public static final int wiz_use_activation_code_first_hint = 1980039300;

        public static final int wiz_use_activation_code_second_hint = 1980039301;

        public static final int wiz_use_sms = 1980039302;

        public static final int wiz_use_sms_hint = 1980039303;

        public static final int wizard_back = 1980039304;

        public static final int wizard_done = 1980039305;

        public static final int wizard_next = 1980039306;

        public static final int wizard_no = 1980039307;

        public static final int wizard_yes = 1980039308;
    }
}
