package com.elvivan.module.basepage.activity

import ad.SplashAdHolder
import callback.SplashCallback
import com.blankj.utilcode.util.o0_2
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import app.facade.AppServiceFacade
import manager.AdManager
import me.charity.core.ext.setVisibleOrGone

/**
 * Callback for the fourth splash ad slot. Its events are reported under the third slot's space id.
 */
internal class SplashFourthCallback(
    private val activity: BaseSplashDoubleAdvBindingActivity,
) : SplashCallback {

    override fun onSplashLoadSuccess(ad: SplashAdHolder) {
        o0_2.o("baseSpalshMvp4onSplashLoadSuccess")
        AdManager.getEventReporter()?.onEvent(activity, "splash_ad_request_success", LinkedHashMap<String, String>().apply {
            put("ad_position_id", BaseSplashDoubleAdvBindingActivity.getSpaceIdThird(activity))
            put("ad_channel", "1")
        })
        AppServiceFacade.uploadCustomEvent(activity, CSCustomEventBean().apply {
            this.eventName = "splash_ad_request_success"
            this.adPositionId = BaseSplashDoubleAdvBindingActivity.getSpaceIdThird(this@SplashFourthCallback.activity)
            this.adChannel = "1"
        })
        BaseSplashDoubleAdvBindingActivity.peekFourthTimer(activity).cancel()
        // Set true on load and cleared once shown or closed. SplashThirdCallback.onClose reads it
        // to decide whether to show this ad.
        BaseSplashDoubleAdvBindingActivity.setAdExpired(activity, true)
        // The ad shows immediately only if the third slot has finished. Otherwise
        // SplashThirdCallback.onClose shows it when that ad closes.
        if (BaseSplashDoubleAdvBindingActivity.isTimeUp3(activity)) {
            activity.adContainer?.removeAllViews()
            activity.placeholderView?.setVisibleOrGone(false)
            BaseSplashDoubleAdvBindingActivity.peekAdHolderD(activity)?.showIn(activity.adContainer)
        }
    }

    override fun onSplashLoadFail(code: Int, errorMsg: String) {
        o0_2.o("baseSpalshMvp4" + "onSplashLoadFail:code:$code,msg:$errorMsg mSpaceId:${BaseSplashDoubleAdvBindingActivity.getSpaceIdThird(activity)}")
        AdManager.getEventReporter()?.onEvent(activity, "splash_ad_request_fail", LinkedHashMap<String, String>().apply {
            put("ad_position_id", BaseSplashDoubleAdvBindingActivity.getSpaceIdThird(activity))
            put("ad_channel", "1")
        })
        BaseSplashDoubleAdvBindingActivity.setCanShowAd(activity, true)
        BaseSplashDoubleAdvBindingActivity.peekFourthTimer(activity).cancel()
        // Navigation waits for the third slot to finish. Until then the third slot's close path
        // decides.
        if (BaseSplashDoubleAdvBindingActivity.isTimeUp3(activity)) {
            BaseSplashDoubleAdvBindingActivity.callNavigateNext(activity)
        }
    }

    override fun onAdShown(ecpm: String, networkType: String) {
        o0_2.o("baseSpalshMvp4" + "第四个广告展示成功")
        AdManager.getEventReporter()?.onEvent(activity, "splash_ad_exposure", LinkedHashMap<String, String>().apply {
            put("ad_position_id", BaseSplashDoubleAdvBindingActivity.getSpaceIdThird(activity))
            put("ad_channel", "1")
            put("ad_from", networkType)
        })
        AppServiceFacade.uploadCustomEvent(activity, CSCustomEventBean().apply {
            this.eventName = "show_splash_ad"
            this.adPositionId = BaseSplashDoubleAdvBindingActivity.getSpaceIdThird(this@SplashFourthCallback.activity)
            this.adChannel = "1"
        })
        // 各种公共操作
        BaseSplashDoubleAdvBindingActivity.peekFourthTimer(activity).cancel()
        // The fifth timer is cancelled too, so it cannot fire after this ad is on screen.
        BaseSplashDoubleAdvBindingActivity.peekFifthTimer(activity).cancel()
        BaseSplashDoubleAdvBindingActivity.setAdExpired(activity, false)
        activity.ecpmHolder.setEcpm(ecpm)
        activity.updateAdState()
    }

    override fun onClose() {
        // The ad-loaded flag works as a run-once guard, so a repeated close cannot navigate twice.
        if (BaseSplashDoubleAdvBindingActivity.isAdLoaded(activity)) return
        BaseSplashDoubleAdvBindingActivity.setAdLoaded(activity, true)
        o0_2.o("baseSpalshMvp4" + " onClose")
        BaseSplashDoubleAdvBindingActivity.peekFourthTimer(activity).cancel()
        BaseSplashDoubleAdvBindingActivity.peekFifthTimer(activity).cancel()
        BaseSplashDoubleAdvBindingActivity.setAdExpired(activity, false)
        BaseSplashDoubleAdvBindingActivity.setCanShowAd(activity, true)
        BaseSplashDoubleAdvBindingActivity.callNavigateNext(activity)
    }

    override fun onAdClicked() {
    }
}
