/*
 * Starts an app payment and reports every early exit through WXPayNotifier. A missing app id or a
 * null API object ends with code 1003 and an uninstalled app with 1000; otherwise the API is
 * registered under the request's app id and a PayReq copied from the payment fields is sent.
 */
package wxpay

import android.app.Activity
import app.payment.WechatPayRequest
import com.tencent.mm.opensdk.modelpay.PayReq
import errors.ErrorMessages
import me.charity.third.base.callback.IPayCallback
import payapi.PayService
import wxapi.WXApiHolder

/** 微信 App 支付：发出 PayReq，结果经 WXPayEntryActivity 回到 WXPayNotifier */
object WxPayer : PayService<WechatPayRequest> {
    override fun pay(activity: Activity, payInfo: WechatPayRequest, payCallback: IPayCallback) {
        // Parked before the checks so each notifyResult call below reaches this callback and
        // clears it.
        WXPayNotifier.pendingCallback = payCallback
        val appId = payInfo.appId
        if (appId.isNullOrEmpty()) {
            WXPayNotifier.notifyResult(1003, ErrorMessages.messageFor(1003))
            return
        }
        // Registering with the application context replaces any API held from an earlier payment.
        WXApiHolder.register(activity.application, appId)
        val wxApi = WXApiHolder.api()
        if (wxApi == null) {
            WXPayNotifier.notifyResult(1003, ErrorMessages.messageFor(1003))
            return
        }
        if (!wxApi.isWXAppInstalled) {
            WXPayNotifier.notifyResult(1000, ErrorMessages.messageFor(1000))
            return
        }
        wxApi.sendReq(PayReq().apply {
            this.appId = appId
            partnerId = payInfo.partnerId
            prepayId = payInfo.prepayId
            packageValue = payInfo.packageValue
            nonceStr = payInfo.nonceStr
            timeStamp = payInfo.timestamp
            sign = payInfo.sign
        })
    }
}
