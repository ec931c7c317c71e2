package com.elvivan.lib_vip;

public final class R {
    public static final class color {
        public static int c_07ecfd;
        public static int c_272320;
        public static int c_2effe8;
        public static int c_2effe8_alpja24;
        public static int c_35beff;
        public static int c_35beff_alpha24;
        public static int c_3dbcfd;
        public static int c_462917;
        public static int c_482916;
        public static int c_4d1c0f;
        public static int c_4eacff;
        public static int c_9bf5ff;
        public static int c_aeaeae;
        public static int c_e5e5e5;
        public static int c_f84b4b;
        public static int c_faebd9;
        public static int c_fc8282;
        public static int cs_default_package_time_select_color;
        public static int cs_default_vip_text_color_select;
        public static int cs_package_time_select_color;
        public static int cs_vip_text_color_select;
        public static int white_4;
        public static int white_6;
        public static int white_8;

        private color() {
        }
    }

    public static final class drawable {
        public static int cs_default_layer_gradient_rectangle_vip_package_check;
        public static int cs_default_layer_gradient_rectangle_vip_package_checked;
        public static int cs_layer_gradient_rectangle_vip_package_check;
        public static int cs_layer_gradient_rectangle_vip_package_checked;
        public static int csvip_selected_item_layout;
        public static int csvip_unselected_item_layout;

        private drawable() {
        }
    }

    public static final class anim {
        public static int cs_activity_anim_down_out;
        public static int cs_activity_anim_silent;

        private anim() {
        }
    }

    public static final class mipmap {
        public static int cs_goodsicon_image;
        public static int cs_ic_ali_pay_black_circle;
        public static int cs_ic_ali_pay_white_circle;
        public static int cs_ic_automatic_renewal;
        public static int cs_ic_black_left_close;
        public static int cs_ic_black_x_close;
        public static int cs_ic_default_lianhe_pop_bg;
        public static int cs_ic_down_black;
        public static int cs_ic_equity_package_start_pay_bg;
        public static int cs_ic_goodsinfo_close;
        public static int cs_ic_pay_type_black_check;
        public static int cs_ic_pay_type_black_checked;
        public static int cs_ic_pay_type_check;
        public static int cs_ic_pay_type_checked;
        public static int cs_ic_payment_agreement_bg;
        public static int cs_ic_payment_agreement_desc_bg;
        public static int cs_ic_renewal_node;
        public static int cs_ic_renewal_reminder;
        public static int cs_ic_short_cut_checked;
        public static int cs_ic_short_cut_startpay_btn;
        public static int cs_ic_vip_member_upgrade_jiantou;
        public static int cs_ic_vip_member_upgrade_jiantou_unselected;
        public static int cs_ic_wx_pay_black_circle;
        public static int cs_ic_wx_pay_white_circle;
        public static int cs_member_upgrade_item_selected;
        public static int cs_member_upgrade_item_unselected;
        public static int cs_member_upgrade_popup_close;
        public static int cs_vip_bg_zhifu_weixuanzhong;
        public static int cs_vip_edit_popup_bg_patch;
        public static int cs_vip_first_close_icon;
        public static int cs_xpopup_close;

        private mipmap() {
        }
    }

    public static final class layout {
        public static int cs_activity_vip_center;
        public static int cs_item_carousel_text_banner;
        public static int cs_item_member_package_horizontal;
        public static int cs_item_member_package_single;
        public static int cs_item_member_package_two;
        public static int cs_item_member_upgrade;
        public static int cs_item_vip_rotation_image;
        public static int cs_vip_activity_splash_vip_page;
        public static int cs_vip_lianhe_popup_layout;
        public static int cs_vip_webview_activity;
        public static int cs_vip_xpopup_shortcut;
        public static int cs_vipcenter_fragment;
        public static int cs_vipcenterex_activity;
        public static int cs_xpopup_member_upgrade;
        public static int cs_xpopup_payment_agreement;
        public static int cs_xpopup_payment_agreement_desc;
        public static int csvip_experiencevip_activity;
        public static int csvip_xpopup_experience;
        public static int csvip_xpopup_intgeral_pay;
        public static int csvip_xpopup_item_integeral_pay;
        public static int csvip_xpopup_payment_agreement;

        private layout() {
        }
    }

    public static final class Id {
        public static int agree;
        public static int agreement_content;
        public static int ali_pay;
        public static int ali_pay_layout;
        public static int ali_pay_view;
        public static int automatic_renewal;
        public static int bottom_text;
        public static int btnOk;
        public static int carousel_image_recycler_view;
        public static int carousel_text_banner;
        public static int checkedView;
        public static int close;
        public static int content;
        public static int count_down_layout;
        public static int count_down_millis;
        public static int count_down_min;
        public static int count_down_sec;
        public static int count_down_text;
        public static int current_time;
        public static int desc_layout;
        public static int discount_info;
        public static int focus_record_layout;
        public static int focus_record_time;
        public static int focus_user_avatar;
        public static int focus_user_name;
        public static int image;
        public static int image_bg;
        public static int item_layout;
        public static int jiantou;
        public static int layout_borad;
        public static int lighting_animation_view;
        public static int maohao1;
        public static int maohao2;
        public static int new_user_enjoy_count_down_layout;
        public static int new_user_enjoy_label;
        public static int new_user_enjoy_layout_group;
        public static int node1;
        public static int node2;
        public static int node3;
        public static int node4;
        public static int node_line;
        public static int package_discount_price;
        public static int package_info_image;
        public static int package_label;
        public static int package_layout;
        public static int package_origin_price;
        public static int package_recycler_view;
        public static int package_time;
        public static int page_finish;
        public static int pay_barrier;
        public static int payment_agreement;
        public static int payment_agreement_checkbox;
        public static int payment_agreement_desc;
        public static int payment_agreement_image;
        public static int price;
        public static int product_desc;
        public static int product_label;
        public static int product_price;
        public static int production_times;
        public static int purchase_details;
        public static int recyclerView;
        public static int recycler_view;
        public static int renewal_desc;
        public static int renewal_remind;
        public static int renewal_time;
        public static int rootBg;
        public static int rotation_image;
        public static int selectView;
        public static int show_price;
        public static int signle_ali_pay;
        public static int signle_wx_pay;
        public static int single_ali_icon;
        public static int single_ali_pay;
        public static int single_ali_pay_layout;
        public static int single_ali_text;
        public static int single_wx_icon;
        public static int single_wx_pay;
        public static int single_wx_pay_layout;
        public static int single_wx_text;
        public static int start_next_step;
        public static int start_on_trial;
        public static int start_pay;
        public static int start_pay_layout;
        public static int taocan_bg_view;
        public static int tip_content;
        public static int title;
        public static int title_layout;
        public static int upgrade_text;
        public static int video;
        public static int video_player;
        public static int viewPager;
        public static int waiting_progress;
        public static int web_view;
        public static int wx_pay;
        public static int wx_pay_layout;
        public static int wx_pay_view;
        public static int xpopup_close;
        public static int xpopup_image;

        private Id() {
        }
    }
}
