/*
 * Forwards every dislike-dialog event of a feed ad unchanged to the owning GroMoreNativeAd's
 * adCallback, and does nothing while that callback is null.
 */
package com.elvivan.gromore.adapter

import com.bytedance.sdk.openadsdk.TTAdDislike

class DislikeCallbackAdapter(private val nativeAd: GroMoreNativeAd) : TTAdDislike.DislikeInteractionCallback {
    override fun onCancel() {
        nativeAd.adCallback?.onCancel()
    }

    override fun onSelected(index: Int, value: String?, enforce: Boolean) {
        nativeAd.adCallback?.onSelected(index, value, enforce)
    }

    override fun onShow() {
        nativeAd.adCallback?.onShow()
    }
}
