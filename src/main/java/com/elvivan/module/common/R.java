package com.elvivan.module.common;

public final class R {
    public static final class color {
        private color() {}
        public static int block;
        public static int block_44;
        public static int c_000000;
        public static int c_333333;
        public static int c_3e2711;
        public static int c_666666;
        public static int c_956540;
        public static int c_999999;
        public static int c_d29e76_15;
        public static int c_e0b08b;
        public static int c_f3cfb2;
        public static int transparent;
        public static int white;
        public static int white_80;
    }

    public static final class id {
        private id() {}
        public static int content_container;
        public static int exit_app;
        public static int ll_tap;
        public static int message_content;
        public static int popup_cancel;
        public static int popup_confirm;
        public static int popup_title;
        public static int protocol_popup_bg;
        public static int start_app;
        public static int tv_tab_title;
        public static int user_agreement_content;
        public static int xpopup_title;
    }

    public static final class layout {
        private layout() {}
        public static int layout_tab_theme;
        public static int popup_pa_message_confirm;
        public static int splash_agreement_window;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_piano_page_back;
        public static int pa_ic_center_pop_bg;
        public static int pa_ic_tab_select_bg;
    }
}
