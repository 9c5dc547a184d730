package com.garrino.maruyatvph;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int background = 2131099677;

        public static int black = 2131099682;

        public static int channel_text_selector = 2131099722;

        public static int light = 2131099789;

        public static int purple_200 = 2131100643;

        public static int purple_500 = 2131100644;

        public static int purple_700 = 2131100645;

        public static int teal_200 = 2131100658;

        public static int teal_700 = 2131100659;

        public static int white = 2131100662;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 2131165265;

        public static int activity_vertical_margin = 2131165266;

        public static int fab_margin = 2131165405;

        public static int grid_spacing = 2131165409;

        public static int nav_header_height = 2131166288;

        public static int nav_header_vertical_spacing = 2131166289;
    }

    public static final class drawable {
        private drawable() {}

        public static int astro = 2131230843;

        public static int bg_button_blue = 2131230846;

        public static int bg_channel_item_selector = 2131230847;

        public static int bg_dialog_rounded = 2131230848;

        public static int cg = 2131230913;

        public static int channel_logo_bg = 2131230914;

        public static int channel_selector = 2131230915;

        public static int channel_text_selector = 2131230916;

        public static int co = 2131230917;

        public static int conv = 2131230937;

        public static int donate = 2131230943;

        public static int donte = 2131230944;

        public static int er = 2131230945;

        public static int gc = 2131231027;

        public static int go = 2131231028;

        public static int ic_baseline_live_tv_24 = 2131231034;

        public static int ic_broken_image = 2131231035;

        public static int ic_close = 2131231045;

        public static int ic_fullscreen = 2131231050;

        public static int ic_fullscreen_exit = 2131231051;

        public static int ic_graph = 2131231052;

        public static int ic_launcher_background = 2131231086;

        public static int ic_launcher_foreground = 2131231087;

        public static int ic_menu_camera = 2131231097;

        public static int ic_menu_gallery = 2131231098;

        public static int ic_menu_slideshow = 2131231099;

        public static int ic_notification = 2131231234;

        public static int ic_speed = 2131231236;

        public static int ic_speed_circle = 2131231237;

        public static int ic_tv = 2131231238;

        public static int ic_tv_placeholder = 2131231239;

        public static int ic_update = 2131231241;

        public static int ins = 2131231250;

        public static int item_cg_focus_selector = 2131231251;

        public static int item_channel_bg = 2131231252;

        public static int item_channel_bg_selector = 2131231253;

        public static int logo = 2131231254;

        public static int maruyalogo = 2131231267;

        public static int placeholder_logo = 2131231360;

        public static int qwea = 2131231402;

        public static int rjr = 2131231403;

        public static int rounded_bg = 2131231404;

        public static int side_nav_bar = 2131231405;

        public static int top_overlay_gradient = 2131231409;

        public static int wait = 2131231410;
    }

    public static final class id {
        private id() {}

        public static int adView = 2131361864;

        public static int ad_view_banner = 2131361872;

        public static int appVersionText = 2131361887;

        public static int btnContinue = 2131361920;

        public static int btnFullscreen = 2131361921;

        public static int btnStartTest = 2131361922;

        public static int btnStopTest = 2131361923;

        public static int btn_notice = 2131361924;

        public static int btn_privacyandpolicy = 2131361925;

        public static int bufferingProgress = 2131361926;

        public static int channelLogo = 2131361971;

        public static int channelName = 2131361972;

        public static int channelTitle = 2131361973;

        public static int coinsQR = 2131361983;

        public static int coinsphUser = 2131361984;

        public static int content_main = 2131361994;

        public static int dialogMessage = 2131362019;

        public static int drawerLayout = 2131362037;

        public static int gcashNumber = 2131362132;

        public static int gcashQR = 2131362133;

        public static int gotymeAcct = 2131362138;

        public static int gotymeQR = 2131362139;

        public static int headerTitle = 2131362145;

        public static int header_image = 2131362146;

        public static int header_title = 2131362147;

        public static int header_version = 2131362148;

        public static int homeFragment = 2131362154;

        public static int loadingText = 2131362191;

        public static int mobile_navigation = 2131362226;

        public static int my_webview = 2131362310;

        public static int navView = 2131362311;

        public static int nav_donate = 2131362313;

        public static int nav_host_fragment_content_main = 2131362315;

        public static int nav_instructions = 2131362316;

        public static int nav_speedtest = 2131362317;

        public static int nav_update = 2131362318;

        public static int nav_webview = 2131362319;

        public static int nav_webviewr = 2131362320;

        public static int playerView = 2131362381;

        public static int recyclerView = 2131362392;

        public static int searchBox = 2131362413;

        public static int speedGauge = 2131362448;

        public static int speedGraph = 2131362449;

        public static int splashMessage = 2131362451;

        public static int toolbar = 2131362522;

        public static int topOverlay = 2131362526;

        public static int txtDownload = 2131362541;

        public static int txtUpload = 2131362542;

        public static int wait_icon = 2131362561;

        public static int webviewr = 2131362562;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 2131558428;

        public static int activity_pending_approval = 2131558429;

        public static int activity_player = 2131558430;

        public static int activity_splash = 2131558431;

        public static int app_bar_main = 2131558433;

        public static int content_main = 2131558443;

        public static int dialog_welcome = 2131558460;

        public static int fragment_donate = 2131558471;

        public static int fragment_home = 2131558472;

        public static int fragment_wcebview = 2131558473;

        public static int fragment_webview = 2131558474;

        public static int item_cgchannel = 2131558477;

        public static int item_channel = 2131558478;

        public static int item_channel_header = 2131558479;

        public static int nav_footer = 2131558548;

        public static int nav_header_main = 2131558549;
    }

    public static final class menu {
        private menu() {}

        public static int activity_main_drawer = 2131689472;

        public static int main = 2131689473;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131755008;

        public static int ic_launcher_round = 2131755009;
    }

    public static final class navigation {
        private navigation() {}

        public static int mobile_navigation = 2131820544;
    }

    public static final class raw {
        private raw() {}

        public static int look = 2131951617;

        public static int start = 2131951618;
    }

    public static final class string {
        private string() {}

        public static int action_settings = 2132017179;

        public static int admob_banner_id = 2132017180;

        public static int app_name = 2132017182;

        public static int cg = 2132017248;

        public static int channel_logo = 2132017249;

        public static int close_drawer = 2132017254;

        public static int default_web_client_id = 2132017274;

        public static int firebase_database_url = 2132017337;

        public static int gcm_defaultSenderId = 2132017338;

        public static int google_api_key = 2132017339;

        public static int google_app_id = 2132017340;

        public static int google_crash_reporting_api_key = 2132017341;

        public static int google_storage_bucket = 2132017342;

        public static int loading = 2132017346;

        public static int menu_converge = 2132017387;

        public static int menu_gallery = 2132017388;

        public static int menu_home = 2132017389;

        public static int menu_slideshow = 2132017390;

        public static int nav_header_desc = 2132017487;

        public static int nav_header_subtitle = 2132017488;

        public static int nav_header_title = 2132017489;

        public static int navigation_drawer_close = 2132017492;

        public static int navigation_drawer_open = 2132017493;

        public static int now_playing = 2132017497;

        public static int open_telegram = 2132017506;

        public static int project_id = 2132017512;
    }

    public static final class style {
        private style() {}

        public static int Theme_Maruyatvph = 2132083367;

        public static int Theme_Maruyatvph_AppBarOverlay = 2132083368;

        public static int Theme_Maruyatvph_NoActionBar = 2132083369;

        public static int Theme_Maruyatvph_PopupOverlay = 2132083370;

        public static int Theme_TVconverge = 2132083452;

        public static int Widget_AppCompat_ProgressBar_Large = 2132083634;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2132213760;

        public static int data_extraction_rules = 2132213761;

        public static int gma_ad_services_config = 2132213763;

        public static int network_security_config = 2132213769;
    }
}
