/*
 * Reacts to the first splash ad and decides whether the chain goes to the second ad or to the
 * gromoreSplash4 check. A load shows the ad and preloads the second one, and the shown eCPM sets
 * firstAdShow. Closing or failing marks the first stage over and hands control on.
 */
package com.elvivan.module.basepage.activity

import com.blankj.utilcode.util.LogUtils
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import manager.AdManager
import app.facade.AppServiceFacade
import ad.SplashAdHolder
import adcallback.SplashCallback
import me.charity.core.ext.setVisibleOrGone

class FirstAdListener(private val activity: BaseHotSplashDoubleBindingActivity<*>) : SplashCallback {
    override fun onAdClicked() {
    }

    /**
     * When the second ad has not loaded yet but firstAdShow is true, SecondAdListener.onAdLoad
     * shows it later by itself.
     */
    override fun onAdClose() {
        activity.firstAdLoaded = true
        activity.firstTimer.cancel()
        activity.firstAd?.destroy()
        //第二个广告加载成功且第一个广告达到展示条件则展示第二个
        if (activity.secondAdLoaded && activity.firstAdShow) {
            activity.adContainer?.removeAllViews()
            activity.splashContainer?.setVisibleOrGone(false)
            activity.secondAd?.showSplash(activity.adContainer)
        } else {
            //读取第四个开屏广告配置
            activity.loadFourthSplashConfig()
        }
    }

    /**
     * No second ad is requested on this path, because the first timer is cancelled here and
     * requestSecondAd otherwise runs only from onAdLoad. firstAdShow stays false, so a disabled
     * gromoreSplash4 config closes the page.
     */
    override fun onError(errorCode: Int, errorMsg: String) {
        AdManager.getEventReporter()?.reportEventObject(activity, "splash_ad_request_fail", linkedMapOf(
            "ad_position_id" to activity.firstPositionId,
            "ad_channel" to "2"
        ))
        activity.firstTimer.cancel()
        activity.firstAdLoaded = true
        activity.firstAd?.destroy()
        //读取第四个开屏广告配置
        activity.loadFourthSplashConfig()
    }

    override fun onSplashShow(ecpm: String, networkType: String) {
        // 上报开屏广告曝光成功事件
        AdManager.getEventReporter()?.reportEventObject(activity, "splash_ad_exposure", linkedMapOf(
            "ad_position_id" to activity.firstPositionId,
            "ad_channel" to "2",
            "ad_from" to networkType.toString()
        ))
        // 上报 CSCustomEventBean
        AppServiceFacade.reportCustomEvent(activity, CSCustomEventBean().apply {
            this.eventName = "show_splash_ad"
            this.eventValue = activity.firstPositionId
            this.eventExtra = "2"
        })
        // An empty eCPM counts as 0. For example, "12.5" against firstEcpm 10 sets firstAdShow
        // true, while "8" sets it false.
        val ecpmNum = if (ecpm.isEmpty()) java.math.BigDecimal(0) else java.math.BigDecimal(ecpm)
        activity.firstAdShow = ecpmNum >= java.math.BigDecimal(activity.firstEcpm)
        LogUtils.d("baseHotSpalsh1 第一个广告展示成功 isShowAdv2:${activity.firstAdShow}  ecpmNum:$ecpmNum config ecpm:${activity.firstEcpm}")
    }

    override fun onRenderSuccess(ad: SplashAdHolder) {
        // 上报开屏广告请求成功事件
        AdManager.getEventReporter()?.reportEventObject(activity, "splash_ad_request_success", linkedMapOf(
            "ad_position_id" to activity.firstPositionId,
            "ad_channel" to "2"
        ))
        // 上报 CSCustomEventBean
        AppServiceFacade.reportCustomEvent(activity, CSCustomEventBean().apply {
            this.eventName = "splash_ad_request_success"
            this.eventValue = activity.firstPositionId
            this.eventExtra = "2"
        })
        // Cancelling here keeps the first timer from requesting a second ad while this one is on
        // screen.
        activity.firstTimer.cancel()
        activity.splashContainer?.setVisibleOrGone(false)
        activity.firstAd?.showSplash(activity.adContainer)
        //请求第二个广告
        activity.requestSecondAd()
    }
}
