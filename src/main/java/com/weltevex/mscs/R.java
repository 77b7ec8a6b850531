package com.weltevex.mscs;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int app_icon = 2130968576;
        public static int app_icon_round = 2130968577;
    }

    public static final class id {
        private id() {}

        public static int unitySurfaceView = 2131034177;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131296256;
        public static int game_view_content_description = 2131296257;
    }

    public static final class style {
        private style() {}

        public static int BaseUnityTheme = 2131361794;
        public static int UnityThemeSelector = 2131361805;
        public static int UnityThemeSelector_Translucent = 2131361806;
    }
}
