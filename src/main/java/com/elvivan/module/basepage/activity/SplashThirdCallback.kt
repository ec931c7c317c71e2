package com.elvivan.module.basepage.activity

import ad.SplashAdHolder
import androidx.lifecycle.Lifecycle
import callback.SplashCallback
import com.blankj.utilcode.util.o0_2
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import app.facade.AppServiceFacade
import java.math.BigDecimal
import manager.AdManager
import me.charity.core.ext.setVisibleOrGone

/**
 * Callback for the third splash ad slot. It keeps no state of its own. All flags, timers and ad
 * holders are read and written on the activity, so other slot callbacks see the same values.
 */
internal class SplashThirdCallback(
    private val activity: BaseSplashDoubleAdvBindingActivity,
) : SplashCallback {

    override fun onSplashLoadSuccess(ad: SplashAdHolder) {
        o0_2.o("baseSpalshMvp3onSplashLoadSuccess")
        AdManager.getEventReporter()?.onEvent(activity, "splash_ad_request_success", LinkedHashMap<String, String>().apply {
            put("ad_position_id", BaseSplashDoubleAdvBindingActivity.getSpaceIdThird(activity))
            put("ad_channel", "1")
        })
        AppServiceFacade.uploadCustomEvent(activity, CSCustomEventBean().apply {
            this.eventName = "splash_ad_request_success"
            this.adPositionId = BaseSplashDoubleAdvBindingActivity.getSpaceIdThird(this@SplashThirdCallback.activity)
            this.adChannel = "1"
        })
        // The load has finished, so this slot's timer is cancelled before deciding whether to show
        // the ad.
        BaseSplashDoubleAdvBindingActivity.peekThirdTimer(activity).cancel()
        BaseSplashDoubleAdvBindingActivity.setAdShownOnce(activity, true)
        // The ad shows only when it is ready and either time is up or no ad is being waited for.
        // Otherwise the loaded ad stays held, and nothing here shows it later.
        if (BaseSplashDoubleAdvBindingActivity.isAdReady3(activity) &&
            (BaseSplashDoubleAdvBindingActivity.isTimeUp(activity) || BaseSplashDoubleAdvBindingActivity.getNeedWaitAd(activity).not())
        ) {
            // Views are touched only while the activity is resumed. A load that completes in the
            // background attaches nothing and does not start the fourth request.
            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                activity.adContainer?.removeAllViews()
                activity.placeholderView?.setVisibleOrGone(false)
                BaseSplashDoubleAdvBindingActivity.peekAdHolderC(activity)?.showIn(activity.adContainer)
                // The fourth slot is requested only after the third ad is actually placed in the
                // container.
                BaseSplashDoubleAdvBindingActivity.callRequestFourth(activity)
            }
        }
    }

    override fun onSplashLoadFail(code: Int, errorMsg: String) {
        o0_2.o("baseSpalshMvp3" + "onSplashLoadFail:code:$code,msg:$errorMsg mSpaceId:${BaseSplashDoubleAdvBindingActivity.getSpaceIdThird(activity)}")
        AdManager.getEventReporter()?.onEvent(activity, "splash_ad_request_fail", LinkedHashMap<String, String>().apply {
            put("ad_position_id", BaseSplashDoubleAdvBindingActivity.getSpaceIdThird(activity))
            put("ad_channel", "1")
        })
        // Marking this slot finished also makes onClose skip its cleanup block later.
        BaseSplashDoubleAdvBindingActivity.setTimeUp3(activity, true)
        BaseSplashDoubleAdvBindingActivity.setCanShowAd(activity, true)
        // Navigation on failure waits until loading is done. Before that, a failure only updates
        // flags and leaves the timer running.
        if (BaseSplashDoubleAdvBindingActivity.isLoadDone(activity)) {
            BaseSplashDoubleAdvBindingActivity.peekThirdTimer(activity).cancel()
            if (BaseSplashDoubleAdvBindingActivity.isAdReady3(activity) &&
                (BaseSplashDoubleAdvBindingActivity.isTimeUp(activity) || BaseSplashDoubleAdvBindingActivity.getNeedWaitAd(activity).not())
            ) {
                BaseSplashDoubleAdvBindingActivity.callNavigateNext(activity)
            }
        }
    }

    override fun onAdShown(ecpm: String, networkType: String) {
        AdManager.getEventReporter()?.onEvent(activity, "splash_ad_exposure", LinkedHashMap<String, String>().apply {
            put("ad_position_id", BaseSplashDoubleAdvBindingActivity.getSpaceIdThird(activity))
            put("ad_channel", "1")
            put("ad_from", networkType)
        })
        AppServiceFacade.uploadCustomEvent(activity, CSCustomEventBean().apply {
            this.eventName = "show_splash_ad"
            this.adPositionId = BaseSplashDoubleAdvBindingActivity.getSpaceIdThird(this@SplashThirdCallback.activity)
            this.adChannel = "1"
        })
        BaseSplashDoubleAdvBindingActivity.peekThirdTimer(activity).cancel()
        BaseSplashDoubleAdvBindingActivity.peekSixthTimer(activity).cancel()
        BaseSplashDoubleAdvBindingActivity.setAdShownOnce(activity, false)
        activity.ecpmHolder.setEcpm(ecpm)
        activity.updateAdState()

        // An empty ecpm counts as zero. A non-empty string that is not a number makes BigDecimal
        // throw NumberFormatException.
        val ecpmBigDecimal = if (ecpm.isEmpty()) {
            BigDecimal(0)
        } else {
            BigDecimal(ecpm)
        }
        // For example, an ecpm of "12.5" against a second ecpm of "10" compares as 1, so
        // needWaitAd is true. An equal value also sets it true.
        val ecpmResult = ecpmBigDecimal.compareTo(BigDecimal(BaseSplashDoubleAdvBindingActivity.getEcpmSecond(activity)))
        BaseSplashDoubleAdvBindingActivity.setNeedWaitAd(activity, ecpmResult >= 0)
        o0_2.o("baseSpalshMvp3" + "第三个广告展示成功  mIsShowAd4：${BaseSplashDoubleAdvBindingActivity.isNeedWaitAd(activity)}")
    }

    override fun onClose() {
        // This runs once. Both this block and onSplashLoadFail set time-up 3, so a later close is
        // ignored.
        if (BaseSplashDoubleAdvBindingActivity.isTimeUp3(activity).not()) {
            o0_2.o("baseSpalshMvp3" + " onClose")
            BaseSplashDoubleAdvBindingActivity.peekThirdTimer(activity).cancel()
            BaseSplashDoubleAdvBindingActivity.setAdShownOnce(activity, false)
            BaseSplashDoubleAdvBindingActivity.setTimeUp3(activity, true)
            BaseSplashDoubleAdvBindingActivity.peekAdHolderC(activity)?.destroy()

            // Branch order matters. With no wait, navigation happens at once. A pending fourth ad
            // is shown instead of navigating. Otherwise navigation happens only if it is allowed.
            if (BaseSplashDoubleAdvBindingActivity.isNeedWaitAd(activity).not()) {
                // 如果不需要等待广告，直接跳转
                BaseSplashDoubleAdvBindingActivity.setCanShowAd(activity, true)
                BaseSplashDoubleAdvBindingActivity.callNavigateNext(activity)
            } else if (BaseSplashDoubleAdvBindingActivity.isAdExpired(activity)) {
                activity.adContainer?.removeAllViews()
                activity.placeholderView?.setVisibleOrGone(false)
                BaseSplashDoubleAdvBindingActivity.peekAdHolderD(activity)?.showIn(activity.adContainer)
            } else if (BaseSplashDoubleAdvBindingActivity.canShowAdFlag(activity)) {
                // 广告没过期，而且允许跳转，这里可以跳转
                BaseSplashDoubleAdvBindingActivity.callNavigateNext(activity)
            }
        }
    }

    override fun onAdClicked() {
    }
}
