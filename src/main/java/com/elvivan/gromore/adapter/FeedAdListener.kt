/*
 * Delivers feed-load results to GroMoreNativeAd. A loaded TTFeedAd replaces the previous one, gets
 * a dislike callback, and is then announced to loadCallback; a failure reports error -1.
 */
package com.elvivan.gromore.adapter

import ads.FeedAdLoader
import com.bytedance.sdk.openadsdk.TTFeedAd

class FeedAdListener(private val nativeAd: GroMoreNativeAd) : FeedAdLoader.FeedAdListener {
    override fun onLoadFailed() {
        nativeAd.loadCallback?.onError(-1, "加载失败")
    }

    override fun onAdLoaded(feedAd: TTFeedAd) {
        // The identity check stops the same ad, when delivered again, from being destroyed just
        // before it is stored again.
        if (nativeAd.feedAd !== feedAd) nativeAd.feedAd?.destroy()
        nativeAd.feedAd = feedAd

        nativeAd.feedAd?.setDislikeCallback(nativeAd.activity, DislikeCallbackAdapter(nativeAd))

        nativeAd.loadCallback?.onAdLoaded(nativeAd)
    }

    override fun onShow() {
        nativeAd.loadCallback?.onShow(nativeAd.feedAd?.mediationManager?.showEcpm?.ecpm ?: "0");
        nativeAd.loadCallback?.onShown();
    }
}
