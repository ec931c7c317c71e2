/*
 * Holds string constants only, with no methods and no mutable state. Each value is a compile-time
 * constant, so any class that reads one gets the value copied in and must be rebuilt when it
 * changes. The values mix underscores, dots, hyphens and no separator at all, so two constants
 * with similar names can hold quite different strings and cannot be derived from one another by a
 * text rule.
 */
package app.constants;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsEvents
{
    @NotNull
    public static final String VISIT_VIP_CENTER = "visit_vip_center";

    @NotNull
    public static final String VISIT_SPLASH_VIP_CENTER = "visit_splash_vip_center";

    /**
     * The splash variants put "splash_" in front of a "vip_center" base, while the plain ones
     * further down use "vipcenter" with no underscore, so SPLASH_VIP_CENTER_ORDER is
     * "splash_vip_center.order" but VIPCENTER_ORDER is "vipcenter.order".
     */
    @NotNull
    public static final String SPLASH_VIP_CENTER_OPEN = "splash_vip_center.open";

    @NotNull
    public static final String SPLASH_PAY_SUCCESS = "splash_pay_success";
    @NotNull
    public static final String PAY_SUCCESS = "pay_success";

    @NotNull
    public static final String SPLASH_VIP_CENTER_ORDER = "splash_vip_center.order";

    /**
     * This is not the same string as VIPCENTER_ORDER, because the value has no dot:
     * "vipcenterorder" against "vipcenter.order".
     */
    @NotNull
    public static final String VIP_CENTER_ORDER = "vipcenterorder";

    @NotNull
    public static final String SPLASH_VIP_CENTER_ORDER_BUTTON_CLICK = "splash_vip_center.order.button_click";

    @NotNull
    public static final String SPLASH_VIP_CENTER_ORDER_POPUP_1 = "splash_vip_center.order.pop-up.1";

    @NotNull
    public static final String SPLASH_VIP_CENTER_ORDER_POPUP_2 = "splash_vip_center.order.pop-up.2";

    @NotNull
    public static final String SPLASH_VIP_CENTER_CLOSE = "splash_vip_center.close";

    @NotNull
    public static final String SPLASH_VIP_CENTER_PAY = "splash_vip_center.pay";

    /**
     * The value keeps both upper and lower case letters, and String.equals is case-sensitive, so a
     * lowercased copy would not match.
     */
    @NotNull
    public static final String ACCREDIT_POPUP_AGREE_CLICK = "AccreditPopuagree.button.click";

    @NotNull
    public static final String APP_LAUNCH = "app_launch";
    /**
     * The short values "cold" and "hot" carry no prefix, unlike the event names around them.
     */
    @NotNull
    public static final String COLD_START = "cold";
    @NotNull
    public static final String HOT_START = "hot";

    @NotNull
    public static final String SHOW_GUIDE_PAGE_1 = "show_guide_page_1";
    @NotNull
    public static final String SHOW_GUIDE_PAGE_2 = "show_guide_page_2";
    @NotNull
    public static final String SHOW_GUIDE_PAGE_3 = "show_guide_page_3";

    @NotNull
    public static final String REQUEST_SPLASH_AD = "request_splash_ad";

    @NotNull
    public static final String SHOW_SPLASH_AD = "show_splash_ad";

    @NotNull
    public static final String GUIDE_PAGE_SHOW = "guide_page.show";

    @NotNull
    public static final String HOME_ENTER = "home.enter";

    @NotNull
    public static final String RING_ENTER = "ring.enter";

    @NotNull
    public static final String VIPCENTER_OPEN = "vipcenter.open";
    /**
     * SOURCE and IS_INSIDE are short key strings placed beside VIPCENTER_OPEN, not names built on
     * a vipcenter prefix.
     */
    @NotNull
    public static final String SOURCE = "source";
    @NotNull
    public static final String IS_INSIDE = "isinside";

    @NotNull
    public static final String VIPCENTER_ORDER = "vipcenter.order";

    @NotNull
    public static final String VIPCENTER_ORDER_BUTTON_CLICK = "vipcenter.order.button_click";

    @NotNull
    public static final String VIPCENTER_ORDER_POPUP_1 = "vipcenter.order.pop-up.1";

    @NotNull
    public static final String VIPCENTER_ORDER_POPUP_2 = "vipcenter.order.pop-up.2";

    @NotNull
    public static final String VIPCENTER_PAY = "vipcenter.pay";

    @NotNull
    public static final String VIPCENTER_CLOSE = "vipcenter.close";

    @NotNull
    public static final String ADSDK_SETUP_SUCCESS = "adsdk_setup_success";

    @NotNull
    public static final String GLOBAL_CONFIG_REQUEST_SUCCESS = "global_config_request_success";

    @NotNull
    public static final String SPLASH_AD_REQUEST = "splash_ad_request";

    @NotNull
    public static final String SPLASH_AD_REQUEST_SUCCESS = "splash_ad_request_success";

    /**
     * PARAM_VALUE_1 and PARAM_VALUE_2 are the strings "1" and "2", not ints, so comparing either
     * with an Integer 1 through equals gives false.
     */
    @NotNull
    public static final String PARAM_VALUE_1 = "1";

    @NotNull
    public static final String PARAM_VALUE_2 = "2";

    @NotNull
    public static final String SPLASH_AD_REQUEST_FAIL = "splash_ad_request_fail";

    @NotNull
    public static final String SPLASH_AD_EXPOSURE = "splash_ad_exposure";
    /**
     * AD_POSITION_ID, AD_CHANNEL and AD_FROM are lowercase key strings placed among the splash ad
     * names.
     */
    @NotNull
    public static final String AD_POSITION_ID = "ad_position_id";
    @NotNull
    public static final String AD_CHANNEL = "ad_channel";
    @NotNull
    public static final String AD_FROM = "ad_from";

    @NotNull
    public static final String FAKE_UNINSTALL_CLICK = "fake_uninstall.click";

    /**
     * The rate pop-up names use hyphens inside their segments, as in "rate-pop-up.click-like",
     * unlike the underscores in the rating_form names.
     */
    @NotNull
    public static final String RATE_POP_UP_SHOW = "rate-pop-up.show";

    @NotNull
    public static final String RATE_POP_UP_CLOSE = "rate-pop-up.close";

    @NotNull
    public static final String RATE_POP_UP_CLICK_LIKE = "rate-pop-up.click-like";

    @NotNull
    public static final String RATE_POP_UP_CLICK_DISLIKE = "rate-pop-up.click-dislike";

    @NotNull
    public static final String RATING_FORM_SHOW = "rating_form.show";

    @NotNull
    public static final String VIDEO_AD_SHOW = "video_ad.show";

    @NotNull
    public static final String RATING_FORM_SUBMIT = "rating_form.submit";

    @NotNull
    public static final String RATING_FORM_CLOSE = "rating_form.close";

    /**
     * This value extends VIDEO_AD_SHOW with a ".complete" segment, so a prefix test on
     * "video_ad.show" matches both.
     */
    @NotNull
    public static final String VIDEO_AD_SHOW_COMPLETE = "video_ad.show.complete";

    @NotNull
    public static final String NEW_GOODS_POP = "new_goods_pop";

    @NotNull
    public static final String NEW_GOODS_POP_ORDER = "new_goods_pop.order";

    @NotNull
    public static final String NEW_GOODS_POP_PAY = "new_goods_pop.pay";

    /**
     * The no_pop names differ from the pop names only by "no_" in the first segment, for example
     * "new_goods_no_pop.order" against "new_goods_pop.order".
     */
    @NotNull
    public static final String NEW_GOODS_NO_POP_ORDER = "new_goods_no_pop.order";

    @NotNull
    public static final String NEW_GOODS_NO_POP_PAY = "new_goods_no_pop.pay";

    @NotNull
    public static final String PAGE = "page";
    @NotNull
    public static final String PACKAGE_UPGRADE_ONE_TIME_PAY_SUCCESS = "package_upgrade_one_time_pay_success";
    @NotNull
    public static final String PACKAGE_UPGRADE_ONE_TIME_PAY_CLICK = "package_upgrade_one_time_pay_click";

    /**
     * This instance is built when the class is initialized, and the implicit public constructor
     * still lets other instances be made.
     */
    @NotNull
    public static final AnalyticsEvents INSTANCE = new AnalyticsEvents();
}
