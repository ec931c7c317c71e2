/*
 * Loads and shows a full-screen video ad through the ad SDK, and relays its load and interaction
 * events to one caller-supplied InterstitialAdCallback. loadAd builds the ad slot and rebuilds
 * both listener objects before asking the SDK to load. The load listener stores the delivered ad,
 * and showAd later plays it with the interaction listener attached. The stored ad, the listeners
 * and the callback are shared state that release clears, and bindLifecycle makes release run on
 * the owner's onDestroy. Call setAdCallback before loadAd, because events that arrive while
 * loadCallback is null are silently dropped.
 */
package com.elvivan.gromore

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

class GMInterstitialFullADManager : DefaultLifecycleObserver {

    /**
     * Each initListeners call rebuilds this listener, so every loadAd hands the SDK a fresh
     * object; release sets it to null.
     */
    private var fullScreenVideoAdListener: TTAdNative.FullScreenVideoAdListener? = null
    private var interactionListener: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener? = null
    private var loadCallback: InterstitialAdCallback? = null
    var fullScreenVideoAd: TTFullScreenVideoAd? = null
        private set
    private var lifecycle: Lifecycle? = null

    private fun initListeners() {
        fullScreenVideoAdListener = object : TTAdNative.FullScreenVideoAdListener  {
            override fun onError(code: Int, message: String?) {
                loadCallback?.onError2(code, message)
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                // Destroys the previously held ad before replacing it, unless the SDK delivered
                // the same instance again, so a repeat load frees the old ad's mediation
                // resources.
                if (fullScreenVideoAd !== ad) fullScreenVideoAd?.mediationManager?.destroy()
                fullScreenVideoAd = ad
                loadCallback?.onFullScreenVideoAdLoad(ad)
            }

            @Deprecated("Deprecated in Java")
            override fun onFullScreenVideoCached() {
                // do nothing 已过期
            }

            // Also stores the ad, overwriting what onFullScreenVideoAdLoad set, so showAd plays
            // the ad from the latest cache event; nothing is destroyed here.
            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                fullScreenVideoAd = ad
                loadCallback?.onFullScreenVideoCached(ad)
            }

        }

        interactionListener = object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdClose() {
                loadCallback?.onAdClose()
            }

            override fun onAdShow() {
                loadCallback?.onAdShow()
            }

            override fun onAdVideoBarClick() {
                loadCallback?.onAdVideoBarClick()
            }

            override fun onSkippedVideo() {
                loadCallback?.onSkippedVideo()
            }

            override fun onVideoComplete() {
                loadCallback?.onVideoComplete()
            }

        }
    }

    /**
     * Registers this observer so the bound lifecycle's onDestroy calls release; the lifecycle is
     * kept so release can unregister it.
     */
    fun bindLifecycle(lifecycleRegistry: Lifecycle) {
        this.lifecycle = lifecycleRegistry
        lifecycleRegistry.addObserver(this)
    }

    /**
     * Destroys the current ad's mediation resources, drops both listeners and the callback, and
     * unregisters from the lifecycle. A later loadAd still runs, because initListeners recreates
     * the listeners, but nothing is reported until setAdCallback is called again.
     */
    fun release() {
        fullScreenVideoAd?.mediationManager?.destroy()
        fullScreenVideoAdListener = null
        interactionListener = null
        loadCallback = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    fun loadAd(activity: Activity, adUnitId: String?) {
        val fullAdSlot: AdSlot = AdSlot.Builder()
            .setCodeId(adUnitId)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()
        // A new native loader is created for each call from the given activity, and it is not
        // kept.
        val ttAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        // The listeners must exist before the load call, since the SDK receives
        // fullScreenVideoAdListener as it stands at this moment.
        initListeners()
        ttAdNative.loadFullScreenVideoAd(
            fullAdSlot,
            fullScreenVideoAdListener
        )
    }

    fun setAdCallback(onGMInterstitialFullAdLoadCallback: InterstitialAdCallback) {
        loadCallback = onGMInterstitialFullAdLoadCallback
    }

    /**
     * Does nothing if no ad has been stored yet. Otherwise it attaches the interaction listener
     * first, so show, click, skip, complete and close events reach loadCallback.
     */
    fun showAd(activity: Activity) {
        fullScreenVideoAd?.let {
            it.setFullScreenVideoAdInteractionListener(interactionListener)
            it.showFullScreenVideoAd(activity)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    /**
     * Only onFullScreenVideoCached has no default body, so every implementation must override it;
     * the other methods are optional no-ops.
     */
    interface InterstitialAdCallback {
        fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {}

        fun onError2(code: Int, message: String?) {}

        fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?)

        fun onAdShow() {}

        fun onAdVideoBarClick() {}

        fun onAdClose() {}

        fun onVideoComplete() {}

        fun onSkippedVideo() {}

    }
}
