/*
 * Loads one feed ad at a caller-given pixel size, holds it, and renders it with the mediation
 * express renderer plus a dislike dialog, passing events to FeedAdCallback and DislikeCallback.
 * loadAd rebuilds the adapters and starts the request. A non-empty result replaces the held ad and
 * is reported through onFeedAdLoad2, after which showAd attaches the render and dislike adapters
 * and renders. The adapters look up the caller callbacks when each event fires, so they can be set
 * before or after loadAd. Observing a Lifecycle makes the owner's destroy event call release.
 */
package com.elvivan.gromore

import android.app.Activity
import android.view.View
import androidx.annotation.Px
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

/**
 * Feed 广告管理器
 */
class GMFeedADManager : DefaultLifecycleObserver {

    /**
     * Latest loaded ad; it is destroyed when a different ad replaces it or on release.
     */
    private var feedAd: TTFeedAd? = null
    private var feedListener: TTAdNative.FeedAdListener? = null
    private var renderListener: MediationExpressRenderListener? = null
    private var dislikeCallback: TTAdDislike.DislikeInteractionCallback? = null
    private var feedCallback: FeedAdCallback? = null
    private var dislikeListener: DislikeCallback? = null

    private var lifecycle: Lifecycle? = null

    fun observeLifecycle(lifecycleRegistry: Lifecycle) {
        lifecycle = lifecycleRegistry
        lifecycleRegistry.addObserver(this)
    }

    /**
     * Destroys the held ad, clears the load and render adapters and the feed callback, and stops
     * observing the lifecycle.
     */
    fun release() {
        feedAd?.destroy()
        feedListener = null
        renderListener = null
        feedCallback = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    private fun setupListeners() {
        feedListener = object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String?) {
                feedCallback?.onError(code, message)
            }

            override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
                // A null or empty list is ignored, with no error callback.
                if (ads.isNullOrEmpty()) {
                    return
                }
                // The reference comparison keeps the ad alive if the same instance is delivered
                // again.
                if (feedAd !== ads[0]) feedAd?.destroy()
                feedAd = ads[0]
                feedCallback?.onFeedAdLoad2(ads[0])
            }
        }

        renderListener = object : MediationExpressRenderListener {
            override fun onAdClick() {
                feedCallback?.onAdClick()
            }

            override fun onAdShow() {
                feedCallback?.onAdShow()
            }

            override fun onRenderFail(view: View?, message: String?, code: Int) {
                feedCallback?.onRenderFail(view, message, code)

            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                feedCallback?.onRenderSuccess(view, width, height, isExpress)
            }
        }

        dislikeCallback = object : TTAdDislike.DislikeInteractionCallback {
            override fun onCancel() {
                dislikeListener?.onCancel()
            }

            override fun onSelected(position: Int, message: String?, isCancel: Boolean) {
                dislikeListener?.onSelected(position, message, isCancel)
            }

            override fun onShow() {
                dislikeListener?.onShow()
            }
        }
    }

    /**
     * Height defaults to 0. The slot requests exactly one ad at the given width and height.
     */
    fun loadAd(activity: Activity, codeId: String?, @Px width: Int, @Px height: Int = 0) {
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(width, height)
            .setAdCount(1)
            .build()

        val ttan = TTAdSdk.getAdManager().createAdNative(activity)
        setupListeners()
        ttan.loadFeedAd(adSlot, feedListener)
    }

    fun setDislikeListener(listener: DislikeCallback) {
        this.dislikeListener = listener
    }

    fun setFeedCallback(callback: FeedAdCallback) {
        this.feedCallback = callback
    }

    /**
     * Nothing happens when no ad is held. The dislike adapter needs the Activity, and both
     * adapters are attached before render so that render results reach feedCallback.
     */
    fun showAd(activity: Activity) {
        feedAd?.let {
            it.setExpressRenderListener(renderListener)
            it.setDislikeCallback(activity, dislikeCallback)
            it.render()
        }
    }

    fun getFeedAd(): TTFeedAd? = feedAd

    // 回调接口定义
    interface FeedAdCallback {
        /**
         * onFeedAdLoad2 and onRenderSuccess must be implemented; the rest default to no-ops.
         */
        fun onFeedAdLoad2(ad: TTFeedAd)
        fun onAdShow() {}
        fun onAdClick() {}
        fun onError(code: Int, message: String?) {}
        fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean)
        fun onRenderFail(view: View?, message: String?, code: Int) {}
    }

    interface DislikeCallback {
        fun onCancel() {}
        fun onShow() {}
        /**
         * Only onSelected must be implemented.
         */
        fun onSelected(position: Int, message: String?, isCancel: Boolean)
    }
}
