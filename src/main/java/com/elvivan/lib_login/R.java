package com.elvivan.lib_login;

public final class R {
    public static final class drawable {
        public static int cs_login_ic_checkbox_selected;
        public static int cs_login_ic_checkbox_unselected;
        public static int cs_one_key_login;
        public static int cs_lx_login_bg;
        public static int cs_lx_login_checkbox_checked;
        public static int cs_lx_login_checkbox_uncheck;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int cs_ic_yqb_login_check_selected;
        public static int cs_ic_yqb_login_check_unselect;
        public static int cs_ic_login_bg;
        public static int cs_ic_one_key_login_close;
        public static int cs_ic_login_back_black;
        public static int cs_ic_login_new_back;
        public static int cs_login_ic_checkbox_selected;
        public static int cs_login_ic_checkbox_unselected;
        public static int cs_login_ic_back;
        public static int cs_login_ic_bg;
        public static int cs_login_ic_bind_bg;
        public static int cs_login_ic_line;
        public static int cs_login_ic_normal_bg;
        public static int cs_login_ic_qq;
        public static int cs_login_ic_wechat;
        public static int cs_login_ic_youke;
        public static int cs_yqb_login_bghxsh;
        public static int cs_yqb_login_bgyqb;
        public static int cs_yqb_login_bgzzg;


        private mipmap() {
        }
    }

    public static final class layout {
        public static int cs_activity_login;
        public static int cs_loading;
        public static int cs_normal_phone_login_layout;
        public static int cs_onekey_login_activity;
        public static int cs_ring_activity_login;
        public static int cs_ring_phone_login_layout;
        public static int cs_singlephone_login;
        public static int cs_singlephone_smscode_layout;
        public static int cs_xpopup_login_user_agreement;
        public static int cs_xpopup_mobile_login;
        public static int cs_xpopup_normal_phone_login_layout;
        public static int cs_xpopup_onekey_login_layout;
        public static int cs_yqb_login_activity;

        private layout() {
        }
    }

    public static final class Ids {
        public static int QQ_login;
        public static int agreement_content;
        public static int agreement_layout;
        public static int appName;
        public static int back;
        public static int bottom_group;
        public static int check_view;
        public static int code_edit;
        public static int code_input_view;
        public static int des;
        public static int get_code;
        public static int guideline;
        public static int holderView;
        public static int image_bg;
        public static int jia86;
        public static int kefu;
        public static int loadProgress;
        public static int login_bg;
        public static int login_bg_image;
        public static int login_button;
        public static int login_title;
        public static int login_view;
        public static int logo;
        public static int lottie_loading;
        public static int mobile_input;
        public static int mobile_layout;
        public static int mobile_login;
        public static int mobile_login_layout;
        public static int next_step;
        public static int normal_login;
        public static int normal_login_layout;
        public static int okey_login;
        public static int onekey_login;
        public static int other_login;
        public static int phone_edit;
        public static int phone_input_view;
        public static int phone_number;
        public static int phone_number_layout;
        public static int privacy_view;
        public static int ring_login_layout;
        public static int send_sms_code;
        public static int shuxian;
        public static int sms_code_input;
        public static int start_login;
        public static int tv_title;
        public static int telecomText;
        public static int title;
        public static int topView;
        public static int user_agreement;
        public static int user_agreement_content;
        public static int wechat_login;
        public static int xpopup_close;
        public static int youke_login;


        private Ids() {
        }
    }

    public static final class raw {
        public static int cs_login_loading;


        private raw() {
        }
    }
}
