/*
 * Carries one payment order's parameters as mutable nullable strings that all default to null, so
 * any subset can be filled, with a companion listing payAwakeningType values.
 */
package com.elvivan.lib_vip.bean

import androidx.annotation.Keep

@Keep
data class PayBean(
    var appId: String? = null,
    var partnerId: String? = null,
    var prepayId: String? = null,
    var nonceStr: String? = null,
    var timestamp: String? = null,
    var packageVal: String? = null,
    var sign: String? = null,
    var orderId: String? = null,
    var payDetail: String? = null,
    // 网页支付地址
    var pay_url: String? = null,
    // 支付唤醒方式，取值见 PAY_AWAKENING_TYPE_* 常量
    var payAwakeningType: String? = null,
    // 开发者扩展参数
    var developerPayload: String? = null
) {
    companion object{
        const val PAY_AWAKENING_TYPE_SDK = "appSdk"

        const val PAY_AWAKENING_TYPE_SCHEME = "appScheme"

        const val PAY_AWAKENING_TYPE_WEBVIEW = "appInBrowser"

        const val PAY_AWAKENING_TYPE_OUTBROWSER = "appOutBrowser"
    }
}
