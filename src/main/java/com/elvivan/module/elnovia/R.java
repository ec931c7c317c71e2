package com.elvivan.module.elnovia;

public final class R {
    public static final class drawable {
        public static int elnovia_loading_window_bg = 2131231009;

        private drawable() {
        }
    }

    public static final class layout {
        public static int activity_elnovia_loading = 2131558448;

        private layout() {
        }
    }

    public static final class string {
        public static int elnovia_loading_failed = 2131951778;
        public static int elnovia_loading_hint = 2131951779;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Elnovia_Loading = 2132017783;
        public static int Theme_Elnovia_Prewarm = 2132017784;

        private style() {
        }
    }
}
