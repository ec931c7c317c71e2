package com.elvivan.lib_vip.interfaces.pay

import me.charity.core.base.mvp.MvpView

/**
 * The view that BasePayPresenter reports an order's course to: the order created, the wallet app
 * launched (or the Alipay page to open), and the end the server's order status gives. Each step
 * does nothing unless the view overrides it.
 */
interface PayView : MvpView {
    /** The server reports the order paid. */
    fun onPaySuccess() {}

    /** The server accepted a zero-price order. */
    fun onZeroPaySuccess() {}

    /** The server reports a paid upgrade order. */
    fun onUpgradeSuccess() {}

    fun onPayFailed() {}

    fun onPayCancelled() {}

    /** The order was created and its payment is being launched. */
    fun onPayLaunched() {}

    /** The order wants the Alipay page at payDetail opened; orderNo is polled afterwards. */
    fun openAppScheme(payDetail: String?, orderNo: String?) {}

    /** A ring order was created (orderNo null when it failed). */
    fun onOrderCreated(orderNo: String?) {}

    fun onPayComplete() {}
}
