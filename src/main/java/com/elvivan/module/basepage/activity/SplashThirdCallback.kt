/*
 * Handles the load, failure, show and close events of the splash ad that ends up showing holderD.
 * It reports the same events as SplashFourthCallback. On load, it may show holderD and start the
 * next load through startLoadAdD. On show, it stores in fallbackWait whether the ecpm reached
 * activity.ecpm3. On error or close, it sets timeoutFlag, which SplashFourthCallback reads, and
 * then either navigates or hands over to holderE.
 */
package com.elvivan.module.basepage.activity

import ad.SplashAdHolder
import androidx.lifecycle.Lifecycle
import adcallback.SplashCallback
import com.blankj.utilcode.util.LogUtils
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import app.facade.AppServiceFacade
import java.math.BigDecimal
import manager.AdManager
import me.charity.core.ext.setVisibleOrGone

internal class SplashThirdCallback(
    private val activity: BaseSplashDoubleAdvBindingActivity<*>,
) : SplashCallback {

    override fun onRenderSuccess(ad: SplashAdHolder) {
        LogUtils.d("baseSpalshMvp3onSplashLoadSuccess")
        AdManager.getEventReporter()?.reportEventObject(activity, "splash_ad_request_success", LinkedHashMap<String, String>().apply {
            put("ad_position_id", activity.spaceId2)
            put("ad_channel", "1")
        })
        AppServiceFacade.reportCustomEvent(activity, CSCustomEventBean().apply {
            this.eventName = "splash_ad_request_success"
            this.eventValue = activity.spaceId2
            this.eventExtra = "1"
        })
        activity.timerC.cancel()
        activity.resumeSecondAd = true
        // holderD is shown only when splashAdReady holds and either canShowAd is true or
        // fallbackWait is false. The activity must also be RESUMED. If any check fails, nothing is
        // displayed here and only resumeSecondAd stays set.
        if (activity.splashAdReady &&
            (activity.canShowAd || activity.fallbackWait.not())
        ) {
            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                activity.splashAdView()?.removeAllViews()
                activity.splashAdContainer()?.setVisibleOrGone(false)
                activity.holderD?.showSplash(activity.splashAdView())
                activity.startLoadAdD()
            }
        }
    }

    override fun onError(code: Int, errorMsg: String) {
        LogUtils.d("baseSpalshMvp3" + "onSplashLoadFail:code:$code,msg:$errorMsg mSpaceId:${activity.spaceId2}")
        AdManager.getEventReporter()?.reportEventObject(activity, "splash_ad_request_fail", LinkedHashMap<String, String>().apply {
            put("ad_position_id", activity.spaceId2)
            put("ad_channel", "1")
        })
        // canShowAd is set just before the check, so inside the pendingAdShow branch the condition
        // reduces to splashAdReady alone.
        activity.timeoutFlag = true
        activity.canShowAd = true
        if (activity.pendingAdShow) {
            activity.timerC.cancel()
            if (activity.splashAdReady &&
                (activity.canShowAd || activity.fallbackWait.not())
            ) {
                activity.goToNextPage()
            }
        }
    }

    override fun onSplashShow(ecpm: String, networkType: String) {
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
        activity.timerC.cancel()
        activity.timerF.cancel()
        activity.resumeSecondAd = false
        activity.apiManager.reportEcpm(ecpm)
        activity.onAdReady()

        // An empty ecpm is treated as 0, so it only reaches the threshold when ecpm3 is also zero
        // or below. For example, "12.5" against an ecpm3 of 10 compares as 1, which gives true,
        // while "8" gives -1, which gives false. compareTo ignores scale, so "10.0" against 10
        // counts as equal and also gives true.
        val ecpmBigDecimal = if (ecpm.isEmpty()) {
            BigDecimal(0)
        } else {
            BigDecimal(ecpm)
        }
        val ecpmResult = ecpmBigDecimal.compareTo(BigDecimal(activity.ecpm3))
        activity.fallbackWait = ecpmResult >= 0
        LogUtils.d("baseSpalshMvp3" + "第三个广告展示成功  mIsShowAd4：${activity.fallbackWait}")
    }

    override fun onAdClose() {
        // timeoutFlag makes this one-shot: after an error or a first close, later calls do
        // nothing. If fallbackWait is false, it leaves at once. Otherwise it shows holderE when
        // SplashFourthCallback has already set adRetry. Failing that, it leaves if canShowAd
        // allows. If neither holds, SplashFourthCallback's later render or error acts, because it
        // now sees timeoutFlag set.
        if (activity.timeoutFlag.not()) {
            LogUtils.d("baseSpalshMvp3" + " onClose")
            activity.timerC.cancel()
            activity.resumeSecondAd = false
            activity.timeoutFlag = true
            activity.holderD?.destroy()

            if (activity.fallbackWait.not()) {
                // 如果不需要等待广告，直接跳转
                activity.canShowAd = true
                activity.goToNextPage()
            } else if (activity.adRetry) {
                activity.splashAdView()?.removeAllViews()
                activity.splashAdContainer()?.setVisibleOrGone(false)
                activity.holderE?.showSplash(activity.splashAdView())
            } else if (activity.canShowAd) {
                // 广告没过期，而且允许跳转，这里可以跳转
                activity.goToNextPage()
            }
        }
    }

    override fun onAdClicked() {
    }
}
