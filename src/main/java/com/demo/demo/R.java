package com.demo.demo;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int public_sdk_self_demo_btn_login_n = 2131034202;
        public static int public_sdk_self_demo_btn_login_s = 2131034203;
        public static int public_sdk_self_demo_btn_main_n = 2131034204;
        public static int public_sdk_self_demo_btn_main_s = 2131034205;
        public static int public_sdk_self_demo_main = 2131034206;
        public static int public_sdk_self_ic_launcher = 2131034207;
        public static int public_sdk_self_sdk_login_bg = 2131034208;
        public static int public_sdk_self_ya_bt_selector = 2131034209;
        public static int public_sdk_self_ya_login_bt_selector = 2131034210;
    }

    public static final class id {
        private id() {}

        public static int forum_bt = 2131099741;
        public static int logout_bt = 2131099795;
        public static int pb_bt_entergame = 2131099797;
        public static int pb_bt_login = 2131099798;
        public static int pb_bt_logout = 2131099799;
        public static int pb_bt_openbbs = 2131099800;
        public static int pb_bt_openchannel = 2131099801;
        public static int pb_bt_pay = 2131099802;
        public static int pb_bt_subrole = 2131099803;
        public static int pb_bt_switchacc = 2131099804;
        public static int pb_bt_verifyname = 2131099805;
        public static int tx_msg = 2131099821;
        public static int tx_sdk_msg = 2131099822;
        public static int ya_channel_center = 2131099823;
        public static int ya_enter_game_bt = 2131099824;
        public static int ya_login_bt = 2131099825;
        public static int ya_pay_bt = 2131099826;
        public static int ya_submit_role_data_bt = 2131099827;
        public static int ya_switch_account_bt = 2131099828;
    }

    public static final class layout {
        private layout() {}

        public static int public_sdk_self_game = 2131165226;
        public static int public_sdk_self_game_login = 2131165227;
        public static int public_sdk_self_test = 2131165228;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131230720;
    }
}
