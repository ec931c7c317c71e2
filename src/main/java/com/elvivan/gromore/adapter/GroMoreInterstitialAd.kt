/*
 * Wraps a full-screen interstitial for a FragmentActivity behind IFullScreenAd. Loads go through a
 * lazily built GMInterstitialFullADManager, whose FullScreenVideoListener writes the cached ad
 * into fullScreenAd and reads isAutoShow to decide whether to show it at once. loadAd and
 * loadAdWithoutAutoShow differ only in that flag, so show() is for the second path.
 */
package com.elvivan.gromore.adapter

import ad.IFullScreenAd
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.elvivan.gromore.GMInterstitialFullADManager
import adcallback.AdCallback
import callback.IFullScreenCallback

class GroMoreInterstitialAd(
    val activity: FragmentActivity
) : IFullScreenAd, AdapterBase {
    /**
     * Built on first use, bound to the activity lifecycle, with its callback set before any load
     * starts.
     */
    private val manager: GMInterstitialFullADManager by lazy {
        GMInterstitialFullADManager().apply {
            bindLifecycle(this@GroMoreInterstitialAd.activity.lifecycle)
            setAdCallback(FullScreenVideoListener(this@GroMoreInterstitialAd, this))
        }
    }
    internal var loadCallback: IFullScreenCallback? = null
    internal var fullScreenAd: TTFullScreenVideoAd? = null
    internal var isAutoShow: Boolean = true

    // region IFullScreenAd Interface Implementation
    override fun loadAd(positionId: String) {
        isAutoShow = true
        manager.loadAd(activity, positionId)
    }

    override fun getEcpm(): String {
        // Until an ad is cached, getEcpm returns "0" and getChannel returns "-1".
        return fullScreenAd?.mediationManager?.showEcpm?.ecpm ?: "0"
    }

    override fun getChannel(): String {
        return fullScreenAd?.mediationManager?.showEcpm?.channel ?: "-1"
    }

    override fun show() {
        manager.showAd(activity)
    }

    override fun loadAdWithoutAutoShow(positionId: String) {
        isAutoShow = false
        manager.loadAd(activity, positionId)
    }
    // endregion

    override fun setLoadCallback(callback: AdCallback) {
        // Throws ClassCastException unless the callback is an IFullScreenCallback.
        loadCallback = callback as IFullScreenCallback
    }
}
