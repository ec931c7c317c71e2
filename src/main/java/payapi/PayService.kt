/*
 * Payment channel contract: pay is required, and sign does nothing for channels that don't
 * override it.
 */
package payapi

import android.app.Activity
import app.pay.PayListener
import me.charity.third.base.callback.IPayCallback

/**
 * 支付实现：pay 发起支付，sign 发起签约（只有支持签约的渠道实现）。
 */
interface PayService<T : IPayBusInfo> {
    fun pay(activity: Activity, payInfo: T, payCallback: IPayCallback)

    fun sign(activity: Activity, payInfo: T, paySignCallback: PayListener) {}
}
