/*
 * Adapts PayCallback to the VIP center activity: each payment event is passed straight to one
 * activity method and has no logic of its own, so any change to how payment results are handled
 * belongs in the activity.
 */
package com.elvivan.lib_vip.activity

import com.elvivan.lib_vip.interfaces.pay.PayCallback

internal class PayCallbackForwarder(
    private val activity: BaseVIPCenterMVPActivity<*, *, *>,
) : PayCallback {
    override fun onPayStart() {
        activity.onPaySuccess()
    }

    override fun onPayFinish() {
        activity.onPayCancel()
    }

    override fun onPayError(msg: String) {
        activity.onErrorMessage(msg)
    }

    override fun onPayCancel() {
        activity.onSubscribeSuccess()
    }

    override fun onPayProcessing() {
        activity.onUpgradeSuccess()
    }

    override fun onOrderCheck() {
        activity.reportVipCenterOrder()
    }
}
