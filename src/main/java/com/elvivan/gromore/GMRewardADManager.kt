/*
 * Loads and shows a rewarded video ad through the ad SDK, forwarding load, playback and reward
 * events to a single caller-set RewardAdCallback. Call setUserInfo and setRewardAdCallback before
 * loadAd. The user id and token are built into the ad slot at load time, and events that arrive
 * with no callback set are discarded. loadAd recreates both listener objects, the load listener
 * keeps the delivered ad, and showAd plays that ad with the interaction listener attached.
 * bindLifecycle ties release to the owner's onDestroy, which destroys the ad and drops the
 * listeners and the callback.
 */
package com.elvivan.gromore

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

class GMRewardADManager : DefaultLifecycleObserver {

    private var rewardVideoAdListener: TTAdNative.RewardVideoAdListener? = null
    private var rewardInteractionListener: TTRewardVideoAd.RewardAdInteractionListener? = null
    private var loadCallback: RewardAdCallback? = null
    var rewardVideoAd: TTRewardVideoAd? = null
        private set
    private var lifecycle: Lifecycle? = null

    /**
     * Stays null until setUserInfo runs; loadAd then passes it to setUserID unchanged.
     */
    private var userId: String? = null
    /**
     * Sent as the extra object under each of the three mediation keys on the next loadAd; a null
     * token is passed through as is.
     */
    private var userToken: String? = null

    private fun initListeners() {
        rewardVideoAdListener = object : TTAdNative.RewardVideoAdListener  {
            override fun onError(code: Int, message: String?) {
                loadCallback?.onError(code, message)
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                // Destroys the ad held from an earlier load unless the SDK returned the same
                // object, then keeps the new ad for showAd.
                if (rewardVideoAd !== ad) rewardVideoAd?.mediationManager?.destroy()
                rewardVideoAd = ad
                loadCallback?.onRewardVideoAdLoad(ad)
            }

            @Deprecated("Deprecated in Java")
            override fun onRewardVideoCached() {
                // do nothing 已过期
            }

            // Unlike the interstitial manager, this handler does not store the ad; rewardVideoAd
            // is set only by onRewardVideoAdLoad.
            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                loadCallback?.onRewardVideoCached(ad)
            }

        }

        rewardInteractionListener = object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdClose() {
                loadCallback?.onAdClose()
            }

            override fun onAdShow() {
                loadCallback?.onAdShow()
            }

            override fun onAdVideoBarClick() {
                loadCallback?.onAdVideoBarClick()
            }

            // Carries the reward signal the caller must handle; verified, type and extra are
            // forwarded untouched.
            override fun onRewardArrived(verified: Boolean, type: Int, extra: Bundle?) {
                loadCallback?.onRewardArrived(verified, type, extra)
            }

            override fun onVideoComplete() {
                loadCallback?.onVideoComplete()
            }

            override fun onVideoError() {
                loadCallback?.onVideoError()
            }

            // Ignored, because reward results reach the caller only through onRewardArrived.
            @Deprecated("Deprecated in Java")
            override fun onRewardVerify(
                verified: Boolean,
                amount: Int,
                name: String?,
                code: Int,
                msg: String?
            ) {
                // do nothing
            }

            override fun onSkippedVideo() {
                loadCallback?.onSkippedVideo()
            }


        }
    }

    fun bindLifecycle(lifecycleRegistry: Lifecycle) {
        this.lifecycle = lifecycleRegistry
        lifecycleRegistry.addObserver(this)
    }

    /**
     * Destroys the held ad's mediation resources, clears the listeners and the callback, and
     * unregisters from the lifecycle. A later loadAd rebuilds the listeners, but it needs
     * setRewardAdCallback again before it reports anything.
     */
    fun release() {
        rewardVideoAd?.mediationManager?.destroy()
        rewardVideoAdListener = null
        rewardInteractionListener = null
        loadCallback = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    fun loadAd(activity: Activity, adUnitId: String?) {
        // The same token is attached under the "pangle", "gdt" and "baidu" mediation keys, and the
        // user id is set on the slot. Both must therefore be set before this call to take effect.
        val rewardAdSlot: AdSlot = AdSlot.Builder()
            .setCodeId(adUnitId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setExtraObject("pangle", userToken)
                    .setExtraObject("gdt", userToken)
                    .setExtraObject("baidu", userToken)
                    .build()
            )
            .setUserID(userId)
            .build()
        // A new loader is created for each call from the activity and discarded after the request.
        val ttAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        initListeners()
        ttAdNative.loadRewardVideoAd(
            rewardAdSlot,
            rewardVideoAdListener
        )
    }

    fun setRewardAdCallback(onGMRewardedADLoadCallback: RewardAdCallback) {
        loadCallback = onGMRewardedADLoadCallback
    }


    /**
     * Converts the numeric id to its decimal string, so 42L becomes "42". Neither value reaches
     * the SDK until the next loadAd.
     */
    fun setUserInfo(uid: Long, userToken: String) {
        this.userId = uid.toString()
        this.userToken = userToken
    }


    /**
     * Does nothing when no ad has loaded. The interaction listener is attached before showing, so
     * reward and playback events are forwarded.
     */
    fun showAd(activity: Activity) {
        rewardVideoAd?.let {
            it.setRewardAdInteractionListener(rewardInteractionListener)
            it.showRewardVideoAd(activity)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    /**
     * onError, onRewardVideoCached and onRewardArrived must be implemented. The rest default to
     * no-ops.
     */
    interface RewardAdCallback {
        fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {}

        fun onError(code: Int, message: String?)

        fun onRewardVideoCached(ad: TTRewardVideoAd?)

        fun onAdShow() {}

        fun onAdVideoBarClick() {}

        fun onAdClose() {}

        fun onVideoComplete() {}

        fun onVideoError() {}

        fun onRewardArrived(verified: Boolean, type: Int, extra: Bundle?)

        fun onSkippedVideo() {}
    }
}
