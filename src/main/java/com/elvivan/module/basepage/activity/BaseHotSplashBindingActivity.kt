/*
 * Runs a hot-launch splash ad screen that closes itself once the ad is done or fails. onCreate
 * reports the launch and then gets a loader from AdFactory, finishing if there is none. It then
 * resolves the space id from AdRepository, reports the request, starts the load and starts a
 * 10-second timeout. The callbacks drive the rest: rendering cancels the timeout and shows the ad,
 * while an error, ad close or timeout finishes the activity. Subclasses supply the two containers
 * and may observe each stage through the open hook methods.
 */
package com.elvivan.module.basepage.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ad.AdFactory
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import ad.SplashAdHolder
import app.facade.AppServiceFacade
import manager.AdManager
import repository.AdRepository
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.setVisibleOrGone
import adcallback.SplashCallback

abstract class BaseHotSplashBindingActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {

    /**
     * loadingView is hidden when the ad renders, and adContainer is handed to showSplash; either
     * may be null.
     */
    abstract val loadingView: ViewGroup?
    abstract val adContainer: ViewGroup?

    private var adFailed = false

    private val countDownHolder = lazy {
        // 10000 ms with 1000 ms ticks: if neither render nor error arrives within 10 s, the screen
        // closes. onTick does nothing.
        CountDownTimer(lifecycle, 10000, 1000)
            .apply {
                setListener(object : CountDownTimer.TimerListener {
                    @SuppressLint("SetTextI18n")
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        finish()
                    }
                })
            }
    }

    private val countDownTimer by countDownHolder

    /**
     * Null when AdFactory.getDrawAd returns null. The callback is attached once, on first access,
     * which happens in onCreate before loadAd.
     */
    private val adLoaderHolder: Lazy<SplashAdHolder?> = lazy {
        AdFactory.getDrawAd(this)?.apply {
            setCallback(object : SplashCallback {
                override fun onAdClose() {
                    countDownTimer.cancel()
                    finish()
                }

                // The subclass hook runs first, then the report with the current spaceId. Setting
                // adFailed lets onResume finish again if the activity resumes after the error.
                override fun onError(adCode: Int, errorMsg: String) {
                    onAdLoadFailed()
                    AdManager.eventReporter()?.reportEventObject(
                        this@BaseHotSplashBindingActivity,
                        "splash_ad_request_fail",
                        linkedMapOf(
                            "ad_position_id" to spaceId,
                            "ad_channel" to "2"
                        )
                    )
                    adFailed = true
                    countDownTimer.cancel()
                    finish()
                }

                // Cancelling the timer removes the 10-second limit, so the shown ad stays until
                // onAdClose. showSplash is called on adLoader, not on the loaded argument.
                override fun onRenderSuccess(loaded: SplashAdHolder) {
                    onAdLoaded()
                    AdManager.eventReporter()?.reportEventObject(
                        this@BaseHotSplashBindingActivity,
                        "splash_ad_request_success",
                        linkedMapOf(
                            "ad_position_id" to spaceId,
                            "ad_channel" to "2"
                        )
                    )
                    val eventBean = CSCustomEventBean()
                    eventBean.eventName = "splash_ad_request_success"
                    eventBean.eventValue = (
                        spaceId
                    )
                    eventBean.eventExtra = "2"
                    AppServiceFacade.reportCustomEvent(this@BaseHotSplashBindingActivity, eventBean)
                    countDownTimer.cancel()
                    loadingView?.setVisibleOrGone(false)
                    adLoader?.showSplash(adContainer)
                }

                // The network type goes into the report as ad_from, while the custom event uses a
                // different name, show_splash_ad.
                override fun onSplashShow(ecpm: String, networkType: String) {
                    onAdExposed(ecpm, networkType)
                    AdManager.eventReporter()?.reportEventObject(
                        this@BaseHotSplashBindingActivity,
                        "splash_ad_exposure",
                        linkedMapOf(
                            "ad_position_id" to spaceId,
                            "ad_channel" to "2",
                            "ad_from" to networkType
                        )
                    )
                    val eventBean = CSCustomEventBean()
                    eventBean.eventName = "show_splash_ad"
                    eventBean.eventValue = (
                        spaceId
                    )
                    eventBean.eventExtra = "2"
                    AppServiceFacade.reportCustomEvent(this@BaseHotSplashBindingActivity, eventBean)
                }

                override fun onAdClicked() {
                }
            })
        }
    }

    private val adLoader by adLoaderHolder
    /**
     * Empty until onCreate reads the config, and it stays empty if the config or its spaceId is
     * null. That value is still reported and passed to loadAd.
     */
    private var spaceId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this, false).apply {
            this.statusBarDarkFont(false)
            this.init()
        }

        val eventBean = CSCustomEventBean()
        eventBean.eventName = "app_launch"
        eventBean.eventValue = "hot"
        AppServiceFacade.reportCustomEvent(this, eventBean)

        // This first access creates the loader. With no loader only app_launch has been reported,
        // and the screen closes before any ad request.
        if (adLoader == null) {
            finish()
            return
        }

        val splashPlacement = AdRepository.getAdSceneConfig("gromoreSplash2", "splashHotLaunch")
        spaceId = splashPlacement?.spaceId.orEmpty()
        onAdRequested(spaceId)
        AdManager.eventReporter()?.reportEventObject(
            this,
            "splash_ad_request",
            linkedMapOf(
                "ad_position_id" to spaceId,
                "ad_channel" to "2"
            )
        )
        val eventBeanSplashReq = CSCustomEventBean()
        eventBeanSplashReq.eventName = "request_splash_ad"
        eventBeanSplashReq.eventValue = (
            spaceId
        )
        eventBeanSplashReq.eventExtra = "2"
        AppServiceFacade.reportCustomEvent(this, eventBeanSplashReq)

        // The timeout starts right after the load request, so the 10 s covers loading and
        // rendering.
        adLoader?.loadAd(spaceId)
        countDownTimer.start()
    }

    open fun onAdRequested(spaceId: String) {}
    open fun onAdLoaded() {}
    open fun onAdExposed(ecpm: String, networkType: String) {}
    open fun onAdLoadFailed() {}

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
    }

    override fun onPause() {
        super.onPause()
        // The timer is paused here and resumed in onResume, each only for a specific state()
        // value.
        if (countDownTimer.state() == 1) {
            countDownTimer.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // There is no return after finish, so the timer resume check still runs.
        if (adFailed) {
            finish()
        }
        if (countDownTimer.state() == 2) {
            countDownTimer.resume()
        }
    }
    /**
     * Both overrides invert the base-class defaults.
     */
    override fun isStatusBarEnabled(): Boolean = !super.isStatusBarEnabled()
    override fun isTitleBarLayout(): Boolean = !super.isTitleBarLayout()
    // 重写onBackPressed方法，禁用返回按钮的功能
    override fun onBackPressed() {
        // 不调用super.onBackPressed()，这样就不会执行默认的返回操作
    }
}
