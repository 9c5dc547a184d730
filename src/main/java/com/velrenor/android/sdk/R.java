package com.velrenor.android.sdk;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int mnd_transparent_icon = 2131231278;
    }

    public static final class style {
        private style() {}

        public static int Theme_Transparent = 2132083453;
    }
}
