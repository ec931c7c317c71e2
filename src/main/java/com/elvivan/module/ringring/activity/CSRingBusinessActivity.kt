/*
 * Runs a ring membership purchase screen. initView stores a reward ad id, then either starts login
 * or asks TelbeToPresenter for ring info and goods detail. The presenter's callbacks drive the
 * rest: showRingInfo loads a web page or a ring pop window, showGoodsDetail and handleGoodsOrder
 * hand the goods to BasePayPresenter.requestPay, and openAppScheme launches an external payment
 * app, then restarts order checking. subscribeResult is 0 once membership is open, and that value
 * decides the exit path. Close and back go through handleBack, which can offer a reward video
 * before finishWithResult or finishWithSuccess sets the activity result.
 */
package com.elvivan.module.ringring.activity

import ad.AdDataListener
import gl.text.RewardAdHolder
import adcallback.RewardCallback
import adconfig.AdConfig
import adconfig.AdTypes
import app.ad.AdFactory
import app.ad.AdStrategyRegistry
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import app.bean.RingInfoBean
import callback.ResultCallback
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_login.oneKey.CSOneKeyLoginHelper
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.interfaces.pay.BasePayPresenter
import com.elvivan.module.ringring.databinding.CsActivityRingBinding
import com.elvivan.module.ringring.widget.dialog.CSRingAdXpopup
import com.elvivan.module.ringring.widget.dialog.CSRingXpopup
import contract.RingSubscribe
import com.lxj.xpopup.XPopup
import manager.AdManager
import me.charity.core.aop.SingleClick
import me.charity.core.ext.startRouteForActivityResult
import me.charity.core.ext.setVisibleOrGone
import app.telbeto.TelbeToPresenter
import toast.ToastUtil

class CSRingBusinessActivity : Hilt_CSRingBusinessActivity<CsActivityRingBinding>(),
    RingSubscribe.RingSubscribeView {

    /**
     * When non-empty, closing shows ringPopup instead of ordering at once, and event names use the
     * "new_goods_pop" prefix rather than "new_goods_no_pop".
     */
    @JvmField
    var imageUrl: String? = null

    /**
     * Sent to loadGoodsDetail, with "0" used when it is null.
     */
    @JvmField
    var goodsId: String? = null

    override val webView: BridgeWebView? get() {
        return mBinding.webView
    }

    /**
     * Membership is treated as opened whether the event upload succeeds or fails, because both
     * callbacks call onVipOpenSuccess; onPaySuccess does the same.
     */
    override fun onPayComplete() {
        reportPaySuccess(object : ResultCallback<String> {
            override fun onError(throws: Throwable) {onVipOpenSuccess() }
            override fun onSuccess(obj: String) { onVipOpenSuccess() }
        })
    }

    fun getAdContainer(): View? {
        return mBinding.adContainer
    }

    /**
     * Event name rule: orderFrom "splash_page" or "guide_page" keeps "splash_pay_success" with no
     * source, while any other value switches to "pay_success" and copies the source from
     * customEventBean when that bean is present.
     */
    fun reportPaySuccess(callback: ResultCallback<String>?) {
        val bean = CSCustomEventBean()
        bean.eventName = "splash_pay_success"
        if (orderFrom != "splash_page" && orderFrom != "guide_page") {
            customEventBean?.let { bean.eventSource = it.eventSource }
            bean.eventName = "pay_success"
        }
        goods?.let { bean.price = it.realPrice }
        bean.payMethod = "支付宝"
        AdManager.customEventReporter?.uploadCustomEvent(this, bean, false, callback)

    }

    /**
     * Does nothing once subscribeResult is 0; otherwise it uses the same exit path as a close.
     */
    override fun handleBackPress() {
        if (subscribeResult == 0) return
        handleBack()
    }

    /**
     * With no ring info, mode 1 ends the screen; any other mode routes to the path held in
     * appServiceProvider's userAgent, forwarding the event bean plus this activity's extras, and
     * the result goes to onPayResult.
     */
    override fun showRingInfo(info: RingInfoBean?) {
        if (info == null) {
            if (mode == 1) {
                ToastUtil.show("没有订阅信息")
                finish()
                return
            }
            val config = AdManager.appServiceProvider!!.userAgent
            startRouteForActivityResult(
                config,
                startActivityLauncher,
                { resultCode,data ->
                    onPayResult(resultCode, data)
                },
                bundleOf("cs_event_data" to customEventBean).apply { putAll(intent.extras) }
            )
            return
        }
        // Any exception here is printed and swallowed, which leaves the page as it was.
        try {
            openVipCenter()
            ringOrder = info
            var isLocalRingEnabled = AdManager.appServiceProvider?.config?.isRingPopEnabled == true
            // The pop window is used only when functionId is non-zero and the config flag
            // isRingPopEnabled is true; every other case loads the web view with the same info.
            if (functionId != 0L && isLocalRingEnabled) {
                getPresenter<TelbeToPresenter>()?.loadRingPopWindow(functionId, info.bizType)
            } else {
                loadWebView(info)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun retryLoad() {
        if (subscribeResult == 0) return
        handleBack()
    }

    /**
     * Reached after onAdClose asks the presenter to exchange the function for a verified reward.
     */
    override fun onFunctionExchanged(success: Boolean) {
        if (success) {
            finishWithSuccess()
        } else {
            finishWithResult()
        }
    }

    fun getPayContainer(): View? {
        return mBinding.payContainer
    }

    /**
     * placeOrder is true only for the reload made by handleGoodsOrder(true). Passing false back
     * means a goods value that is still null goes to handleBack instead of reloading again.
     */
    override fun showGoodsDetail(bean: GoodsListBean?, placeOrder: Boolean) {
        this.goods = bean
        if (placeOrder) {
            handleGoodsOrder(false)
        }
    }

    override val contentView: View? get() {
        return mBinding.contentView
    }

    fun getRingPageView(): View? {
        return mBinding.ringpageView
    }

    override val progressBar: ProgressBar? get() {
        return mBinding.progressBar
    }

    /**
     * If the app with this package is not installed, or the url is empty, the flow goes to
     * handleBack without launching anything.
     */
    override fun openAppScheme(url: String?, orderNo: String?) {
        if (!AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            handleBack()
            return
        }
        if (url.isNullOrEmpty()) {
            handleBack()
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Whatever the payment app returns, control goes to onOrderCheck with the order
            // number.
            startActivityLauncher.launch(intent) { result,data ->
                onOrderCheck(orderNo, result, data)
            }
        } catch (e: Exception) {
            handleBack()
            e.printStackTrace()
        }
    }

    /**
     * Reward ad id kept by loadSplashAd and read by loadRingPage.
     */
    var ringUrl: String? = null
    @JvmField
    var exitPopupEnabled: Boolean = false
    /**
     * Copied into the result extras by finishWithResult, while finishWithSuccess always writes 1.
     */
    var successType = 0
    var goods: GoodsListBean? = null
    var hasPendingOrder = false
    /**
     * Created on the first showRingPopup. Choosing to open places an order via
     * handleGoodsOrder(true); declining goes to handleBack, which may show adPopup next.
     */
    private val ringPopup: CSRingXpopup by lazy {
        CSRingXpopup(this).apply {
            setImageUrl(this@CSRingBusinessActivity.imageUrl)
            setRingOpenBlock {
                if (it) handleGoodsOrder(true) else handleBack()
            }
        }
    }
    /**
     * Accepting plays the reward video through loadRingPage; declining finishes with the current
     * pay state.
     */
    private val adPopup: CSRingAdXpopup by lazy {
        CSRingAdXpopup(this).apply {
            setBlock {
                if (it) loadRingPage() else finishWithResult()
            }
        }
    }
    /**
     * Error callbacks dismiss the loading view and finish with the current state. A close after a
     * verified reward asks the presenter to exchange functionId, and the outcome arrives in
     * onFunctionExchanged.
     */
    private val mGMRewardADManager: RewardAdHolder by lazy {
        AdStrategyRegistry.create<RewardAdHolder>(
            this,
            AdConfig(AdTypes.Banner)
        ).apply {
            setCallback(object : RewardCallback {
                // Set by onRewardVerify; decides what happens when the ad closes.
                private var rewarded = false
                override fun onVideoError(error: String) {
                    LogUtils.d("adv onVideoError")
                    dismissLoading2()
                    finishWithResult()
                }

                override fun onAdClose() {
                    if (rewarded) {
                        getPresenter<TelbeToPresenter>()?.exchangeFunction(functionId)
                        return
                    }
                    finishWithResult()
                }

                override fun onError(code: Int, errorMsg: String) {
                    dismissLoading2()
                    finishWithResult()
                }

                override fun onRewardArrived(verified: Boolean) {
                    rewarded = verified
                    if (verified) {
                        AdManager.customEventReporter?.reportEventObject(
                            this@CSRingBusinessActivity,
                            "video_ad.show.complete", null
                        )
                    }
                }

                override fun onVideoShow() {
                    AdManager.customEventReporter?.reportEventObject(
                        this@CSRingBusinessActivity,
                        "video_ad.show", null
                    )
                    dismissLoading2()
                }

            })
        }
    }

    /**
     * Both isMember and the result code come from subscribeResult. For example, after
     * onVipOpenSuccess sets it to 0 the result is RESULT_OK; any other value gives
     * RESULT_CANCELED.
     */
    private fun finishWithResult() {
        UserInfoManager.isMember = subscribeResult == 0
        val intent = Intent()
        intent.putExtras(bundleOf("type" to "1", "successType" to this.successType))
        setResult(if (subscribeResult == 0) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent)
        finish()
    }

    /**
     * Always RESULT_OK with successType 1, and UserInfoManager.isMember is not touched.
     */
    private fun finishWithSuccess() {
        val intent = Intent()
        intent.putExtras(bundleOf("type" to "1", "successType" to 1))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The isShow check keeps a second copy of the popup from stacking. The popup ignores back
     * presses and outside touches, so the user must choose one of its options.
     */
    private fun handleBack() {
        if (!exitPopupEnabled) {
            finishWithResult()
            return
        }
        if (adPopup.isShow()) return
        XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(adPopup).show()
    }

    /**
     * subscribeResult must be set to 0 before finishWithResult so that the screen reports
     * RESULT_OK and marks the user as a member.
     */
    private fun onVipOpenSuccess() {
        val event = if (this.imageUrl.isNullOrEmpty()) "new_goods_no_pop.pay" else "new_goods_pop.pay"
        AdManager.customEventReporter?.reportEventObject(this, event, null)
        subscribeResult = 0
        ToastUtil.show("开通成功")
        finishWithResult()
    }

    private fun showRingPopup() {
        if (ringPopup.isShow()) return
        AdManager.customEventReporter?.reportEventObject(this, "new_goods_pop", null)
        XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(ringPopup).show()
    }

    private fun loadSplashAd() {
        // ringUrl is stored only when a reward ad id is configured; without it loadRingPage
        // finishes with the current pay state.
        val ringUrl = AdManager.appServiceProvider?.config?.getRewardAdId()
        if (ringUrl.isNullOrEmpty()) {
            return
        }
        this.ringUrl = ringUrl
        // The id is passed on only if the splash ad implements AdDataListener, together with the
        // preload count and interval from SwitchConfigManager.
        val splashAd = AdFactory.getSplashAd(this) as? AdDataListener
        splashAd?.let {
            it.onAdsShown(arrayListOf(ringUrl))
            it.onProgressUpdated(
                SwitchConfigManager.groMorePreloadRequestNum,
                SwitchConfigManager.groMorePreloadRequestInterval
            )
        }

    }

    /**
     * The loading view shown here is dismissed by the reward callbacks onVideoShow, onVideoError
     * or onError.
     */
    private fun loadRingPage() {
        val url = this.ringUrl
        if (url.isNullOrEmpty()) {
            finishWithResult()
            return
        }
        showLoading("")
        mBinding.ringpageView.setVisibleOrGone(true)
        mGMRewardADManager.loadAd(url)
    }

    /**
     * The login result is handled by onLoginResult.
     */
    override fun openLoginPage() {
        startRouteForActivityResult(
            "/login/entrance/LoginActivity",
            startActivityLauncher,
            { resultCode, data ->
                onLoginResult(
                    resultCode,
                    data
                )
            },
            bundleOf("type" to 2)
        )
    }

    /**
     * With no goods, a close (isBack true) reloads goods with placeOrder set, so showGoodsDetail
     * calls back here with isBack false. Otherwise it reports the order event and requests a
     * "member" payment tagged with orderFrom.
     */
    private fun handleGoodsOrder(isBack: Boolean) {
        if (goods == null) {
            if (!isBack) {
                handleBack()
                return
            }
            getPresenter<TelbeToPresenter>()?.loadGoodsDetail(goodsId ?: "0", true)
        } else {
            val event =
                if (this.imageUrl.isNullOrEmpty()) "new_goods_no_pop.order" else "new_goods_pop.order"
            AdManager.customEventReporter?.reportEventObject(
                this,
                event, null
            )
            getPresenter<BasePayPresenter<*>>()?.requestPay(
                goods!!.realPrice,
                goods!!.id,
                goods!!.discountAmount,
                "member",
                goods!!.gType,
                goods!!.isSubscribe,
                null,
                orderFrom
            )
        }
    }

    /**
     * loadSplashAd runs first so that ringUrl is already set before any exit path reaches
     * loadRingPage.
     */
    override fun initView() {
        loadSplashAd()
        if (UserInfoManager.mobile.isNullOrEmpty()) {
            checkLoginAndProceed()
        } else {
            getPresenter<TelbeToPresenter>()?.loadRingInfo(null)
            getPresenter<TelbeToPresenter>()?.loadGoodsDetail(goodsId ?: "0", false)
        }
    }

    override fun onPaySuccess() {
        reportPaySuccess(object : ResultCallback<String> {
            override fun onError(throws: Throwable) {
                onVipOpenSuccess()
            }

            override fun onSuccess(obj: String) {
                onVipOpenSuccess()
            }
        })
    }

    /**
     * Every back press is consumed and routed through onCloseClick.
     */
    override fun interceptBackPressed(): Boolean {
        onCloseClick()
        return true
    }

    /**
     * On success it loads the same data as initView; on failure it falls back to openNewLogin.
     */
    override fun shanyanLogin() {
        CSOneKeyLoginHelper(this).setResultCallback {
            if (it) {
                getPresenter<TelbeToPresenter>()?.loadRingInfo(null)
                getPresenter<TelbeToPresenter>()?.loadGoodsDetail(goodsId ?: "0", false)
            } else {
                openNewLogin()
            }
        }.startOneKeyLogin()
    }

    /**
     * Checks run in order: an opened membership finishes, an image shows the ring popup, and
     * otherwise an order is attempted. The annotation carries a 3000 ms value for repeated clicks.
     */
    @SingleClick(3000L)
    fun onCloseClick() {
        if (subscribeResult == 0) {
            finishWithResult()
            return
        }

        if (!imageUrl.isNullOrEmpty()) {
            showRingPopup()
            return
        }

        handleGoodsOrder(true)
    }

    /**
     * Declining or cancelling login ends the screen with the current pay state.
     */
    private fun onLoginResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            getPresenter<TelbeToPresenter>()?.loadRingInfo(null)
            getPresenter<TelbeToPresenter>()?.loadGoodsDetail(goodsId ?: "0", false)
        } else {
            finishWithResult()
        }
    }

    /**
     * RESULT_OK is passed on without extras; any other code goes through handleBack.
     */
    private fun onPayResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            setResult(resultCode)
            finish()
        } else {
            handleBack()
        }
    }

    /**
     * The result code and data are ignored: it always shows the waiting message and restarts the
     * status check for orderNo.
     */
    private fun onOrderCheck(orderNo: String?, resultCode: Int, data: Intent?) {
        showMessage("正在校验订单，请稍后", false)
        getPresenter<BasePayPresenter<*>>()?.restartStatusCheck(orderNo)
    }

}
