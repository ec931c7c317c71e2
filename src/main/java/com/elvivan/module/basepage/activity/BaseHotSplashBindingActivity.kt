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
import provider.AdManager
import adconfig.AdRepository
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.setVisibleOrGone
import adcallback.SplashCallback

abstract class BaseHotSplashBindingActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {

    abstract val loadingView: ViewGroup?
    abstract val adContainer: ViewGroup?

    private var adFailed = false

    private val countDownHolder = lazy {
        // Overall limit of 10000 ms: if no ad is ready or dismissed within 10 s, the screen
        // finishes.
        CountDownTimer(lifecycle, 10000, 1000)
            .apply {
                setOnTimerListener(object : CountDownTimer.TimerListener {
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

    private val adLoaderHolder: Lazy<SplashAdHolder?> = lazy {
        AdFactory.getDrawAd(this)?.apply {
            setAdListener(object : SplashCallback {
                override fun onAdDismissed() {
                    countDownTimer.cancel()
                    finish()
                }

                override fun onAdLoadError(adCode: Int, errorMsg: String) {
                    onAdLoadFailed()
                    AdManager.eventReporter()?.reportEventObject(
                        this@BaseHotSplashBindingActivity,
                        "splash_ad_request_fail",
                        linkedMapOf(
                            "ad_position_id" to spaceId,
                            "ad_channel" to "2"
                        )
                    )
                    // Kept so that onResume also finishes the screen after a load error.
                    adFailed = true
                    countDownTimer.cancel()
                    finish()
                }

                override fun onAdReady(loaded: SplashAdHolder) {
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
                    eventBean.setEventName("splash_ad_request_success")
                    eventBean.setEventValue(
                        spaceId
                    )
                    eventBean.setEventExtra("2")
                    AppServiceFacade.reportCustomEvent(this@BaseHotSplashBindingActivity, eventBean)
                    // The timeout is cancelled before showing, so the 10 s limit never closes a
                    // displayed ad.
                    countDownTimer.cancel()
                    loadingView?.setVisibleOrGone(false)
                    adLoader?.showAd(adContainer)
                }

                override fun onAdShow(ecpm: String, networkType: String) {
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
                    eventBean.setEventName("show_splash_ad")
                    eventBean.setEventValue(
                        spaceId
                    )
                    eventBean.setEventExtra("2")
                    AppServiceFacade.reportCustomEvent(this@BaseHotSplashBindingActivity, eventBean)
                }

                override fun onAdClicked() {
                }
            })
        }
    }

    private val adLoader by adLoaderHolder
    private var spaceId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.v3(this, false).apply {
            this.V2(false)
            this.c1()
        }

        val eventBean = CSCustomEventBean()
        eventBean.setEventName("app_launch")
        eventBean.setEventValue("hot")
        AppServiceFacade.reportCustomEvent(this, eventBean)

        // Reading adLoader creates the loader and attaches the listener before loadAd runs. With
        // no loader the screen closes, after app_launch has already been reported.
        if (adLoader == null) {
            finish()
            return
        }

        val splashPlacement = AdRepository.getSceneConfig("gromoreSplash2", "splashHotLaunch")
        // Falls back to an empty id when the scene has no config; the request and reports still
        // run with it.
        spaceId = splashPlacement?.spaceId.orEmpty()
        // Subclasses are notified before any request report or load.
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
        eventBeanSplashReq.setEventName("request_splash_ad")
        eventBeanSplashReq.setEventValue(
            spaceId
        )
        eventBeanSplashReq.setEventExtra("2")
        AppServiceFacade.reportCustomEvent(this, eventBeanSplashReq)

        adLoader?.loadAd(spaceId)
        // Started after loadAd, so the 10 s count covers the ad request itself.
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

    /**
     * Pausing here keeps time spent in the background from counting toward the timeout; onResume
     * resumes it.
     */
    override fun onPause() {
        super.onPause()
        if (countDownTimer.currentState() == 1) {
            countDownTimer.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (adFailed) {
            finish()
        }
        if (countDownTimer.currentState() == 2) {
            countDownTimer.resume()
        }
    }
    override fun isImmersiveEnabled(): Boolean = !super.isImmersiveEnabled()
    override fun isTitleBarLayout(): Boolean = !super.isTitleBarLayout()
    // 重写onBackPressed方法，禁用返回按钮的功能
    override fun onBackPressed() {
        // 不调用super.onBackPressed()，这样就不会执行默认的返回操作
    }
}
