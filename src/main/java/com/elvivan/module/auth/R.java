package com.elvivan.module.auth;

public final class R {
    public static final class color {
        private color() {
        }

        public static int c_f3cc8c;

        public static int c_f9e4b7;
    }

    public static final class mipmap {

        public static int cs_auth_xpopup_close;

        public static int cs_vip_popwindow_bg;

        public static int cs_ic_face_extra_service_vip_remind_mask;

        public static int cs_ic_vip_open_remind;
        public static int cs_ic_vip_open_remind_close;

        public static int cs_ic_hang_up;
        public static int cs_ic_vip_open;

        public static int cs_ic_iaa_open_vip_back;

        public static int cs_ic_iaa_start_vip_center;

        public static int cs_ic_wall_pager_desk_preview;

        public static int cs_ic_iaa_watch_ad_save;

        public static int cs_ic_iaa_watch_ad_use;

        public static int cs_ic_retain_face_video_close;
        public static int cs_ic_retain_face_video_message;
        public static int cs_ic_retain_face_video_mask;
        public static int cs_ic_retain_face_video_start_vip;
        public static int cs_ic_retain_face_video_title;

        private mipmap() {
        }

    }

    public static final class raw {
        public static int cs_lottie_answer;

        private raw() {
        }

    }

    public static final class id {
        public static int ali_pay;

        public static int ali_pay_check;

        public static int ali_pay_layout;

        public static int bg_image;

        public static int close;

        public static int group_pay;

        public static int image;

        public static int layout_bg;

        public static int left_button;

        public static int mobile_date;

        public static int remind_content;

        public static int right_button;

        public static int start_free;
        public static int start_pay;
        public static int start_vip;
        public static int start_vip_center;
        public static int start_watch_ad;

        public static int video_player;

        public static int vip_back_image;

        public static int vip_open;

        public static int vip_remind_content;

        public static int wx_pay;

        public static int wx_pay_check;

        public static int wx_pay_layout;

        public static int xpopup_close;

        public static int set_call_show;
        public static int set_wall_pager;

        public static int mobile_time;

        public static int page_finish;

        private id() {
        }

    }

    public static final class layout {

        public static int cs_activity_set_call_show_pay;

        public static int cs_activity_set_call_show_vip_remind;

        public static int cs_activity_set_wall_pager_pay;

        public static int cs_activity_set_wall_pager_vip_remind;
        public static int cs_auth_xpopup_failed_window;
        public static int cs_auth_xpopup_open_adv_window;
        public static int cs_xpopup_vip_open_remind;

        public static int cs_xpopup_iaa_vip_open_remind;
        public static int cs_xpopup_retain_face_video;
        private layout() {
        }

    }

}
