/*
 * @JvmField exposes WECHAT as a plain static field, so Java reads PayMethod.WECHAT without a
 * getter.
 */
package app.payment

import payapi.PayService
import wxpay.WxPayer

/** 支付方式 */
object PayMethod {
    @JvmField
    val WECHAT: PayService<WechatPayRequest> = WxPayer
}
