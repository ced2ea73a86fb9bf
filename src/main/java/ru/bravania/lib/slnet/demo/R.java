package ru.bravania.lib.slnet.demo;

public final class R {
    private R() {
    }

    public static final class raw {

        public static final int auth = 2131886082;
        public static final int cmd_order_a93 = 2131886085;
        public static final int cmd_order_m17 = 2131886086;
        public static final int cmd_order_s96 = 2131886087;
        public static final int ctrls_library_a93_en = 2131886091;
        public static final int ctrls_library_a93_ru = 2131886092;
        public static final int ctrls_library_m17 = 2131886093;
        public static final int ctrls_library_s96_en = 2131886094;
        public static final int ctrls_library_s96_ru = 2131886095;
        public static final int device_a93_info = 2131886096;
        public static final int device_a93_settings_en = 2131886097;
        public static final int device_a93_settings_ru = 2131886098;
        public static final int device_data_a93_en = 2131886099;
        public static final int device_data_a93_ru = 2131886100;
        public static final int device_data_m17_en = 2131886101;
        public static final int device_data_m17_ru = 2131886102;
        public static final int device_data_s96_en = 2131886103;
        public static final int device_data_s96_ru = 2131886104;
        public static final int device_m17_info = 2131886105;
        public static final int device_m17_settings = 2131886106;
        public static final int device_s96_info = 2131886107;
        public static final int device_s96_settings_en = 2131886108;
        public static final int device_s96_settings_ru = 2131886109;

        public static final int driving_score_history_month_s96 = 2131886112;
        public static final int driving_score_history_week_s96 = 2131886113;
        public static final int driving_score_history_year_s96 = 2131886114;
        public static final int driving_score_s96 = 2131886115;

        public static final int events_description_en = 2131886120;
        public static final int events_description_ru = 2131886121;
        public static final int events_today_a93 = 2131886122;
        public static final int events_today_m17 = 2131886123;
        public static final int events_today_s96 = 2131886124;
        public static final int events_v5_a93 = 2131886125;
        public static final int events_v5_description_en = 2131886126;
        public static final int events_v5_description_ru = 2131886127;
        public static final int events_v5_error_en = 2131886128;
        public static final int events_v5_error_ru = 2131886129;
        public static final int events_v5_m17 = 2131886130;
        public static final int events_v5_s96 = 2131886131;
        public static final int events_v5_source_en = 2131886132;
        public static final int events_v5_source_ru = 2131886133;
        public static final int events_week_a93 = 2131886134;
        public static final int events_week_m17 = 2131886135;
        public static final int events_week_s96 = 2131886136;
        public static final int mobile_view_a93 = 2131886143;
        public static final int mobile_view_m17 = 2131886144;
        public static final int mobile_view_s96 = 2131886145;
        public static final int obd_cntrr_a93 = 2131886146;
        public static final int obd_cntrr_s96 = 2131886147;
        public static final int obd_errors_a93 = 2131886148;
        public static final int obd_errors_s96 = 2131886149;
        public static final int obd_params_a93 = 2131886150;
        public static final int obd_params_s96 = 2131886151;
        public static final int products = 2131886154;
        public static final int products_hash = 2131886155;
        public static final int push_cfg_a93 = 2131886156;
        public static final int push_cfg_m17 = 2131886157;
        public static final int push_cfg_s96 = 2131886158;
        public static final int slices_today_a93 = 2131886159;
        public static final int slices_today_m17 = 2131886160;
        public static final int slices_today_s96 = 2131886161;
        public static final int slices_week_a93 = 2131886162;
        public static final int slices_week_m17 = 2131886163;
        public static final int slices_week_s96 = 2131886164;

        public static final int track_today_a93 = 2131886166;
        public static final int track_today_m17 = 2131886167;
        public static final int track_today_s96 = 2131886168;
        public static final int track_week_a93 = 2131886169;
        public static final int track_week_m17 = 2131886170;
        public static final int track_week_s96 = 2131886171;

        private raw() {
        }
    }
}
