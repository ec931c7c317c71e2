/*
 * Handles the load, failure, show and close events of the splash ad linked to holderE. Each event
 * is logged and reported under activity.spaceId2 with channel "1". The callback shares state with
 * BaseSplashDoubleAdvBindingActivity and SplashThirdCallback: it reads timeoutFlag, which
 * SplashThirdCallback sets on its error or first close. It writes adRetry, which
 * SplashThirdCallback.onAdClose checks before showing holderE. It also stops timerD and timerE and
 * sets canShowAd before calling goToNextPage.
 */
package com.elvivan.module.basepage.activity

import ad.SplashAdHolder
import adcallback.SplashCallback
import com.blankj.utilcode.util.LogUtils
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import app.facade.AppServiceFacade
import manager.AdManager
import me.charity.core.ext.setVisibleOrGone

internal class SplashFourthCallback(
    private val activity: BaseSplashDoubleAdvBindingActivity<*>,
) : SplashCallback {

    /**
     * When the load succeeds, timerD stops and adRetry becomes true. If timeoutFlag is already
     * set, holderE is shown at once in a cleared view with the container hidden. Otherwise
     * SplashThirdCallback.onAdClose shows it later, once it sees adRetry.
     */
    override fun onRenderSuccess(ad: SplashAdHolder) {
        LogUtils.d("baseSpalshMvp4onSplashLoadSuccess")
        AdManager.getEventReporter()?.reportEventObject(activity, "splash_ad_request_success", LinkedHashMap<String, String>().apply {
            put("ad_position_id", activity.spaceId2)
            put("ad_channel", "1")
        })
        AppServiceFacade.reportCustomEvent(activity, CSCustomEventBean().apply {
            this.eventName = "splash_ad_request_success"
            this.eventValue = activity.spaceId2
            this.eventExtra = "1"
        })
        activity.timerD.cancel()
        activity.adRetry = true
        if (activity.timeoutFlag) {
            activity.splashAdView()?.removeAllViews()
            activity.splashAdContainer()?.setVisibleOrGone(false)
            activity.holderE?.showSplash(activity.splashAdView())
        }
    }

    /**
     * The page is left only if timeoutFlag is already set. Otherwise canShowAd stays true for
     * SplashThirdCallback to act on when its ad closes or fails.
     */
    override fun onError(code: Int, errorMsg: String) {
        LogUtils.d("baseSpalshMvp4" + "onSplashLoadFail:code:$code,msg:$errorMsg mSpaceId:${activity.spaceId2}")
        AdManager.getEventReporter()?.reportEventObject(activity, "splash_ad_request_fail", LinkedHashMap<String, String>().apply {
            put("ad_position_id", activity.spaceId2)
            put("ad_channel", "1")
        })
        activity.canShowAd = true
        activity.timerD.cancel()
        if (activity.timeoutFlag) {
            activity.goToNextPage()
        }
    }

    override fun onSplashShow(ecpm: String, networkType: String) {
        LogUtils.d("baseSpalshMvp4" + "第四个广告展示成功")
        AdManager.getEventReporter()?.reportEventObject(activity, "splash_ad_exposure", LinkedHashMap<String, String>().apply {
            put("ad_position_id", activity.spaceId2)
            put("ad_channel", "1")
            put("ad_from", networkType)
        })
        AppServiceFacade.reportCustomEvent(activity, CSCustomEventBean().apply {
            this.eventName = "show_splash_ad"
            this.eventValue = activity.spaceId2
            this.eventExtra = "1"
        })
        // 各种公共操作
        activity.timerD.cancel()
        activity.timerE.cancel()
        // Clearing adRetry stops SplashThirdCallback.onAdClose from showing holderE a second time
        // once this ad is on screen.
        activity.adRetry = false
        activity.apiManager.reportEcpm(ecpm)
        activity.onAdReady()
    }

    override fun onAdClose() {
        // adLoadedFlag makes close one-shot: the first call stops the timers and navigates, and
        // any repeat returns at once.
        if (activity.adLoadedFlag) return
        activity.adLoadedFlag = true
        LogUtils.d("baseSpalshMvp4" + " onClose")
        activity.timerD.cancel()
        activity.timerE.cancel()
        activity.adRetry = false
        activity.canShowAd = true
        activity.goToNextPage()
    }

    override fun onAdClicked() {
    }
}
