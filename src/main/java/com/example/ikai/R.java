package com.example.ikai;

public final class R {
    private R() {}

    public static final class anim {
        public static final int anim_recycler_view = 2130771980;
        public static final int anim_scaner_line_down = 2130771981;
        public static final int fade_in = 2130771998;
        public static final int fade_in_out = 2130771999;
        public static final int fade_out = 2130772000;
        public static final int scale_updown = 2130772019;
        public static final int slide_in_buttom = 2130772020;
        public static final int slide_in_left = 2130772021;
        public static final int slide_in_likes_counter = 2130772022;
        public static final int slide_in_right = 2130772023;
        public static final int slide_out_buttom = 2130772024;
        public static final int slide_out_left = 2130772025;
        public static final int slide_out_likes_counter = 2130772026;
        public static final int slide_out_right = 2130772027;

        private anim() {}
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int colorAccent = 2131034158;
        public static final int colorPrimary = 2131034166;
        public static final int colorPrimaryB = 2131034167;
        public static final int color_close = 2131034173;
        public static final int color_transparent_dialog_image_view = 2131034174;
        public static final int grey_font = 2131034221;
        public static final int ic_launcher_background = 2131034224;
        public static final int ic_launcher_background_background = 2131034225;
        public static final int ic_launcher_me_background = 2131034226;
        public static final int ic_launcher_v_b_background = 2131034227;
        public static final int line = 2131034228;
        public static final int purple_200 = 2131034759;
        public static final int purple_500 = 2131034760;
        public static final int purple_700 = 2131034761;
        public static final int teal_200 = 2131034779;
        public static final int teal_700 = 2131034780;
        public static final int white = 2131034783;
        public static final int whiteOverlay = 2131034784;
        public static final int whiteOverlayTop = 2131034785;

        private color() {}
    }

    public static final class drawable {
        public static final int add_user_2 = 2131165304;
        public static final int arrow_back = 2131165305;
        public static final int art_light_rain = 2131165306;
        public static final int baseline_home_24 = 2131165309;
        public static final int baseline_person_24 = 2131165310;
        public static final int border = 2131165317;
        public static final int cloud_sun_rain_solid = 2131165326;
        public static final int clouds = 2131165327;
        public static final int crop = 2131165328;
        public static final int dot_active = 2131165334;
        public static final int dot_inactive = 2131165335;
        public static final int drizzle = 2131165336;
        public static final int fog = 2131165337;
        public static final int gradient_background_image_slider = 2131165338;
        public static final int humidity = 2131165339;
        public static final int ic_baseline_keyboard_arrow_right_24 = 2131165342;
        public static final int ic_cloudy = 2131165345;
        public static final int ic_home_background = 2131165347;
        public static final int ic_home_foreground = 2131165348;
        public static final int ic_launcher_background = 2131165350;
        public static final int ic_launcher_foreground = 2131165351;
        public static final int ic_person_background = 2131165359;
        public static final int ic_person_foreground = 2131165360;
        public static final int icon_close = 2131165362;
        public static final int layout_bg = 2131165363;
        public static final int logo = 2131165364;
        public static final int logo_asset = 2131165365;
        public static final int person_solid = 2131165437;
        public static final int rain = 2131165438;
        public static final int rounded_corner = 2131165445;
        public static final int snow = 2131165446;
        public static final int sun = 2131165447;
        public static final int sunny = 2131165448;
        public static final int thermometer = 2131165450;
        public static final int thunderstorm = 2131165451;
        public static final int weather_forecast = 2131165454;
        public static final int weather_logo = 2131165455;
        public static final int wind = 2131165456;

        private drawable() {}
    }

    public static final class font {
        public static final int yekan = 2131230723;

        private font() {}
    }

    public static final class id {
        public static final int PersonName = 2131296274;
        public static final int action_crop2_to_home2 = 2131296336;
        public static final int action_crop2_to_person2 = 2131296337;
        public static final int action_crop2_to_person22 = 2131296338;
        public static final int action_crop2_to_weather2 = 2131296339;
        public static final int action_home2_to_crop2 = 2131296341;
        public static final int action_home2_to_person2 = 2131296342;
        public static final int action_home2_to_weather2 = 2131296343;
        public static final int action_login_to_signup = 2131296345;
        public static final int action_person2_to_crop2 = 2131296351;
        public static final int action_person2_to_home2 = 2131296352;
        public static final int action_person2_to_weather2 = 2131296353;
        public static final int action_signup_to_login = 2131296354;
        public static final int action_weather2_to_home2 = 2131296356;
        public static final int action_weather2_to_person2 = 2131296357;
        public static final int big_image = 2131296384;
        public static final int bottomNavBar = 2131296387;
        public static final int btn_login = 2131296393;
        public static final int btn_logout = 2131296394;
        public static final int btn_signup = 2131296397;
        public static final int button = 2131296398;
        public static final int cardFourItem = 2131296404;
        public static final int cardView = 2131296405;
        public static final int city = 2131296419;
        public static final int condition = 2131296428;
        public static final int constraintLayout = 2131296431;
        public static final int constraintLayout2 = 2131296432;
        public static final int container = 2131296433;
        public static final int crop = 2131296442;
        public static final int crop2 = 2131296443;
        public static final int dotsLayout = 2131296468;
        public static final int editTextTextPassword = 2131296482;
        public static final int editTextTextPersonName2 = 2131296483;
        public static final int email = 2131296486;
        public static final int feels_like = 2131296496;
        public static final int framImage1 = 2131296511;
        public static final int framImage2 = 2131296512;
        public static final int frameLayout = 2131296513;
        public static final int gridView = 2131296522;
        public static final int home = 2131296529;
        public static final int home2 = 2131296530;
        public static final int home_nav = 2131296532;
        public static final int humidity = 2131296535;
        public static final int humidity_img = 2131296536;
        public static final int humidity_value = 2131296537;
        public static final int iconList1 = 2131296539;
        public static final int image = 2131296544;
        public static final int image1 = 2131296545;
        public static final int image2 = 2131296546;
        public static final int imageView = 2131296547;
        public static final int imageView2 = 2131296548;
        public static final int imageView3 = 2131296549;
        public static final int image_view = 2131296550;
        public static final int imgArrow = 2131296551;
        public static final int imgClose = 2131296552;
        public static final int imgItemA = 2131296553;
        public static final int imgItemB = 2131296554;
        public static final int imgItemC = 2131296555;
        public static final int imgItemD = 2131296556;
        public static final int itemCard = 2131296564;
        public static final int itemSlider = 2131296565;
        public static final int kValue = 2131296570;
        public static final int labelList1 = 2131296571;
        public static final int linCenter = 2131296577;
        public static final int linContent = 2131296578;
        public static final int linTowImage = 2131296579;
        public static final int llProgress = 2131296585;
        public static final int logIn = 2131296587;
        public static final int login = 2131296588;
        public static final int logoImageView = 2131296589;
        public static final int main_layout = 2131296595;
        public static final int my_nav = 2131296656;
        public static final int my_progress_bar = 2131296657;
        public static final int nValue = 2131296658;
        public static final int pValue = 2131296685;
        public static final int password = 2131296692;
        public static final int person = 2131296698;
        public static final int person2 = 2131296699;
        public static final int phValue = 2131296700;
        public static final int progressBar = 2131296705;
        public static final int rainfall = 2131296710;
        public static final int recycleView = 2131296713;
        public static final int recyclerView = 2131296714;
        public static final int recyclerViewGallory = 2131296715;
        public static final int relative = 2131296716;
        public static final int scContent = 2131296731;
        public static final int signUp = 2131296772;
        public static final int signup = 2131296773;
        public static final int simpleWebView = 2131296774;
        public static final int temp_condition = 2131296824;
        public static final int temperature = 2131296825;
        public static final int textView = 2131296833;
        public static final int textView10 = 2131296834;
        public static final int textView11 = 2131296835;
        public static final int textView12 = 2131296836;
        public static final int textView13 = 2131296837;
        public static final int textView14 = 2131296838;
        public static final int textView15 = 2131296839;
        public static final int textView2 = 2131296840;
        public static final int textView3 = 2131296841;
        public static final int textView4 = 2131296842;
        public static final int textView5 = 2131296843;
        public static final int textView6 = 2131296844;
        public static final int textView7 = 2131296845;
        public static final int textView8 = 2131296846;
        public static final int textView9 = 2131296847;
        public static final int thermometer = 2131296857;
        public static final int title = 2131296859;
        public static final int tvDateTime = 2131296874;
        public static final int tvItemA = 2131296875;
        public static final int tvItemB = 2131296876;
        public static final int tvItemC = 2131296877;
        public static final int tvItemD = 2131296878;
        public static final int tvNumber = 2131296879;
        public static final int tvShowAllGallory = 2131296880;
        public static final int tvTitle = 2131296881;
        public static final int tvTitle1 = 2131296882;
        public static final int tvTitle2 = 2131296883;
        public static final int tvTitle3 = 2131296884;
        public static final int versionTextView = 2131296893;
        public static final int viewPagerImageSlider = 2131296895;
        public static final int waitMessageTextView = 2131296906;
        public static final int weather = 2131296907;
        public static final int weather2 = 2131296908;
        public static final int weather_resource = 2131296909;
        public static final int wind = 2131296911;
        public static final int wind_img = 2131296912;

        private id() {}
    }

    public static final class layout {
        public static final int activity_gallories = 2131492892;
        public static final int activity_home = 2131492893;
        public static final int activity_main = 2131492894;
        public static final int activity_news = 2131492895;
        public static final int activity_news_item = 2131492896;
        public static final int activity_phones = 2131492897;
        public static final int activity_products = 2131492898;
        public static final int activity_products_item = 2131492899;
        public static final int activity_splash_screen = 2131492900;
        public static final int childe_card_foure = 2131492901;
        public static final int dialog_fullscreen_image = 2131492918;
        public static final int fragment_crop = 2131492924;
        public static final int fragment_home = 2131492925;
        public static final int fragment_login = 2131492926;
        public static final int fragment_person = 2131492927;
        public static final int fragment_signup = 2131492928;
        public static final int fragment_weather = 2131492929;
        public static final int grid_item_main = 2131492930;
        public static final int item_image_slider = 2131492931;
        public static final int item_loading = 2131492932;
        public static final int item_row_gallories = 2131492933;
        public static final int item_row_news = 2131492934;
        public static final int item_row_other_side_gallories = 2131492935;
        public static final int item_row_phones = 2131492936;
        public static final int item_row_products = 2131492937;
        public static final int my_progerss_bar = 2131492989;
        public static final int news = 2131492990;
        public static final int toolbar = 2131493001;

        private layout() {}
    }

    public static final class menu {
        public static final int bottom_nav = 2131623936;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_home = 2131689472;
        public static final int ic_home_round = 2131689473;
        public static final int ic_launcher = 2131689474;
        public static final int ic_launcher_background = 2131689475;
        public static final int ic_launcher_me = 2131689476;
        public static final int ic_launcher_me_foreground = 2131689477;
        public static final int ic_launcher_me_round = 2131689478;
        public static final int ic_launcher_round = 2131689479;
        public static final int ic_launcher_v_b = 2131689480;
        public static final int ic_launcher_v_b_foreground = 2131689481;
        public static final int ic_launcher_v_b_round = 2131689482;
        public static final int ic_person = 2131689483;
        public static final int ic_person_round = 2131689484;
        public static final int icon_close = 2131689485;

        private mipmap() {}
    }

    public static final class navigation {
        public static final int home_nav = 2131755008;
        public static final int my_nav = 2131755009;

        private navigation() {}
    }

    public static final class string {
        public static final int abc_gmail_com = 2131951624;
        public static final int app_name = 2131951645;
        public static final int ast = 2131951647;
        public static final int copy_right = 2131951658;
        public static final int don_t_have_an_account = 2131951660;
        public static final int email = 2131951661;
        public static final int hello_blank_fragment = 2131951667;
        public static final int list_gallory = 2131951671;
        public static final int list_service = 2131951672;
        public static final int log_in = 2131951673;
        public static final int login = 2131951674;
        public static final int maked_by = 2131951686;
        public static final int password = 2131951774;
        public static final int rah = 2131951781;
        public static final int show_all = 2131951788;
        public static final int sign_up = 2131951791;

        private string() {}
    }

    public static final class style {
        public static final int Theme_Krishi = 2132017738;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;
        public static final int file_paths = 2132148226;
        public static final int network_security_config = 2132148227;

        private xml() {}
    }
}
