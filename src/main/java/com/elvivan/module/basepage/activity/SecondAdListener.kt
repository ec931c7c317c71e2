/*
 * Reacts to the second splash ad, which is preloaded on the first slot during the first ad's show.
 * It shows the ad as soon as the first stage is over and the first ad passed its eCPM check;
 * otherwise FirstAdListener.onAdClose shows it. Closing or failing sets secondAdFailed, which
 * marks this stage over, and moves on to the gromoreSplash4 check.
 */
package com.elvivan.module.basepage.activity

import com.blankj.utilcode.util.LogUtils
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import manager.AdManager
import app.facade.AppServiceFacade
import ad.SplashAdHolder
import adcallback.SplashCallback
import me.charity.core.ext.setVisibleOrGone

class SecondAdListener(private val activity: BaseHotSplashDoubleBindingActivity<*>) : SplashCallback {
    override fun onAdClicked() {
    }

    /**
     * The secondAdFailed guard makes this body run once, even if a close arrives after a failure.
     */
    override fun onAdClose() {
        if (activity.secondAdFailed) {
            return
        }
        //第二个广告关闭后标记为失败
        activity.secondAdFailed = true
        activity.secondAdLoaded = false
        activity.secondTimer.cancel()
        activity.secondAd?.destroy()
        //读取第四个开屏广告配置
        activity.loadFourthSplashConfig()
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        // 上报开屏广告请求失败事件
        AdManager.getEventReporter()?.reportEventObject(activity, "splash_ad_request_fail", linkedMapOf(
            "ad_position_id" to activity.firstPositionId,
            "ad_channel" to "2"
        ))
        //第二个广告失败则设置失败 第一个广告已结束且达到展示条件时读取第四个开屏广告配置
        activity.secondAdFailed = true
        activity.secondAdLoaded = false
        activity.secondTimer.cancel()
        // While the first ad is still showing, nothing more happens here.
        // FirstAdListener.onAdClose later finds secondAdLoaded false and makes the gromoreSplash4
        // check itself.
        if (activity.firstAdLoaded && activity.firstAdShow) {
            activity.secondAd?.destroy()
            activity.loadFourthSplashConfig()
        }
    }

    override fun onSplashShow(ecpm: String, networkType: String) {
        // 上报开屏广告曝光事件
        AdManager.getEventReporter()?.reportEventObject(activity, "splash_ad_exposure", linkedMapOf(
            "ad_position_id" to activity.firstPositionId,
            "ad_channel" to "2",
            "ad_from" to networkType.toString()
        ))
        // 上报 CSCustomEventBean
        AppServiceFacade.reportCustomEvent(activity, CSCustomEventBean().apply {
            this.eventName = "splash_ad_exposure"
            this.eventValue = activity.firstPositionId
            this.eventExtra = "2"
        })
        LogUtils.d("baseHotSpalsh2  第二个广告展示成功 ")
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
        // Cancelled so that the second timer, whose expiry closes the page, cannot cut this ad's
        // show short.
        activity.secondTimer.cancel()
        activity.secondAdLoaded = true
        //第一个广告已结束且达到展示条件则直接展示第二个
        if (activity.firstAdLoaded && activity.firstAdShow) {
            activity.adContainer?.removeAllViews()
            activity.splashContainer?.setVisibleOrGone(false)
            activity.secondAd?.showSplash(activity.adContainer)
        }
    }
}
