package com.renrazo.popupdialog;

public final class R {

    private R() {
    }

    public static final class drawable {

        public static final int bg_white_10 = 2131165315;
        public static final int bg_red_10 = 2131165314;
        public static final int bg_yellow_10 = 2131165316;
        public static final int bg_light_grey_10 = 2131165313;
        public static final int bg_blue_10 = 2131165311;
        public static final int bg_dark_grey_10 = 2131165312;

        public static final int ic_home = 2131165346;

        public static final int ripple_bg_white_10 = 2131165443;
        public static final int ripple_bg_red_10 = 2131165442;
        public static final int ripple_bg_yellow_10 = 2131165444;
        public static final int ripple_bg_light_grey_10 = 2131165441;
        public static final int ripple_bg_blue_10 = 2131165439;
        public static final int ripple_bg_dark_grey_10 = 2131165440;

        private drawable() {
        }
    }

    public static final class color {

        public static final int colorOrange = 2131034165;
        public static final int colorWhite = 2131034171;
        public static final int colorRed = 2131034169;
        public static final int colorLightGrey = 2131034164;
        public static final int colorGrey = 2131034163;
        public static final int colorGreen = 2131034162;
        public static final int colorDarkGrey = 2131034161;
        public static final int colorBlue = 2131034160;
        public static final int colorBlack = 2131034159;
        public static final int colorYellow = 2131034172;
        public static final int colorTransparentGreen = 2131034170;

        // static
        public static final int static_transparent = 2131034771;
        public static final int static_white = 2131034772;
        public static final int static_grey = 2131034769;
        public static final int static_black = 2131034768;
        public static final int static_main = 2131034770;


        private color() {
        }
    }

    public static final class raw {

        public static final int success = 2131886081;
        public static final int failed = 2131886080;
        public static final int warning = 2131886082;

        private raw() {
        }
    }

    public static final class id {

        public static final int iv_icon = 2131296567;
        public static final int tv_heading = 2131296886;
        public static final int tv_description = 2131296885;
        public static final int btn_negative = 2131296395;
        public static final int btn_positive = 2131296396;
        public static final int btn_dismiss = 2131296392;
        public static final int progress_bar = 2131296706;
        public static final int lottie_icon = 2131296591;
        public static final int lottie_animation_view = 2131296590;
        public static final int root_layout = 2131296724;
        public static final int mask = 2131296597;
        public static final int v_divider = 2131296892;

        private id() {
        }
    }

    public static final class string {

        public static final int negative = 2131951773;
        public static final int positive = 2131951780;
        public static final int dismiss = 2131951659;

        private string() {
        }
    }

    public static final class layout {

        public static final int dialog_standard = 2131492922;
        public static final int dialog_success_failed_alert = 2131492923;
        public static final int dialog_ios = 2131492919;
        public static final int dialog_progress = 2131492921;
        public static final int dialog_lottie = 2131492920;

        private layout() {
        }
    }

    public static final class font {

        public static final int regular = 2131230722;
        public static final int medium = 2131230721;
        public static final int bold = 2131230720;

        private font() {
        }
    }
}
