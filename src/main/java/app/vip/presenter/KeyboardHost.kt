/*
 * Serves as the pay engine's view and passes its events on to callback. start attaches this view
 * to the BasePayPresenter and requests the package list, the two pay methods hand orders to that
 * presenter, and release destroys it and detaches the view. callback must be set before start,
 * because the lifecycle owner, context and activity are read from it with a non-null assertion.
 * Failure and cancel both only dismiss the popup, and loading is never shown.
 */
package app.vip.presenter

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.vip.pay.ProductInfo
import com.elvivan.lib_vip.interfaces.pay.BasePayPresenter
import com.elvivan.lib_vip.interfaces.pay.PayView
import com.rxjava.rxlife.lifeOnMain
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import java.math.BigDecimal

/**
 * The points pay popup's host: loads the points packages, and buys one through the pay engine
 * (BasePayPresenter), reporting the order's course to the popup's callback. A points order counts as
 * paid only when the server reports its points received.
 */
class KeyboardHost : PayView {
    var callback: PayEvents.PayCallback? = null
    private val payPresenter = BasePayPresenter<PayView>()

    fun start() {
        payPresenter.attachView(this)
        // The request is bound to the callback's lifecycle owner and delivers on the main thread.
        // Any failure is reported as a null package info, so the popup gets one answer either way.
        RxHttp.get("/open/common/integral/get/recommend").toObservableResponse<ProductInfo>()
            .lifeOnMain(getLifecycleOwner()).subscribe({ callback?.onPackageInfo(it) }, { callback?.onPackageInfo(null) })
    }

    /**
     * Both channels pass the same fixed "0", false and two nulls; only the presenter method called
     * differs.
     */
    fun payWithWechat(amount: BigDecimal, productName: String, actualAmount: BigDecimal, productType: String) =
        payPresenter.requestWechatPay(amount, productName, actualAmount, productType, "0", false, null, null)

    fun payWithAlipay(amount: BigDecimal, productName: String, actualAmount: BigDecimal, productType: String) =
        payPresenter.requestPay(amount, productName, actualAmount, productType, "0", false, null, null)

    fun release() {
        payPresenter.destroy()
        payPresenter.detachView()
    }

    override fun onPaySuccess() {
        callback?.onPaySuccess()
    }

    /**
     * The wallet payload goes to the popup, as an empty text when it is null, and then the
     * presenter resumes checking this order's status.
     */
    override fun openAppScheme(payDetail: String?, orderNo: String?) {
        callback?.onPaymentRequest(payDetail ?: "")
        payPresenter.restartStatusCheck(orderNo)
    }

    override fun onPayFailed() {
        callback?.dismiss()
    }

    override fun onPayCancelled() {
        callback?.dismiss()
    }

    override fun showWarning(message: String) {
        callback?.onError(message)
    }

    override fun showError(message: String) {
        callback?.onError(message)
    }

    override fun showMessage(message: String, cancelable: Boolean) {
        callback?.onToast(message)
    }

    override fun showLoading(message: String) {}

    override fun dismissLoading() {}

    override fun getContext2(): Context = callback!!.getContext()

    override fun getActivity2(): Activity = callback!!.getActivity()

    override fun getLifecycleOwner(): LifecycleOwner = callback!!.getLifecycleOwner()
}
