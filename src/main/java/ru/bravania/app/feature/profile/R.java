package ru.bravania.app.feature.profile;

public final class R {

    public static final class attr {
        public static final int avatarPlaceholderIcon = 1996554240;
        public static final int contactsIcon = 1996554241;
        public static final int passwordIcon = 1996554242;
        public static final int removeIcon = 1996554243;
        public static final int securityIcon = 1996554244;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int ic_account_attention_24dp = 1996619776;
        public static final int ic_account_done_24dp = 1996619777;
        public static final int ic_add_phone_24_dp = 1996619778;
        public static final int ic_alternate_email_24px = 1996619779;
        public static final int ic_check_circle_black_24dp = 1996619780;
        public static final int ic_contacts_24dp = 1996619781;
        public static final int ic_phone_black_24dp = 1996619782;
        public static final int ic_photo_camera_white_24dp = 1996619783;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accept = 1996685312;
        public static final int action_accept = 1996685313;
        public static final int action_changePasswordFragment_to_addEmailFragment = 1996685314;
        public static final int action_changePasswordFragment_to_addPhoneFragment = 1996685315;
        public static final int action_contactsFragment_to_addEmailFragment = 1996685316;
        public static final int action_contactsFragment_to_addPhoneFragment = 1996685317;
        public static final int action_contactsFragment_to_twoFactorAuthFragment = 1996685318;
        public static final int action_delete = 1996685319;
        public static final int action_delete_secure = 1996685320;
        public static final int action_edit = 1996685321;
        public static final int action_photo = 1996685322;
        public static final int action_profileFragment_to_addEmailFragment = 1996685323;
        public static final int action_profileFragment_to_changePasswordFragment = 1996685324;
        public static final int action_profileFragment_to_contactsFragment = 1996685325;
        public static final int action_profileFragment_to_editProfileFragment = 1996685326;
        public static final int action_profileFragment_to_removeAccountFragment = 1996685327;
        public static final int action_profileFragment_to_twoFactorAuthFragment = 1996685328;
        public static final int action_twoFactorAuthFragment_to_addPhoneFragment = 1996685329;
        public static final int action_twoFactorAuthFragment_to_contactsFragment = 1996685330;
        public static final int addContact = 1996685331;
        public static final int addEmail = 1996685332;
        public static final int addEmailFragment = 1996685333;
        public static final int addEmailTitle = 1996685334;
        public static final int addPhone = 1996685335;
        public static final int addPhoneFragment = 1996685336;
        public static final int appCompatTextView = 1996685337;
        public static final int byPhoneLayout = 1996685338;
        public static final int byPhoneTitle = 1996685339;
        public static final int cancel = 1996685340;
        public static final int changePassword = 1996685341;
        public static final int changePasswordFragment = 1996685342;
        public static final int changePasswordLayout = 1996685343;
        public static final int close = 1996685344;
        public static final int codeEdit = 1996685345;
        public static final int codeInput = 1996685346;
        public static final int companyEdit = 1996685347;
        public static final int companyLayout = 1996685348;
        public static final int confirmedContactTitle = 1996685349;
        public static final int constraintLayout = 1996685350;
        public static final int contactsFragment = 1996685351;
        public static final int contactsImage = 1996685352;
        public static final int contactsLayout = 1996685353;
        public static final int container = 1996685354;
        public static final int deviceCondition = 1996685355;
        public static final int deviceConditionImage = 1996685356;
        public static final int dialogTitle = 1996685357;
        public static final int divider = 1996685358;
        public static final int editProfileFragment = 1996685359;
        public static final int emailCondition = 1996685360;
        public static final int emailConditionImage = 1996685361;
        public static final int emailEdit = 1996685362;
        public static final int emailLayout = 1996685363;
        public static final int emptyContacts = 1996685364;
        public static final int floatingActionAdd = 1996685365;
        public static final int floatingActionAddEmail = 1996685366;
        public static final int floatingActionAddPhone = 1996685367;
        public static final int floatingBg = 1996685368;
        public static final int galleryPicker = 1996685369;
        public static final int galleryPickerTitle = 1996685370;
        public static final int guideline_bottom = 1996685371;
        public static final int guideline_center = 1996685372;
        public static final int guideline_left = 1996685373;
        public static final int guideline_top = 1996685374;
        public static final int importContactsIcon = 1996685375;
        public static final int logout = 1996685376;
        public static final int logoutDescription = 1996685377;
        public static final int logoutLayout = 1996685378;
        public static final int message = 1996685379;
        public static final int moreIcon = 1996685380;
        public static final int nameEdit = 1996685381;
        public static final int nameLayout = 1996685382;
        public static final int nav_host_profile = 1996685383;
        public static final int newEmailDescription = 1996685384;
        public static final int newPasswordEdit = 1996685385;
        public static final int newPasswordLayout = 1996685386;
        public static final int newPhoneDescription = 1996685387;
        public static final int notConfirmedContactTitle = 1996685388;
        public static final int notConfirmedLayout = 1996685389;
        public static final int oldPasswordEdit = 1996685390;
        public static final int oldPasswordLayout = 1996685391;
        public static final int passwordImage = 1996685392;
        public static final int patronymicEdit = 1996685393;
        public static final int patronymicLayout = 1996685394;
        public static final int phoneEdit = 1996685395;
        public static final int phoneLayout = 1996685396;
        public static final int phoneNumber = 1996685397;
        public static final int photoPicker = 1996685398;
        public static final int photoPickerButton = 1996685399;
        public static final int profileFragment = 1996685400;
        public static final int profileImage = 1996685401;
        public static final int profileLayout = 1996685402;
        public static final int radioButton = 1996685403;
        public static final int recyclerView = 1996685404;
        public static final int remove = 1996685405;
        public static final int removeAccountConditions = 1996685406;
        public static final int removeAccountFragment = 1996685407;
        public static final int removeAccountImage = 1996685408;
        public static final int removeAccountLayout = 1996685409;
        public static final int removeBtnDescription = 1996685410;
        public static final int removeDescription = 1996685411;
        public static final int repeatPasswordEdit = 1996685412;
        public static final int repeatPasswordLayout = 1996685413;
        public static final int securityImage = 1996685414;
        public static final int securityLayout = 1996685415;
        public static final int smsCode = 1996685416;
        public static final int status = 1996685417;
        public static final int surnameEdit = 1996685418;
        public static final int surnameLayout = 1996685419;
        public static final int title = 1996685420;
        public static final int toolbar = 1996685421;
        public static final int twoFactorAuthFragment = 1996685422;
        public static final int twoFactorLayout = 1996685423;
        public static final int twoFactorSwitch = 1996685424;
        public static final int twoFactorTitle = 1996685425;
        public static final int userLogin = 1996685426;
        public static final int userName = 1996685427;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_profile = 1996750848;
        public static final int fragment_account = 1996750849;
        public static final int fragment_add_email = 1996750850;
        public static final int fragment_add_phone = 1996750851;
        public static final int fragment_change_password = 1996750852;
        public static final int fragment_contacts = 1996750853;
        public static final int fragment_dialog_confirm_sms_code = 1996750854;
        public static final int fragment_dialog_enter_sms_code = 1996750855;
        public static final int fragment_dialog_image_picker = 1996750856;
        public static final int fragment_dialog_message = 1996750857;
        public static final int fragment_dialog_phone_picker = 1996750858;
        public static final int fragment_dialog_title_message = 1996750859;
        public static final int fragment_edit_profile = 1996750860;
        public static final int fragment_remove_account = 1996750861;
        public static final int fragment_two_factor_auth = 1996750862;
        public static final int item_adapter_contact = 1996750863;
        public static final int item_two_factor_phone = 1996750864;

        private layout() {
        }
    }

    public static final class menu {
        public static final int account_menu = 1996816384;
        public static final int menu_profile_contacts_item = 1996816385;

        private menu() {
        }
    }

    public static final class navigation {
        public static final int nav_graph_profile = 1996881920;

        private navigation() {
        }
    }

    public static final class string {
        public static final int accept_item = 1996947456;
        public static final int accept_phone = 1996947457;
        public static final int add = 1996947458;
        public static final int add_contact = 1996947459;
        public static final int add_contacts_title = 1996947460;
        public static final int add_email_description = 1996947461;
        public static final int add_email_title = 1996947462;
        public static final int add_phone = 1996947463;
        public static final int app_logout = 1996947464;
        public static final int auth_number = 1996947465;
        public static final int by_number = 1996947466;
        public static final int change_password_btn = 1996947467;
        public static final int change_password_contracts_required = 1996947468;
        public static final int change_password_descr = 1996947469;
        public static final int close = 1996947470;
        public static final int code = 1996947471;
        public static final int code_expired_sms = 1996947472;
        public static final int conditions_failed = 1996947473;
        public static final int contact_incorrect_email = 1996947474;
        public static final int contact_incorrect_phone = 1996947475;
        public static final int contacts = 1996947476;
        public static final int delete = 1996947477;
        public static final int devices_condition = 1996947478;
        public static final int devices_condition_failed = 1996947479;
        public static final int edit_company = 1996947480;
        public static final int edit_name = 1996947481;
        public static final int edit_patronymic = 1996947482;
        public static final int edit_surname = 1996947483;
        public static final int email = 1996947484;
        public static final int email_already_taken = 1996947485;
        public static final int email_condition = 1996947486;
        public static final int email_condition_failed = 1996947487;
        public static final int email_hint = 1996947488;
        public static final int empty_phone_list = 1996947489;
        public static final int empty_phone_list_error = 1996947490;
        public static final int enter_code_from_sms = 1996947491;
        public static final int error_load_data_msg = 1996947492;
        public static final int error_logout_msg = 1996947493;
        public static final int error_save_data_msg = 1996947494;
        public static final int error_unexpected = 1996947495;
        public static final int general_sms_error = 1996947496;
        public static final int incorrect_code = 1996947497;
        public static final int instruction_sent = 1996947498;
        public static final int instruction_sent_description = 1996947499;
        public static final int invalid_code = 1996947500;
        public static final int invalid_email = 1996947501;
        public static final int isolated_ltr_text = 1996947502;
        public static final int load_error = 1996947503;
        public static final int logout_description = 1996947504;
        public static final int name = 1996947505;
        public static final int new_email = 1996947506;
        public static final int new_email_description = 1996947507;
        public static final int new_password_hint = 1996947508;
        public static final int new_phone = 1996947509;
        public static final int new_phone_description = 1996947510;
        public static final int no_confirmed_contact_msg = 1996947511;
        public static final int no_contacts = 1996947512;
        public static final int not_confirmed_email = 1996947513;
        public static final int not_confirmed_phone = 1996947514;
        public static final int old_and_new_password_not_match = 1996947515;
        public static final int old_password_hint = 1996947516;
        public static final int password_invalid_lenght = 1996947517;
        public static final int password_is_blank = 1996947518;
        public static final int password_must_contain_digit = 1996947519;
        public static final int password_must_contain_letter = 1996947520;
        public static final int password_must_contain_upper_lower_case = 1996947521;
        public static final int patronymic = 1996947522;
        public static final int permission_storage_denied = 1996947523;
        public static final int permission_storage_never_ask_again = 1996947524;
        public static final int phone = 1996947525;
        public static final int phone_already_taken = 1996947526;
        public static final int phone_hint = 1996947527;
        public static final int phones = 1996947528;
        public static final int phones_descr = 1996947529;
        public static final int pick_from_gallery = 1996947530;
        public static final int profile_change_password = 1996947531;
        public static final int profile_company_name = 1996947532;
        public static final int profile_invalid_current_password = 1996947533;
        public static final int remove_account = 1996947534;
        public static final int remove_account_conditions = 1996947535;
        public static final int remove_account_forbidden = 1996947536;
        public static final int remove_account_success_msg = 1996947537;
        public static final int remove_account_title = 1996947538;
        public static final int remove_btn_description = 1996947539;
        public static final int remove_contact = 1996947540;
        public static final int remove_contact_confirmation = 1996947541;
        public static final int remove_description = 1996947542;
        public static final int remove_question = 1996947543;
        public static final int remove_secure_contact_confirmation = 1996947544;
        public static final int repeat_password_hint = 1996947545;
        public static final int security = 1996947546;
        public static final int select_photo = 1996947547;
        public static final int surname = 1996947548;
        public static final int take_photo = 1996947549;
        public static final int tfa_no_devices = 1996947550;
        public static final int tfa_no_devices_error = 1996947551;
        public static final int too_many_requests = 1996947552;
        public static final int two_factor_description = 1996947553;
        public static final int two_factor_title = 1996947554;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme_Profile = 1997012992;

        private style() {
        }
    }

    private R() {
    }
}
