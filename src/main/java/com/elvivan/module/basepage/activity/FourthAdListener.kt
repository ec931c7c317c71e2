/*
 * Reacts to the fourth and last splash ad, which is requested once the third ad loads. If the
 * third stage is already over, the ad is shown right away; otherwise ThirdAdListener.onAdClose
 * shows it. Closing this ad ends the page.
 */
package com.elvivan.module.basepage.activity

import com.blankj.utilcode.util.LogUtils
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import manager.AdManager
import app.facade.AppServiceFacade
import ad.SplashAdHolder
import adcallback.SplashCallback
import me.charity.core.ext.setVisibleOrGone

class FourthAdListener(private val activity: BaseHotSplashDoubleBindingActivity<*>) : SplashCallback {
    override fun onAdClicked() {
    }

    /**
     * As the last ad in the chain, its close ends the page.
     */
    override fun onAdClose() {
        activity.fourthTimer.cancel()
        activity.finish()
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        // 上报开屏广告请求失败事件
        AdManager.getEventReporter()?.reportEventObject(activity, "splash_ad_request_fail", linkedMapOf(
            "ad_position_id" to activity.positionId,
            "ad_channel" to "2"
        ))
        //第四个广告失败则设置结束页面
        activity.finishRequested = true
        // finishRequested, set just above, lets ThirdAdListener.onAdClose close the page if the
        // third ad is still showing.
        activity.fourthAdLoaded = false
        activity.fourthTimer.cancel()
        //第三个广告流程已结束时关闭页面
        if (activity.fourthAdExposure) {
            activity.finish()
        }
    }

    override fun onSplashShow(ecpm: String, networkType: String) {
        // 上报开屏广告曝光事件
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
        LogUtils.d("baseHotSpalsh4 第四个广告展示成功")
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
        activity.fourthTimer.cancel()
        // With fourthAdExposure still false, the third ad is up. ThirdAdListener.onAdClose then
        // reads fourthAdLoaded and shows this ad, unless the third ad failed its eCPM check.
        activity.fourthAdLoaded = true
        //判断当前页面状态设置是否展示
        if (activity.fourthAdExposure) {
            activity.adContainer?.removeAllViews()
            activity.splashContainer?.setVisibleOrGone(false)
            activity.fourthAd?.showSplash(activity.adContainer)
        }
    }
}
