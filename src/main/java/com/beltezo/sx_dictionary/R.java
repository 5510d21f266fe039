package com.beltezo.sx_dictionary;

public final class R {

    public static final class color {
        public static int backgroundCard = 2131099677;
        public static int backgroundInactive = 2131099678;
        public static int backgroundOverlay = 2131099679;
        public static int backgroundPrimary = 2131099680;
        public static int banner_gradient_end = 2131099685;
        public static int banner_gradient_start = 2131099686;
        public static int black = 2131099687;
        public static int colorAccentOrangeRed = 2131099702;
        public static int colorAccentOrangeRedLight = 2131099703;
        public static int colorAccentRed = 2131099704;
        public static int colorAccentRedLight = 2131099705;
        public static int colorError = 2131099706;
        public static int colorOnBackground = 2131099707;
        public static int colorOnError = 2131099708;
        public static int colorOnPrimary = 2131099709;
        public static int colorOnSecondary = 2131099710;
        public static int colorOnSuccess = 2131099711;
        public static int colorOnSurface = 2131099712;
        public static int colorPrimary = 2131099713;
        public static int colorPrimaryLight = 2131099714;
        public static int colorPrimaryVariant = 2131099715;
        public static int colorSecondary = 2131099716;
        public static int colorSuccess = 2131099717;
        public static int colorSurface = 2131099718;
        public static int dividerColor = 2131099761;
        public static int pronunciation_score_bad = 2131100441;
        public static int pronunciation_score_good = 2131100442;
        public static int pronunciation_score_ok = 2131100443;
        public static int ratingStarEmpty = 2131100444;
        public static int ratingStarFilled = 2131100445;
        public static int textColorHint = 2131100458;
        public static int textColorPrimary = 2131100459;
        public static int textColorSecondary = 2131100460;
        public static int textColorWhite = 2131100461;
        public static int white = 2131100466;

        private color() {
        }
    }

    public static final class drawable {
        public static int ____ = 2131230760;
        public static int avatar_placeholder = 2131230840;
        public static int avatar_placeholder_error = 2131230841;
        public static int avatar_placeholder_loading = 2131230842;
        public static int baseline_3p_24 = 2131230845;
        public static int baseline_accessibility_new_24 = 2131230846;
        public static int baseline_calendar_month_24 = 2131230847;
        public static int button_primary_background = 2131230856;
        public static int come_on = 2131230857;
        public static int course_placeholder_1 = 2131230858;
        public static int course_placeholder_error = 2131230859;
        public static int great = 2131230944;
        public static int ic_alipay = 2131230945;
        public static int ic_book = 2131230947;
        public static int ic_calendar_placeholder = 2131230948;
        public static int ic_clear = 2131230955;
        public static int ic_course = 2131230958;
        public static int ic_default_avatar = 2131230959;
        public static int ic_dictionary = 2131230960;
        public static int ic_exam_hot = 2131230961;
        public static int ic_heatmap = 2131230962;
        public static int ic_history = 2131230963;
        public static int ic_home = 2131230964;
        public static int ic_interview_hot = 2131230965;
        public static int ic_launcher_background = 2131230967;
        public static int ic_launcher_foreground = 2131230968;
        public static int ic_login = 2131230969;
        public static int ic_membership = 2131230973;
        public static int ic_newbie_guide = 2131230978;
        public static int ic_placeholder_icon = 2131230979;
        public static int ic_plan = 2131230980;
        public static int ic_profile = 2131230981;
        public static int ic_profile_guest = 2131230982;
        public static int ic_review = 2131230983;
        public static int ic_settings_filled = 2131230985;
        public static int ic_study = 2131230986;
        public static int ic_training_audio_select = 2131230987;
        public static int ic_training_compose = 2131230988;
        public static int ic_training_dictation = 2131230989;
        public static int ic_training_export_pdf = 2131230990;
        public static int ic_training_games = 2131230991;
        public static int ic_training_listen = 2131230992;
        public static int ic_training_special = 2131230993;
        public static int ic_training_spelling = 2131230994;
        public static int ic_training_translate = 2131230995;
        public static int ic_training_wordbook = 2131230996;
        public static int ic_unit = 2131230997;
        public static int ic_user = 2131230998;
        public static int ic_videocam = 2131230999;
        public static int ic_vip_badge = 2131231000;
        public static int ic_volume_up = 2131231001;
        public static int ic_wechatpay = 2131231002;
        public static int instructor_zuode = 2131231004;
        public static int instructor_zuode_banner = 2131231005;
        public static int keyboard_backspace = 2131231007;
        public static int logo = 2131231006;
        public static int placeholder_course = 2131231079;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int button = 2131820544;
        public static int collect = 2131820545;
        public static int ding = 2131820546;
        public static int failure = 2131820547;
        public static int failure1 = 2131820548;
        public static int good = 2131820549;
        public static int greate = 2131820550;
        public static int letter_failure = 2131820551;
        public static int letter_success = 2131820552;
        public static int success = 2131820553;
        public static int success1 = 2131820554;
        public static int try_again = 2131820555;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131886110;
        public static int arrange_all_parts_prompt = 2131886112;
        public static int arrangement_incorrect_prompt = 2131886113;
        public static int audio_not_available = 2131886114;
        public static int audio_not_available_for_part = 2131886115;
        public static int audio_not_available_for_sound = 2131886116;
        public static int breakdown_incorrect_prompt = 2131886123;
        public static int button_cancel = 2131886124;
        public static int button_check = 2131886125;
        public static int button_clear = 2131886126;
        public static int button_clear_handwriting = 2131886127;
        public static int button_confirm = 2131886128;
        public static int button_natural_spelling = 2131886129;
        public static int button_next_word = 2131886130;
        public static int button_play_pronunciation = 2131886131;
        public static int button_record_compare = 2131886132;
        public static int button_split_pronunciation = 2131886133;
        public static int cannot_jump_to_failed_step = 2131886141;
        public static int cannot_play_phonetic_sequence = 2131886142;
        public static int cannot_start_journey_missing_info = 2131886143;
        public static int cannot_start_review_missing_info = 2131886144;
        public static int classifier_day = 2131886148;
        public static int classifier_unit = 2131886149;
        public static int clear_plan_button = 2131886150;
        public static int clear_plan_desc = 2131886151;
        public static int clear_plan_dialog_text = 2131886152;
        public static int clear_plan_dialog_title = 2131886153;
        public static int course_has_no_units = 2131886157;
        public static int daily_review_default_desc = 2131886158;
        public static int daily_task_default_title = 2131886159;
        public static int daily_task_empty = 2131886160;
        public static int decrease_word_count = 2131886161;
        public static int difficulty_easy = 2131886164;
        public static int difficulty_hard = 2131886165;
        public static int difficulty_normal = 2131886166;
        public static int error_checking_breakdown = 2131886169;
        public static int error_checking_spelling = 2131886170;
        public static int error_clearing_plan = 2131886171;
        public static int error_finding_first_task_word = 2131886172;
        public static int error_finding_first_word = 2131886173;
        public static int error_finding_next_word = 2131886174;
        public static int error_finding_next_word_data = 2131886175;
        public static int error_finding_previous_word = 2131886176;
        public static int error_invalid_context = 2131886178;
        public static int error_loading_daily_task = 2131886179;
        public static int error_loading_plan_data = 2131886180;
        public static int error_loading_review_words = 2131886181;
        public static int error_loading_unit_data = 2131886182;
        public static int error_loading_units = 2131886183;
        public static int error_loading_word_details = 2131886184;
        public static int error_starting_journey = 2131886185;
        public static int error_submitting_practice_answer = 2131886186;
        public static int error_toggling_favorite = 2131886187;
        public static int error_updating_status = 2131886188;
        public static int error_word_data_missing = 2131886189;
        public static int estimated_days_label = 2131886190;
        public static int example_sentences_title = 2131886191;
        public static int failed_to_clear_plan = 2131886248;
        public static int failed_to_load_word_details = 2131886249;
        public static int failed_to_save_plan = 2131886250;
        public static int failed_to_toggle_favorite = 2131886251;
        public static int failed_to_update_status = 2131886252;
        public static int feedback_correct_desc = 2131886253;
        public static int feedback_incorrect_desc = 2131886254;
        public static int filtered_list_empty = 2131886255;
        public static int filtering_not_available_in_mode = 2131886256;
        public static int handwriting_area_placeholder = 2131886257;
        public static int heatmap_description = 2131886258;
        public static int home_screen_content = 2131886260;
        public static int home_screen_title = 2131886261;
        public static int icp_info = 2131886263;
        public static int increase_word_count = 2131886265;
        public static int keyboard_backspace_desc = 2131886268;
        public static int keyboard_confirm_desc = 2131886269;
        public static int keyboard_space_desc = 2131886270;
        public static int learning_plan_title = 2131886271;
        public static int loading_message = 2131886275;
        public static int new_words_label = 2131886434;
        public static int new_words_per_day_label = 2131886435;
        public static int no_definition_available = 2131886436;
        public static int no_phonetic_breakdown_available = 2131886437;
        public static int no_pronunciation_available = 2131886438;
        public static int no_review_words_in_unit = 2131886439;
        public static int no_words_in_unit = 2131886440;
        public static int no_words_match_filter = 2131886441;
        public static int no_words_match_initial_filter = 2131886442;
        public static int phonetic_breakdown_title = 2131886449;
        public static int phonetic_sequence_failed = 2131886450;
        public static int plan_cleared_successfully = 2131886451;
        public static int plan_completion_note = 2131886452;
        public static int play_word_pronunciation = 2131886453;
        public static int please_spell_word = 2131886454;
        public static int practice_incorrect_prompt = 2131886455;
        public static int remaining_words_label = 2131886458;
        public static int requires_label = 2131886459;
        public static int select_learning_intensity = 2131886464;
        public static int sorting_not_available_in_mode = 2131886469;
        public static int spelling_incomplete_prompt = 2131886470;
        public static int spelling_incorrect_prompt = 2131886471;
        public static int start_scientific_journey = 2131886472;
        public static int switch_to_handwriting = 2131886478;
        public static int switch_to_keyboard = 2131886479;
        public static int total_words_label = 2131886484;
        public static int unit_complete_or_no_next_word = 2131886485;
        public static int unit_is_empty = 2131886486;
        public static int word_data_missing_for_audio = 2131886487;
        public static int word_data_missing_for_breakdown_check = 2131886488;
        public static int word_data_missing_for_spell_check = 2131886489;
        public static int word_data_missing_for_step = 2131886490;
        public static int word_data_unavailable = 2131886491;
        public static int word_has_no_breakdown_parts = 2131886492;
        public static int word_has_no_phonetic_parts = 2131886493;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_MyApplication3 = 2131952285;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int file_provider_paths = 2132082690;
        public static int network_security_config = 2132082691;

        private xml() {
        }
    }

    private R() {
    }
}
