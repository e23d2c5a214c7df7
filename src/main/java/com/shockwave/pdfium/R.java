package com.shockwave.pdfium;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130969034;
        public static final int fontProviderAuthority = 2130969036;
        public static final int fontProviderCerts = 2130969037;
        public static final int fontProviderFetchStrategy = 2130969038;
        public static final int fontProviderFetchTimeout = 2130969039;
        public static final int fontProviderPackage = 2130969040;
        public static final int fontProviderQuery = 2130969041;
        public static final int fontStyle = 2130969043;
        public static final int fontWeight = 2130969045;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099944;
        public static final int notification_icon_bg_color = 2131099945;
        public static final int notification_material_background_media_default_color = 2131099946;
        public static final int primary_text_default_material_dark = 2131100000;
        public static final int ripple_material_light = 2131100011;
        public static final int secondary_text_default_material_dark = 2131100013;
        public static final int secondary_text_default_material_light = 2131100014;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165286;
        public static final int compat_button_inset_vertical_material = 2131165287;
        public static final int compat_button_padding_horizontal_material = 2131165288;
        public static final int compat_button_padding_vertical_material = 2131165289;
        public static final int compat_control_corner_material = 2131165290;
        public static final int notification_action_icon_size = 2131165648;
        public static final int notification_action_text_size = 2131165649;
        public static final int notification_big_circle_margin = 2131165650;
        public static final int notification_content_margin_start = 2131165651;
        public static final int notification_large_icon_height = 2131165652;
        public static final int notification_large_icon_width = 2131165653;
        public static final int notification_main_column_padding_top = 2131165654;
        public static final int notification_media_narrow_margin = 2131165655;
        public static final int notification_right_icon_size = 2131165656;
        public static final int notification_right_side_padding_top = 2131165657;
        public static final int notification_small_icon_background_padding = 2131165658;
        public static final int notification_small_icon_size_as_large = 2131165659;
        public static final int notification_subtext_size = 2131165660;
        public static final int notification_top_pad = 2131165661;
        public static final int notification_top_pad_large_text = 2131165662;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231088;
        public static final int notification_bg = 2131231089;
        public static final int notification_bg_low = 2131231090;
        public static final int notification_bg_low_normal = 2131231091;
        public static final int notification_bg_low_pressed = 2131231092;
        public static final int notification_bg_normal = 2131231093;
        public static final int notification_bg_normal_pressed = 2131231094;
        public static final int notification_icon_background = 2131231095;
        public static final int notification_template_icon_bg = 2131231096;
        public static final int notification_template_icon_low_bg = 2131231097;
        public static final int notification_tile_bg = 2131231098;
        public static final int notify_panel_notification_icon_bg = 2131231101;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296316;
        public static final int action_container = 2131296327;
        public static final int action_divider = 2131296329;
        public static final int action_image = 2131296330;
        public static final int action_text = 2131296336;
        public static final int actions = 2131296337;
        public static final int async = 2131296354;
        public static final int blocking = 2131296365;
        public static final int cancel_action = 2131296398;
        public static final int chronometer = 2131296423;
        public static final int end_padder = 2131296568;
        public static final int forever = 2131296644;
        public static final int icon = 2131296689;
        public static final int icon_group = 2131296690;
        public static final int info = 2131296717;
        public static final int italic = 2131296720;
        public static final int line1 = 2131296824;
        public static final int line3 = 2131296825;
        public static final int media_actions = 2131296933;
        public static final int normal = 2131296986;
        public static final int notification_background = 2131296987;
        public static final int notification_main_column = 2131296988;
        public static final int notification_main_column_container = 2131296989;
        public static final int right_icon = 2131297079;
        public static final int right_side = 2131297080;
        public static final int status_bar_latest_event_content = 2131297196;
        public static final int text = 2131297228;
        public static final int text2 = 2131297229;
        public static final int time = 2131297249;
        public static final int title = 2131297251;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361797;
        public static final int status_bar_notification_info_maxnum = 2131361817;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493131;
        public static final int notification_action_tombstone = 2131493132;
        public static final int notification_media_action = 2131493133;
        public static final int notification_media_cancel_action = 2131493134;
        public static final int notification_template_big_media = 2131493135;
        public static final int notification_template_big_media_custom = 2131493136;
        public static final int notification_template_big_media_narrow = 2131493137;
        public static final int notification_template_big_media_narrow_custom = 2131493138;
        public static final int notification_template_custom_big = 2131493139;
        public static final int notification_template_icon_group = 2131493140;
        public static final int notification_template_lines_media = 2131493141;
        public static final int notification_template_media = 2131493142;
        public static final int notification_template_media_custom = 2131493143;
        public static final int notification_template_part_chronometer = 2131493144;
        public static final int notification_template_part_time = 2131493145;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131887026;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131952029;
        public static final int TextAppearance_Compat_Notification_Info = 2131952030;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131952031;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952032;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131952033;
        public static final int TextAppearance_Compat_Notification_Media = 2131952034;
        public static final int TextAppearance_Compat_Notification_Time = 2131952035;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131952036;
        public static final int TextAppearance_Compat_Notification_Title = 2131952037;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131952038;
        public static final int Widget_Compat_NotificationActionContainer = 2131952273;
        public static final int Widget_Compat_NotificationActionText = 2131952274;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static final int FontFamilyFont_font = 0x00000005;
        public static final int FontFamilyFont_fontStyle = 0x00000006;
        public static final int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static final int FontFamilyFont_fontWeight = 0x00000008;
        public static final int FontFamilyFont_ttcIndex = 0x00000009;
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;
        public static final int FontFamily_fontProviderSystemFontFamily = 0x00000006;
        public static final int[] FontFamily = new int[]{
                2130969036, 2130969037, 2130969038,
                2130969039, 2130969040, 2130969041,
                2130969042
        };
        public static final int[] FontFamilyFont = new int[]{
                16844082, 16844083, 16844095,
                16844143, 16844144,
                2130969034,
                2130969043,
                2130969044,
                2130969045,
                2130969768
        };

        private styleable() {
        }
    }
}
