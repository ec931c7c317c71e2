/*
 * Relays interstitial full-screen video events from GMInterstitialFullADManager to the
 * loadCallback of a GroMoreInterstitialAd. The ad object reaches the wrapper only when it is
 * cached, and the cache event also starts showing when auto-show is on. Show events report the
 * current eCPM, or "0" while none is known.
 */
package com.elvivan.gromore.adapter

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.elvivan.gromore.GMInterstitialFullADManager

class FullScreenVideoListener(private val interstitialAd: GroMoreInterstitialAd,
                              private val manager: GMInterstitialFullADManager) :
    GMInterstitialFullADManager.InterstitialAdCallback {
    override fun onError2(errorCode: Int, errorMessage: String?) {
        interstitialAd.loadCallback?.onError(errorCode, errorMessage ?: "未知错误")
    }

    override fun onFullScreenVideoAdLoad(ttFullVideoAd: TTFullScreenVideoAd?) {

    }

    override fun onAdClose() {
        interstitialAd.loadCallback?.onClose()
    }

    override fun onAdShow() {
        interstitialAd.loadCallback?.onShow(interstitialAd.fullScreenAd?.mediationManager?.showEcpm?.ecpm ?: "0")
        interstitialAd.loadCallback?.onShown()
    }

    override fun onAdVideoBarClick() {
        interstitialAd.loadCallback?.onAdClicked()
    }

    override fun onFullScreenVideoCached(ttFullVideoAd: TTFullScreenVideoAd?) {
        // Stored first, so that getEcpm, getChannel and the eCPM lookup in onAdShow read this ad.
        interstitialAd.fullScreenAd = ttFullVideoAd

        if (interstitialAd.isAutoShow)
            manager.showAd(interstitialAd.activity)

        // onCached fires after any auto-show has already been requested.
        interstitialAd.loadCallback?.onCached()
    }

    override fun onSkippedVideo() {
        interstitialAd.loadCallback?.onSkipped()
    }

    override fun onVideoComplete() {
        interstitialAd.loadCallback?.onComplete()
    }
}
