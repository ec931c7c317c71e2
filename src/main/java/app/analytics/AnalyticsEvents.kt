/*
 * Groups the string constants used as analytics event names, parameter keys and page-name values
 * in one object, plus one lazily built parameter map. Each constant except pageParams is a
 * compile-time const, so Kotlin copies its string into every use site, and a changed value only
 * reaches code compiled against it. Event names are lowercase snake_case, mostly an area prefix
 * followed by a page or action, such as hairchange_make_show.
 */
package app.analytics

import kotlin.collections.mapOf

/**
 * 日志上报常量
 */

object AnalyticsEvents {

    //付费界面
    const val SUBSCRIBE = "subscribe"

    //换脸页面
    const val FACECHANGE_MAIN = "facechange_main"
    const val FACECHANGE_MAKE = "facechange_make"

    //模板页面
    const val TEMPLATE_MAIN = "template_main"

    //人像处理
    const val EFFECT_MAIN = "effect_main"

    //教程
    const val TUTORIAL = "tutorial"

    const val ME = "me"

    //视频保存
    const val FACECHANGE_VIDEO_SAVE = "facechange_video_save"
    /**
     * The sing and picture save events share the facechange_ prefix and the _save suffix with the
     * video save event, so each kind of save is reported under its own name.
     */
    const val FACECHANGE_SING_SAVE = "facechange_sing_save" //sing保存
    const val FACECHANGE_PICTURE_SAVE = "facechange_picture_save" //换脸保存

    const val TEMPLATE_FRIENDS_MAKE = "template_friends_make" //模板好友制作页
    const val TEMPLATE_FRIENDS_SAVE = "template_friends_save" //模板好友保存

    const val TEMPLATE_SEGMENTATION= "template_segmentation" //模板页分割
    const val FACECHANGE_RINGTONEEVENT= "facechange_ringtone" //保存成铃声
    const val FACECHANGE_WALLPAPER= "facechange_wallpaper" //设置动态壁纸

    const val EFFECT_RESTORATION_TIME = "effect_restoration" //修复
    const val EFFECT_COLOURING = "effect_colouring" //上色
    const val EFFECT_AGE = "effect_age" //年龄变换
    const val EFFECT_GENDER = "effect_gender" //性别变化
    const val EFFECT_AVATAR_MAKE = "effect_avatar_make" //生成头像
    const val EFFECT_AVATAR_SAVE = "effect_avatar_save" //头像保存

    //设置界面
    const val EQUITY_CODE = "equity_code" //领取权益码
    const val SETTINGS = "settings" //设置
    const val PRIVATE_PROTOCOL = "private_protocol" //隐私协议
    const val SUBSCRIBE_PROTOCOL = "subscribe_protocol" //用户协议
    const val CUSTOMER_SERVICE = "customer_service" //联系客服
    const val WEB_TRANS_AD = "web_trans_ad"
    const val HOME_SHOW = "home_show"

    //换发
    const val HAIRCHANGE_HOME = "hairchange_home"

    /**
     * HOME_BANNER_CLICK and HOME_FUNCTION_CLICK carry the home_ prefix even though they sit among
     * the hairchange constants; their position in the object has no effect in code.
     */
    const val HOME_BANNER_CLICK = "home_banner_click"
    const val HAIRCHANGE_CAMERA = "hairchange_camera"
    const val HOME_FUNCTION_CLICK = "home_function_click"
    const val HAIRCHANGE_MAKE= "hairchange_make"


    const val SUBSCRIBE_SHOW= "subscribe_show"
    /**
     * EVENT_ID, PAGE_NAME and PAGE_FROM are keys for values attached to an event, not event names,
     * even though they are listed among the subscribe events.
     */
    const val EVENT_ID = "event_id" //子事件id
    const val SUBSCRIBE_PAYTYPE_CLICK = "subscribe_paytype_click"
    const val PAGE_NAME = "page_name" //页面名称
    const val SUBSCRIBE_PAY_CLICK = "subscribe_pay_click"
    const val PAGE_FROM = "page_from" //来源页面

    const val TUTORIAL_SHOW = "tutorial_show"
    const val ATTR = "attr"
    const val TUTORIAL_CLICK = "tutorial_click"

    const val PRIVATE_PROTOCOL_SHOW = "private_protocol_show"
    const val SUBSCRIBE_PROTOCOL_SHOW = "subscribe_protocol_show"
    const val CUSTOMER_SERVICE_SHOW = "customer_service_show"
    const val CUSTOMER_SERVICE_CLICK = "customer_service_click" //联系客服
    const val HOME_TRANS_AD_SHOW = "home_trans_ad_show"
    const val TRANS_AD_DOWNLOAD = "trans_ad_download"

    const val HAIRCHANGE_HOME_SHOW = "hairchange_home_show"
    const val HAIRCHANGE_HOME_CLICK = "hairchange_home_click"
    const val HAIRCHANGE_HOME_BUTTON_CLICK = "hairchange_home_button_click"
    const val HAIRCHANGE_MAKE_SHOW = "hairchange_make_show"
    const val HAIRCHANGE_MAKE_HAIR_CLICK = "hairchange_make_hair_click"
    const val HAIRCHANGE_SAVE_CLICK = "hairchange_save_click"



    //页面名称
    const val OTHER = "other"
    /**
     * These are page-name values, not keys; each is a single lowercase word or a snake_case
     * string.
     */
    const val MAIN = "main"
    const val LOGIN = "login" //登录页
    const val HOME = "home" //首页
    const val COLD_STARTUP = "cold_startup"


    /**
     * Kotlin's default lazy mode is synchronized, so the map is built once on first read and the
     * same instance is returned after that. It holds one entry whose key is "page_name" and whose
     * value is the string "page_from". Its type is the read-only Map, so callers cannot add
     * entries through this reference.
     */
    val pageParams: Map<String, String> by lazy {
        mapOf<String, String>(
            PAGE_NAME to PAGE_FROM
        )
    }

}
