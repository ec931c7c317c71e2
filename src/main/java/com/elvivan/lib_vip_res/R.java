package com.elvivan.lib_vip_res;

public final class R {
    public static final class color {
        private color() {
        }

        public static int cs_default_discount_info_color;
        public static int cs_default_maohao_color;
        public static int cs_default_package_discount_price_color;
        public static int cs_default_package_discount_price_color_unselected;
        public static int cs_default_package_label_color;
        public static int cs_default_package_time_color;
        public static int cs_default_package_time_color_unselected;
        public static int cs_default_payment_agreement_color;
        public static int cs_default_payment_agreement_normal_color;
        public static int cs_default_splash_vip_bottom_black_bg_end_color;
        public static int cs_default_splash_vip_bottom_black_bg_start_color;
        public static int cs_default_splash_vip_content_text_color;
        public static int cs_default_splash_vip_show_price_color;
        public static int cs_default_splash_vip_start_pay_end_color;
        public static int cs_default_splash_vip_start_pay_start_color;
        public static int cs_default_splash_vip_start_pay_text_color;
        public static int cs_default_vip_content_autoloopimage_bg_centercolor;
        public static int cs_default_vip_content_autoloopimage_bg_endcolor;
        public static int cs_default_vip_content_autoloopimage_bg_startcolor;
        public static int cs_default_vip_package_bg_color;
        public static int cs_default_vip_package_lable_bg_end_color;
        public static int cs_default_vip_package_lable_bg_start_color;
        public static int cs_default_vip_page_bg_color;
        public static int cs_default_vip_page_content_text_color;
        public static int cs_default_vip_page_goods_selected_drawable_bg_color;
        public static int cs_default_vip_page_goods_selected_drawable_bg_mask_end_color;
        public static int cs_default_vip_page_goods_selected_drawable_bg_mask_start_color;
        public static int cs_default_vip_page_goods_unselected_drawable_behind_bg_color;
        public static int cs_default_vip_page_goods_unselected_drawable_bg_color;
        public static int cs_default_vip_page_pay_type_selected_color;
        public static int cs_default_vip_page_pay_type_unselected_color;
        public static int cs_default_vip_page_video_bg_color;
        public static int cs_default_vip_page_wechat_single_bg_color;
        public static int cs_default_vip_page_wechat_single_text_color;
        public static int discount_info_color;
        public static int maohao_color;
        public static int package_discount_price_color;
        public static int package_discount_price_color_unselected;
        public static int package_label_color;
        public static int package_time_color;
        public static int package_time_color_unselected;
        public static int payment_agreement_color;
        public static int payment_agreement_normal_color;
        public static int splash_vip_bottom_black_bg_end_color;
        public static int splash_vip_bottom_black_bg_start_color;
        public static int splash_vip_content_text_color;
        public static int splash_vip_show_price_color;
        public static int splash_vip_start_pay_end_color;
        public static int splash_vip_start_pay_start_color;
        public static int splash_vip_start_pay_text_color;
        public static int vip_content_autoloopimage_bg_centercolor;
        public static int vip_content_autoloopimage_bg_endcolor;
        public static int vip_content_autoloopimage_bg_startcolor;
        public static int vip_package_bg_color;
        public static int vip_package_lable_bg_end_color;
        public static int vip_package_lable_bg_start_color;
        public static int vip_page_bg_color;
        public static int vip_page_content_text_color;
        public static int vip_page_goods_selected_drawable_bg_color;
        public static int vip_page_goods_selected_drawable_bg_mask_end_color;
        public static int vip_page_goods_selected_drawable_bg_mask_start_color;
        public static int vip_page_goods_unselected_drawable_behind_bg_color;
        public static int vip_page_goods_unselected_drawable_bg_color;
        public static int vip_page_pay_type_selected_color;
        public static int vip_page_pay_type_unselected_color;
        public static int vip_page_video_bg_color;
        public static int vip_page_wechat_single_bg_color;
        public static int vip_page_wechat_single_text_color;
    }

    public static final class mipmap {

        public static int cs_default_vip_ic_payment_agreement_desc;

        public static int cs_default_vip_ic_white_agreement_normal;

        public static int cs_default_vip_ic_white_agreement_checked;

        public static int cs_default_vip_ic_pay_type_check;

        public static int cs_default_vip_ic_pay_type_checked;

        public static int cs_vip_ic_payment_agreement_desc;

        public static int cs_vip_ic_white_agreement_normal;

        public static int cs_vip_ic_white_agreement_checked;

        public static int cs_vip_ic_pay_type_check;

        public static int cs_vip_ic_pay_type_checked;

        public static int cs_default_vip_ic_ali_pay_black_circle;

        public static int cs_default_vip_ic_wx_pay_black_circle;

        public static int cs_vip_ic_wx_pay_black_circle;

        public static int cs_vip_ic_ali_pay_black_circle;

        private mipmap() {
        }

    }

}
