package ru.bravania.app.feature.widgetconfig;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int widgetconfig_sedan_main_preview = 1845559296;

        private drawable() {
        }
    }

    public static final class id {
        public static final int acceptButton = 1845624832;
        public static final int action_widgetSettingsFragment_to_commandSettingsFragment = 1845624833;
        public static final int allCommandsButton = 1845624834;
        public static final int allCommandsControl = 1845624835;
        public static final int allCommandsOption = 1845624836;
        public static final int batteryIcon = 1845624837;
        public static final int batteryLayout = 1845624838;
        public static final int batteryValue = 1845624839;
        public static final int bleOnline = 1845624840;
        public static final int bottom_actions_layout = 1845624841;
        public static final int cancelButton = 1845624842;
        public static final int cmdFirstControl = 1845624843;
        public static final int cmdSecondControl = 1845624844;
        public static final int cmdSettingsControl = 1845624845;
        public static final int cmdThirdControl = 1845624846;
        public static final int commandSettingsFragment = 1845624847;
        public static final int commands = 1845624848;
        public static final int commandsLayout = 1845624849;
        public static final int commandsList = 1845624850;
        public static final int config_button = 1845624851;
        public static final int deviceName = 1845624852;
        public static final int devices = 1845624853;
        public static final int dialogButtons = 1845624854;
        public static final int dialogTitle = 1845624855;
        public static final int emptyButton = 1845624856;
        public static final int emptyOption = 1845624857;
        public static final int engineTempIcon = 1845624858;
        public static final int engineTempLayout = 1845624859;
        public static final int engineTempValue = 1845624860;
        public static final int guard = 1845624861;
        public static final int nav_host_widget_config = 1845624862;
        public static final int onlineStatus = 1845624863;
        public static final int openAppButton = 1845624864;
        public static final int personalChoiceButton = 1845624865;
        public static final int personalChoiceOption = 1845624866;
        public static final int rStartIcon = 1845624867;
        public static final int rStartValue = 1845624868;
        public static final int save_config_button = 1845624869;
        public static final int selectCommandTitle = 1845624870;
        public static final int selectDeviceTitle = 1845624871;
        public static final int settings_list = 1845624872;
        public static final int sim1BalanceIcon = 1845624873;
        public static final int sim1BalanceLayout = 1845624874;
        public static final int sim1BalanceValue = 1845624875;
        public static final int stateLayout = 1845624876;
        public static final int statusHandsFree = 1845624877;
        public static final int statusKey = 1845624878;
        public static final int statusLayout = 1845624879;
        public static final int statusNeutral = 1845624880;
        public static final int statusParking = 1845624881;
        public static final int third_button_settings_current = 1845624882;
        public static final int third_button_settings_layout = 1845624883;
        public static final int third_button_settings_title = 1845624884;
        public static final int toolbar = 1845624885;
        public static final int updateButton = 1845624886;
        public static final int updateButtonLayout = 1845624887;
        public static final int updateDescription = 1845624888;
        public static final int updateTime = 1845624889;
        public static final int vehicle = 1845624890;
        public static final int vehicleLayout = 1845624891;
        public static final int webastoIcon = 1845624892;
        public static final int webastoValue = 1845624893;
        public static final int widgetBackground = 1845624894;
        public static final int widgetPreview = 1845624895;
        public static final int widgetSettingsFragment = 1845624896;
        public static final int widgetconfig_nav_host = 1845624897;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_widget_config = 1845690368;
        public static final int adapter_widget_command_select_item = 1845690369;
        public static final int adapter_widget_config_command_select_item = 1845690370;
        public static final int adapter_widget_device_select_item = 1845690371;
        public static final int dialog_widget_config_select_command = 1845690372;
        public static final int fragment_widget_config_command_settings = 1845690373;
        public static final int fragment_widget_config_settings = 1845690374;
        public static final int fragment_widget_dialog_select_command = 1845690375;
        public static final int fragment_widget_dialog_select_device = 1845690376;
        public static final int widget_config_widget_preview = 1845690377;

        private layout() {
        }
    }

    public static final class navigation {
        public static final int widget_config_nav_host = 1845755904;

        private navigation() {
        }
    }

    public static final class string {
        public static final int widget_command_select_dialog_title = 1845821440;
        public static final int widgetconfig_add_widget_button_text = 1845821441;
        public static final int widgetconfig_all_commands_option = 1845821442;
        public static final int widgetconfig_empty_button_option = 1845821443;
        public static final int widgetconfig_main_toolbar_title = 1845821444;
        public static final int widgetconfig_personal_choice_option = 1845821445;
        public static final int widgetconfig_save_changes_button_text = 1845821446;
        public static final int widgetconfig_select_command_dialog_title = 1845821447;
        public static final int widgetconfig_third_button_settings_title = 1845821448;
        public static final int widgetconfig_thirdbutton_settings_desc = 1845821449;

        private string() {
        }
    }
}
