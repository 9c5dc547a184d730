package androidx.viewpager;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int alpha = 2130968630;

        public static int font = 2130969216;

        public static int fontProviderAuthority = 2130969218;

        public static int fontProviderCerts = 2130969219;

        public static int fontProviderFetchStrategy = 2130969221;

        public static int fontProviderFetchTimeout = 2130969222;

        public static int fontProviderPackage = 2130969223;

        public static int fontProviderQuery = 2130969224;

        public static int fontStyle = 2130969226;

        public static int fontVariationSettings = 2130969227;

        public static int fontWeight = 2130969228;

        public static int ttcIndex = 2130970095;
    }

    public static final class color {
        private color() {}

        public static int notification_action_color_filter = 2131100632;

        public static int notification_icon_bg_color = 2131100633;

        public static int ripple_material_light = 2131100647;

        public static int secondary_text_default_material_light = 2131100649;
    }

    public static final class dimen {
        private dimen() {}

        public static int compat_button_inset_horizontal_material = 2131165310;

        public static int compat_button_inset_vertical_material = 2131165311;

        public static int compat_button_padding_horizontal_material = 2131165312;

        public static int compat_button_padding_vertical_material = 2131165313;

        public static int compat_control_corner_material = 2131165314;

        public static int compat_notification_large_icon_max_height = 2131165315;

        public static int compat_notification_large_icon_max_width = 2131165316;

        public static int notification_action_icon_size = 2131166290;

        public static int notification_action_text_size = 2131166291;

        public static int notification_big_circle_margin = 2131166292;

        public static int notification_content_margin_start = 2131166293;

        public static int notification_large_icon_height = 2131166294;

        public static int notification_large_icon_width = 2131166295;

        public static int notification_main_column_padding_top = 2131166296;

        public static int notification_media_narrow_margin = 2131166297;

        public static int notification_right_icon_size = 2131166298;

        public static int notification_right_side_padding_top = 2131166299;

        public static int notification_small_icon_background_padding = 2131166300;

        public static int notification_small_icon_size_as_large = 2131166301;

        public static int notification_subtext_size = 2131166302;

        public static int notification_top_pad = 2131166303;

        public static int notification_top_pad_large_text = 2131166304;
    }

    public static final class drawable {
        private drawable() {}

        public static int notification_action_background = 2131231345;

        public static int notification_bg = 2131231346;

        public static int notification_bg_low = 2131231347;

        public static int notification_bg_low_normal = 2131231348;

        public static int notification_bg_low_pressed = 2131231349;

        public static int notification_bg_normal = 2131231350;

        public static int notification_bg_normal_pressed = 2131231351;

        public static int notification_icon_background = 2131231352;

        public static int notification_template_icon_bg = 2131231354;

        public static int notification_template_icon_low_bg = 2131231355;

        public static int notification_tile_bg = 2131231356;

        public static int notify_panel_notification_icon_bg = 2131231357;
    }

    public static final class id {
        private id() {}

        public static int action_container = 2131361852;

        public static int action_divider = 2131361854;

        public static int action_image = 2131361855;

        public static int action_text = 2131361861;

        public static int actions = 2131361862;

        public static int async = 2131361890;

        public static int blocking = 2131361908;

        public static int chronometer = 2131361976;

        public static int forever = 2131362128;

        public static int icon = 2131362158;

        public static int icon_group = 2131362159;

        public static int info = 2131362169;

        public static int italic = 2131362173;

        public static int line1 = 2131362183;

        public static int line3 = 2131362184;

        public static int normal = 2131362337;

        public static int notification_background = 2131362339;

        public static int notification_main_column = 2131362340;

        public static int notification_main_column_container = 2131362341;

        public static int right_icon = 2131362398;

        public static int right_side = 2131362399;

        public static int tag_transition_group = 2131362493;

        public static int tag_unhandled_key_event_manager = 2131362494;

        public static int tag_unhandled_key_listeners = 2131362495;

        public static int text = 2131362497;

        public static int text2 = 2131362498;

        public static int time = 2131362516;

        public static int title = 2131362517;
    }

    public static final class integer {
        private integer() {}

        public static int status_bar_notification_info_maxnum = 2131427408;
    }

    public static final class layout {
        private layout() {}

        public static int notification_action = 2131558550;

        public static int notification_action_tombstone = 2131558551;

        public static int notification_template_custom_big = 2131558558;

        public static int notification_template_icon_group = 2131558559;

        public static int notification_template_part_chronometer = 2131558563;

        public static int notification_template_part_time = 2131558564;
    }

    public static final class string {
        private string() {}

        public static int status_bar_notification_info_overflow = 2132017526;
    }

    public static final class style {
        private style() {}

        public static int TextAppearance_Compat_Notification = 2132083222;

        public static int TextAppearance_Compat_Notification_Info = 2132083223;

        public static int TextAppearance_Compat_Notification_Line2 = 2132083225;

        public static int TextAppearance_Compat_Notification_Time = 2132083228;

        public static int TextAppearance_Compat_Notification_Title = 2132083230;

        public static int Widget_Compat_NotificationActionContainer = 2132083650;

        public static int Widget_Compat_NotificationActionText = 2132083651;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] ColorStateListItem = new int[] {16843173, 16843551, 16844359, 2130968630, 2130969354};

        public static int ColorStateListItem_android_color = 0;

        public static int ColorStateListItem_android_alpha = 1;

        public static int ColorStateListItem_android_lStar = 2;

        public static int ColorStateListItem_alpha = 3;

        public static int ColorStateListItem_lStar = 4;

        public static int[] FontFamily = new int[] {2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225};

        public static int FontFamily_fontProviderAuthority = 0;

        public static int FontFamily_fontProviderCerts = 1;

        public static int FontFamily_fontProviderFallbackQuery = 2;

        public static int FontFamily_fontProviderFetchStrategy = 3;

        public static int FontFamily_fontProviderFetchTimeout = 4;

        public static int FontFamily_fontProviderPackage = 5;

        public static int FontFamily_fontProviderQuery = 6;

        public static int FontFamily_fontProviderSystemFontFamily = 7;

        public static int[] FontFamilyFont = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130969216, 2130969226, 2130969227, 2130969228, 2130970095};

        public static int FontFamilyFont_android_font = 0;

        public static int FontFamilyFont_android_fontWeight = 1;

        public static int FontFamilyFont_android_fontStyle = 2;

        public static int FontFamilyFont_android_ttcIndex = 3;

        public static int FontFamilyFont_android_fontVariationSettings = 4;

        public static int FontFamilyFont_font = 5;

        public static int FontFamilyFont_fontStyle = 6;

        public static int FontFamilyFont_fontVariationSettings = 7;

        public static int FontFamilyFont_fontWeight = 8;

        public static int FontFamilyFont_ttcIndex = 9;

        public static int[] GradientColor = new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        public static int GradientColor_android_startColor = 0;

        public static int GradientColor_android_endColor = 1;

        public static int GradientColor_android_type = 2;

        public static int GradientColor_android_centerX = 3;

        public static int GradientColor_android_centerY = 4;

        public static int GradientColor_android_gradientRadius = 5;

        public static int GradientColor_android_tileMode = 6;

        public static int GradientColor_android_centerColor = 7;

        public static int GradientColor_android_startX = 8;

        public static int GradientColor_android_startY = 9;

        public static int GradientColor_android_endX = 10;

        public static int GradientColor_android_endY = 11;

        public static int[] GradientColorItem = new int[] {16843173, 16844052};

        public static int GradientColorItem_android_color = 0;

        public static int GradientColorItem_android_offset = 1;
    }
}
