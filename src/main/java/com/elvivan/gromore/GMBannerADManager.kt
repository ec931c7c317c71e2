/*
 * Loads one express banner ad through the ad SDK, holds it, and renders it on demand, relaying SDK
 * events to caller-supplied callbacks. loadAd rebuilds the SDK adapters and starts a one-ad
 * request. A successful load stores the ad and reports it through onAdLoad; showAd then attaches
 * the interaction and dislike adapters and renders it. The adapters read bannerCallback and
 * dislikeListener when each event fires, so these may be set before or after loading. Observing a
 * Lifecycle makes the owner's destroy event call release.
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
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * Banner 广告管理器
 */
class GMBannerADManager : DefaultLifecycleObserver {

    /**
     * Most recently loaded ad; each successful load destroys the previous one before replacing it.
     */
    private var expressAd: TTNativeExpressAd? = null
    private var loadListener: TTAdNative.NativeExpressAdListener? = null
    private var interactionListener: TTNativeExpressAd.ExpressAdInteractionListener? = null
    private var dislikeCallback: TTAdDislike.DislikeInteractionCallback? = null
    private var bannerCallback: BannerAdCallback? = null
    private var dislikeListener: DislikeCallback? = null

    private var lifecycle: Lifecycle? = null

    fun observeLifecycle(lifecycleRegistry: Lifecycle) {
        lifecycle = lifecycleRegistry
        lifecycleRegistry.addObserver(this)
    }

    /**
     * Destroys the held ad, drops the interaction, dislike and banner callbacks, and detaches from
     * the observed lifecycle, if any.
     */
    fun release() {
        expressAd?.destroy()
        interactionListener = null
        dislikeCallback = null
        bannerCallback = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    /**
     * Recreates the three SDK adapters. loadAd calls this before requesting, because the load
     * adapter is passed straight to the SDK and would otherwise be null on the first load.
     */
    fun setupListeners() {
        loadListener = object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                bannerCallback?.onError(code, message)
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                // A null or empty result is reported as error code -1 rather than being dropped.
                if (ads.isNullOrEmpty()) {
                    bannerCallback?.onError(-1, "未请求到广告")
                    return
                }
                expressAd?.destroy()
                // Only the first ad is kept, since the slot asks for one.
                expressAd = ads[0]
                bannerCallback?.onAdLoad(ads[0])
            }
        }

        interactionListener = object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                bannerCallback?.onAdClicked(view, type)
            }

            override fun onAdShow(view: View?, type: Int) {
                bannerCallback?.onAdShow(view, type)
            }

            override fun onRenderFail(view: View?, message: String?, code: Int) {
                bannerCallback?.onRenderFail(view, message, code)
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                bannerCallback?.onRenderSuccess(view, width, height)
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
     * Height defaults to 0, so loadAd(activity, id, 1080) builds a slot with an accepted size of
     * 1080 x 0 and an ad count of 1.
     */
    fun loadAd(activity: Activity, codeId: String?, @Px width: Int, @Px height: Int = 0) {
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(width, height)
            .setAdCount(1)
            .build()

        val ttan = TTAdSdk.getAdManager().createAdNative(activity)
        setupListeners()
        ttan.loadBannerExpressAd(adSlot, loadListener)
    }

    fun setBannerCallback(callback: BannerAdCallback?) {
        this.bannerCallback = callback
    }

    fun setDislikeListener(listener: DislikeCallback?) {
        this.dislikeListener = listener
    }

    /**
     * Does nothing until a load has succeeded. Render results come back through the interaction
     * adapter, so it is attached before render.
     */
    fun showAd(activity: Activity) {
        expressAd?.let {
            it.setExpressInteractionListener(interactionListener)
            it.setDislikeCallback(activity, dislikeCallback)
            it.render()
        }
    }

    fun getExpressAd(): TTNativeExpressAd? = expressAd

    // 回调接口定义
    interface BannerAdCallback {
        /**
         * onAdLoad and onRenderSuccess have no default body and must be implemented; the other
         * four are optional no-ops.
         */
        fun onAdLoad(ad: TTNativeExpressAd)
        fun onAdShow(view: View?, type: Int) {}
        fun onAdClicked(view: View?, type: Int) {}
        fun onError(code: Int, message: String?) {}
        fun onRenderSuccess(view: View?, width: Float, height: Float)
        fun onRenderFail(view: View?, message: String?, code: Int) {}
    }

    interface DislikeCallback {
        fun onCancel() {}
        fun onShow() {}
        fun onSelected(position: Int, message: String?, isCancel: Boolean)
    }
}
