/*
 * Wraps an ad manager so that its reward video events reach a RewardCallback. The manager is built
 * on first access, tied to the activity lifecycle and given the user id and token. Each of its
 * events is then passed to whichever callback setCallback last stored. Call setCallback before
 * loadAd, because events that arrive while no callback is set are dropped.
 */
package com.elvivan.gromore.adapter

import gl.text.RewardAdHolder
import adcallback.AdCallback
import adcallback.RewardCallback
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.elvivan.gromore.GMRewardADManager
import app.facade.AppServiceFacade
import app.net.UserSettings

class RewardAdapter(val activity: FragmentActivity) : RewardAdHolder, AdapterBase {

    private var callback: RewardCallback? = null
    private var rewardVideoAd: TTRewardVideoAd? = null

    private val managerLazy = lazy {
        GMRewardADManager().apply {
            bindLifecycle(activity.lifecycle)
            setUserInfo(AppServiceFacade.getUserId(), UserSettings.loadUserToken())
            setRewardAdCallback(object : GMRewardADManager.RewardAdCallback {
                override fun onAdShow() {
                    // The shown eCPM comes from the cached ad's mediation data and falls back to
                    // "0" when there is no ad or no value. It is sent before onVideoShow.
                    callback?.onAdShowEcpm(rewardVideoAd?.mediationManager?.showEcpm?.ecpm ?: "0")
                    callback?.onVideoShow()
                }

                override fun onAdClose() {
                    callback?.onAdClose()
                }

                override fun onRewardArrived(
                    rewardVerify: Boolean,
                    rewardType: Int,
                    extraInfo: Bundle?
                ) {
                    callback?.onRewardArrived(rewardVerify)
                }

                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    // Storing the ad here is what lets onAdShow read its eCPM later.
                    this@RewardAdapter.rewardVideoAd = ad
                    callback?.onVideoCached()
                    // Show the video as soon as it has been cached
                    showAd(activity)
                }

                override fun onVideoError() {
                    callback?.onVideoError("视频播放失败")
                }

                override fun onError(
                    code: Int,
                    message: String?
                ) {
                    callback?.onError(code, message ?: "未知错误")
                }
            })
        }
    }

    val manager by managerLazy
    override fun setCallback(callback: AdCallback) {
        // Any callback that is not a RewardCallback throws ClassCastException here.
        this.callback = callback as RewardCallback
    }

    override fun loadAd(placementId: String) {
        // The first call creates and configures the manager through managerLazy.
        manager.loadAd(activity, placementId)
    }
}
