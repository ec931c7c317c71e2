/*
 * Reacts to the third splash ad, requested on the gromoreSplash4 slot. A load shows the ad only
 * when the first stage is over and no second ad is left, and it requests the fourth ad
 * unconditionally. The shown eCPM is compared with thirdEcpm to set thirdAdExposure. Closing or
 * failing sets fourthAdExposure, which marks the third stage over and lets the fourth ad show or
 * the page close.
 */
package com.elvivan.module.basepage.activity

import com.blankj.utilcode.util.LogUtils
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import manager.AdManager
import app.facade.AppServiceFacade
import ad.SplashAdHolder
import adcallback.SplashCallback
import me.charity.core.ext.setVisibleOrGone

class ThirdAdListener(private val activity: BaseHotSplashDoubleBindingActivity<*>) : SplashCallback {
    override fun onAdClicked() {
    }

    /**
     * fourthAdExposure is also set by a failed load and by a disabled gromoreSplash4 config, so
     * this body runs at most once.
     */
    override fun onAdClose() {
        if (activity.fourthAdExposure) {
            return
        }
        activity.fourthAdExposure = true
        activity.thirdTimer.cancel()
        //第三个广告未达到展示条件则结束页面
        if (!activity.thirdAdExposure) {
            activity.finish()
            return
        }
        //第四个广告已加载则展示第四个
        if (activity.fourthAdLoaded) {
            activity.adContainer?.removeAllViews()
            activity.splashContainer?.setVisibleOrGone(false)
            activity.fourthAd?.showSplash(activity.adContainer)
        } else if (activity.finishRequested) {
            activity.finish()
        }
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        //第三个广告失败则设置结束页面
        // 上报开屏广告请求失败事件
        AdManager.getEventReporter()?.reportEventObject(activity, "splash_ad_request_fail", linkedMapOf(
            "ad_position_id" to activity.positionId,
            "ad_channel" to "2"
        ))
        activity.finishRequested = true
        activity.thirdAdLoaded = false
        activity.fourthAdExposure = true
        activity.thirdTimer.cancel()
        // This is the same test as in loadFourthSplashConfig: the page closes only when no first
        // or second ad is still on screen.
        if (activity.firstAdLoaded && (!activity.firstAdShow || activity.secondAdFailed)) {
            activity.finish()
        }
    }

    override fun onSplashShow(ecpm: String, networkType: String) {
        // 上报开屏广告曝光成功事件
        AdManager.getEventReporter()?.reportEventObject(activity, "splash_ad_exposure", linkedMapOf(
            "ad_position_id" to activity.positionId,
            "ad_channel" to "2",
            "ad_from" to networkType.toString()
        ))
        // 上报 CSCustomEventBean
        AppServiceFacade.reportCustomEvent(activity, CSCustomEventBean().apply {
            this.eventName = "splash_ad_exposure"
            this.eventValue = activity.positionId
            this.eventExtra = "2"
        })
        // An empty eCPM counts as 0. For example, "5" against thirdEcpm 5 passes because the test
        // is >=, while "4.99" fails and closing this ad then ends the page.
        val ecpmNum = if (ecpm.isEmpty()) java.math.BigDecimal(0) else java.math.BigDecimal(ecpm)
        activity.thirdAdExposure = ecpmNum >= java.math.BigDecimal(activity.thirdEcpm)
        LogUtils.d("baseHotSpalsh3 第三个广告展示成功 isShowAdv4:${activity.thirdAdExposure} ecpmNum:$ecpmNum config ecpm:${activity.thirdEcpm}")
    }

    override fun onRenderSuccess(ad: SplashAdHolder) {
        // 上报开屏广告请求成功事件
        AdManager.getEventReporter()?.reportEventObject(activity, "splash_ad_request_success", linkedMapOf(
            "ad_position_id" to activity.positionId,
            "ad_channel" to "2"
        ))
        // 上报 CSCustomEventBean
        AppServiceFacade.reportCustomEvent(activity, CSCustomEventBean().apply {
            this.eventName = "splash_ad_request_success"
            this.eventValue = activity.positionId
            this.eventExtra = "2"
        })
        //请求广告成功则取消倒计时
        activity.thirdTimer.cancel()
        activity.thirdAdLoaded = true
        //判断当前页面状态设置是否展示
        if (activity.firstAdLoaded) {
            // Otherwise the ad stays loaded but is not put on screen here.
            if (!activity.firstAdShow || activity.secondAdFailed) {
                activity.adContainer?.removeAllViews()
                activity.splashContainer?.setVisibleOrGone(false)
                activity.thirdAd?.showSplash(activity.adContainer)
            }
        }
        //加载第四个广告
        activity.requestSplashAd()
    }
}
