package com.rennotix.sdk;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher = 0x7f040004;
        public static int ic_action_search = 0x7f040003;
        public static int back = 0x7f040002;
        public static int stroke = 0x7f040011;
        public static int stroke2 = 0x7f040012;
    }

    public static final class layout {
        private layout() {}

        public static int activity_privacy = 0x7f070000;
        public static int activity_splash = 0x7f070001;
        public static int privacy_web = 0x7f070011;
    }

    public static final class string {
        private string() {}

        public static int ss_app_name = 0x7f090003;
        public static int ss_menu_settings = 0x7f090004;
        public static int title_activity_splash = 0x7f090006;
    }

    public static final class dimen {
        private dimen() {}

        public static int ss_padding_large = 0x7f030016;
        public static int ss_padding_medium = 0x7f030017;
        public static int ss_padding_small = 0x7f030018;
    }

    public static final class menu {
        private menu() {}

        public static int activity_splash = 0x7f080000;
    }

    public static final class id {
        private id() {}

        public static int ss_menu_settings = 0x7f05002c;
        public static int container = 0x7f050013;
        public static int privacy_layout = 0x7f050028;
        public static int wv_webview = 0x7f050042;
        public static int btn_close = 0x7f05000b;
        public static int tv_title = 0x7f050040;
        public static int bg = 0x7f050008;
        
        public static int ll_read_priavate = 0x7f050021;
        public static int tv_cancel = 0x7f05003e;
        public static int tv_agree = 0x7f05003d;
        public static int tv_content = 0x7f05003f;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 0x7f0a0001;
    }

}
