/*
 * Adapts BasePayPresenter to a single PayCallback. Public methods such as createOrder,
 * payWithDiscount and submitOrder each forward their arguments to one presenter request. The
 * presenter reports progress through the PayView overrides, and each override calls one listener
 * method. Alipay payments go through openAppScheme, which opens the order URL in the Alipay app.
 * Once the host activity gets control back, it restarts the order status check for that order
 * number. The presenter is created and attached lazily on first use. release destroys it, while
 * the lifecycle onDestroy only detaches it.
 */
package com.elvivan.lib_vip.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.AppUtils
import com.elvivan.lib_vip.interfaces.pay.BasePayPresenter
import com.elvivan.lib_vip.interfaces.pay.PayCallback
import com.elvivan.lib_vip.interfaces.pay.PayView
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.base.mvp.BaseView
import toast.ToastUtil
import java.math.BigDecimal

class CSPayManager(activity: Activity) : BaseView(activity), PayView {
    private var mListener: PayCallback? = null



    val presenter: BasePayPresenter<PayView> by lazy { BasePayPresenter<PayView>().apply { attachView(this@CSPayManager) } }

    override fun onPaySuccess() {
        mListener?.onPayStart()
    }

    override fun onPayCancelled() {
        mListener?.onPayFinish()
    }

    override fun onPayFailed() {
        mListener?.onPayError("支付失败")
    }

    override fun onZeroPaySuccess() {
        mListener?.onPayCancel()
    }

    /**
     * Two checks run before any launch. If the Alipay app is missing or the URL is null or empty,
     * the user sees a toast, the listener gets the same text through onPayError, and the method
     * returns.
     */
    override fun openAppScheme(alipayUrl: String?, orderNo: String?) {
        if (!AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            ToastUtil.show("请先安装支付宝")
            mListener?.onPayError("请先安装支付宝")
            return
        }
        if (alipayUrl.isNullOrEmpty()) {
            ToastUtil.show("订单信息异常，请稍后再试")
            mListener?.onPayError("订单信息异常，请稍后再试")
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(alipayUrl))
            // The launch only happens when the host is a BaseBindingActivity that supplies a
            // result launcher. Otherwise no intent is started and no callback fires.
            val bindingActivity: BaseBindingActivity<*>? = getBaseActivity()
            val activityLauncher = bindingActivity?.getStartActivityLauncher()
            if (activityLauncher != null) {
                // The result code and data are ignored. Whatever Alipay returns, the order is
                // re-checked through restartStatusCheck with the same orderNo.
                activityLauncher.launch(intent) { _, _ ->
                    //处理返回
                    showMessage("正在校验订单，请稍后", false)
                    presenter.restartStatusCheck(orderNo)
                }
            }

        } catch (e: Exception) {
            // Parsing the URL or launching the intent can throw. In that case the presenter is
            // asked for the "ali" payment status before the failure is shown and reported to the
            // listener.
            presenter.payStatus("ali")
            ToastUtil.show("拉起支付宝失败，请稍后再试")
            mListener?.onPayError("拉起支付宝失败，请稍后再试")
            e.printStackTrace()
        }
    }

    override fun onOrderCreated(resultMessage: String?) {
        mListener?.onPayResult(resultMessage)
    }

    override fun onUpgradeSuccess() {
        // 支付结果处理中
        mListener?.onPayProcessing()
    }

    override fun onPayLaunched() {
        mListener?.onOrderCheck()
    }

    override fun onPayComplete() {
        mListener?.onPayComplete()
    }

    fun setListener(listener: PayCallback) {
        mListener = listener
    }
    // 创建订单
    fun createOrder(amount: BigDecimal, goodsId: String, discountAmount: BigDecimal, type: String  , subType: String ="0", isMonthVip: Boolean = false, list: List<String>? =null, orderNo: String? = null){
        presenter.requestPay(amount, goodsId,discountAmount,type,subType,isMonthVip,list,orderNo)
    }
    // 华为支付创建订单
    fun createHuaweiOrder(huaweiProductId: String,count: Int, amount: BigDecimal, goodsId: String, discountAmount: BigDecimal, type: String  ,subType: String ="0",list: List<String>? =null, orderNo: String? = null){
        presenter.requestHuaweiPay(huaweiProductId,count, amount, goodsId,discountAmount,type,subType,list,orderNo)
    }

    // 购买商品
    fun payGoods(goodsId: String, goodsType: String,orderNo: String?){
        presenter.requestGoodsDetailAndPay("", goodsId,goodsType,orderNo)
    }
    // 提交订单
    fun submitOrder(goodsId: String, payType: String,orderNo: String?){
        presenter.requestPayByGoods(goodsId,payType,orderNo)
    }

    fun payWithDiscount(amount: BigDecimal, goodsId: String, discountAmount: BigDecimal, type: String , subType: String ="0", isMonthVip: Boolean = false, list: List<String>? = null, orderNo: String? = null) {
        // 转发到 Presenter
        presenter.requestWechatPay(amount, goodsId,discountAmount,type,subType, isMonthVip,list,orderNo)
    }

    fun payWithoutDiscount(amount: BigDecimal, goodsId: String, discountAmount: BigDecimal, type: String , subType: String ="0") {
        presenter.requestZeroPay(amount, goodsId,discountAmount,type, subType )
    }
    /**
     * 重新进行订单状态校验
     */
    fun checkOrder(orderNo: String?) {
        // This is the manual counterpart of the re-check that runs after returning from Alipay.
        presenter.restartStatusCheck(orderNo)
    }

    fun checkPayResult(payType: String) {
        presenter.payStatus(payType)
    }

    /**
     * 回收资源
     */
    fun release() {
        // This destroys the presenter outright, whereas onDestroy only detaches it. Both read the
        // lazy property, so calling either one before any request creates the presenter first.
        presenter.destroy()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // 宿主 onDestroy 时解绑 Presenter
        presenter.detachView()
    }
}
