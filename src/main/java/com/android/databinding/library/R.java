package com.android.databinding.library;

public final class R {

    public static final class attr {
        public static final int font = 2130968821;
        public static final int fontProviderAuthority = 2130968823;
        public static final int fontProviderCerts = 2130968824;
        public static final int fontProviderFetchStrategy = 2130968825;
        public static final int fontProviderFetchTimeout = 2130968826;
        public static final int fontProviderPackage = 2130968827;
        public static final int fontProviderQuery = 2130968828;
        public static final int fontStyle = 2130968829;
        public static final int fontWeight = 2130968831;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099802;
        public static final int notification_icon_bg_color = 2131099803;
        public static final int ripple_material_light = 2131099815;
        public static final int secondary_text_default_material_light = 2131099817;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165283;
        public static final int compat_button_inset_vertical_material = 2131165284;
        public static final int compat_button_padding_horizontal_material = 2131165285;
        public static final int compat_button_padding_vertical_material = 2131165286;
        public static final int compat_control_corner_material = 2131165287;
        public static final int notification_action_icon_size = 2131165428;
        public static final int notification_action_text_size = 2131165429;
        public static final int notification_big_circle_margin = 2131165430;
        public static final int notification_content_margin_start = 2131165431;
        public static final int notification_large_icon_height = 2131165432;
        public static final int notification_large_icon_width = 2131165433;
        public static final int notification_main_column_padding_top = 2131165434;
        public static final int notification_media_narrow_margin = 2131165435;
        public static final int notification_right_icon_size = 2131165436;
        public static final int notification_right_side_padding_top = 2131165437;
        public static final int notification_small_icon_background_padding = 2131165438;
        public static final int notification_small_icon_size_as_large = 2131165439;
        public static final int notification_subtext_size = 2131165440;
        public static final int notification_top_pad = 2131165441;
        public static final int notification_top_pad_large_text = 2131165442;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230909;
        public static final int notification_bg = 2131230910;
        public static final int notification_bg_low = 2131230911;
        public static final int notification_bg_low_normal = 2131230912;
        public static final int notification_bg_low_pressed = 2131230913;
        public static final int notification_bg_normal = 2131230914;
        public static final int notification_bg_normal_pressed = 2131230915;
        public static final int notification_icon_background = 2131230916;
        public static final int notification_template_icon_bg = 2131230917;
        public static final int notification_template_icon_low_bg = 2131230918;
        public static final int notification_tile_bg = 2131230919;
        public static final int notify_panel_notification_icon_bg = 2131230920;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361807;
        public static final int action_divider = 2131361809;
        public static final int action_image = 2131361810;
        public static final int action_text = 2131361817;
        public static final int actions = 2131361818;
        public static final int async = 2131361833;
        public static final int blocking = 2131361844;
        public static final int chronometer = 2131361870;
        public static final int dataBinding = 2131361902;
        public static final int forever = 2131361946;
        public static final int icon = 2131361958;
        public static final int icon_group = 2131361959;
        public static final int info = 2131361964;
        public static final int italic = 2131361967;
        public static final int line1 = 2131361976;
        public static final int line3 = 2131361977;
        public static final int normal = 2131362008;
        public static final int notification_background = 2131362009;
        public static final int notification_main_column = 2131362010;
        public static final int notification_main_column_container = 2131362011;
        public static final int right_icon = 2131362045;
        public static final int right_side = 2131362046;
        public static final int text = 2131362109;
        public static final int text2 = 2131362110;
        public static final int time = 2131362126;
        public static final int title = 2131362127;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427348;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558477;
        public static final int notification_action_tombstone = 2131558478;
        public static final int notification_template_custom_big = 2131558485;
        public static final int notification_template_icon_group = 2131558486;
        public static final int notification_template_part_chronometer = 2131558490;
        public static final int notification_template_part_time = 2131558491;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755208;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820831;
        public static final int TextAppearance_Compat_Notification_Info = 2131820832;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820834;
        public static final int TextAppearance_Compat_Notification_Time = 2131820837;
        public static final int TextAppearance_Compat_Notification_Title = 2131820839;
        public static final int Widget_Compat_NotificationActionContainer = 2131821009;
        public static final int Widget_Compat_NotificationActionText = 2131821010;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968821, 2130968829, 2130968830, 2130968831, 2130969175};

        private styleable() {
        }
    }

    private R() {
    }
}
