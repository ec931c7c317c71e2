/*
 * Requests one draw-style video feed ad sized to the full screen, holds it, and renders it through
 * the mediation express renderer, forwarding SDK events to a single DrawAdCallback. loadAd creates
 * the SDK adapters and starts the request. The load adapter stores the first ad and reports it,
 * and showAd later attaches the render adapter and calls render. Observing a Lifecycle makes the
 * owner's destroy event call release.
 */
package com.elvivan.gromore

import android.app.Activity
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

/**
 * 信息流视频广告管理器
 */
class GMDrawADManager : DefaultLifecycleObserver {

    /**
     * Holds the draw ad under its feed-ad type; it is replaced on each non-empty load.
     */
    private var feedAd: TTFeedAd? = null
    private var drawLoadListener: TTAdNative.DrawFeedAdListener? = null
    private var renderListener: MediationExpressRenderListener? = null
    private var drawCallback: DrawAdCallback? = null

    private var lifecycle: Lifecycle? = null

    fun observeLifecycle(lifecycleRegistry: Lifecycle) {
        lifecycle = lifecycleRegistry
        lifecycleRegistry.addObserver(this)
    }

    /**
     * Destroys the held ad, clears both adapters and the callback, and unregisters from the
     * lifecycle.
     */
    fun release() {
        feedAd?.destroy()
        drawLoadListener = null
        renderListener = null
        drawCallback = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    private fun createListeners() {
        drawLoadListener = object : TTAdNative.DrawFeedAdListener {
            override fun onError(code: Int, message: String?) {
                drawCallback?.onError(code, message)
            }

            override fun onDrawFeedAdLoad(ads: List<TTDrawFeedAd>?) {
                // A null or empty result returns without any callback, so the caller sees neither
                // a load nor an error.
                if (ads == null || ads.isEmpty()) {
                    return
                }
                // The identity check skips destroying the old ad when the SDK hands back the same
                // instance that is already held.
                if (feedAd !== ads[0]) feedAd?.destroy()
                feedAd = ads[0]
                drawCallback?.onDrawAdLoad(ads[0])
            }
        }

        renderListener = object : MediationExpressRenderListener {
            override fun onAdClick() {
                drawCallback?.onAdClick()
            }

            override fun onAdShow() {
                drawCallback?.onAdShow()

            }

            override fun onRenderFail(view: View?, message: String?, code: Int) {
                drawCallback?.onRenderFail(view, message, code)

            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                drawCallback?.onRenderSuccess(view, width, height, isExpress)
            }

        }
    }

    /**
     * This method takes no size parameters. The accepted size is the screen size.
     */
    fun loadAd(activity: Activity, codeId: String?) {
        // ScreenUtils supplies the screen width and height in pixels, so a 1080 x 2340 screen
        // gives an accepted size of 1080 x 2340.
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            .setAdCount(1)
            .build()

        val ttan = TTAdSdk.getAdManager().createAdNative(activity)
        // The adapters are built before the request because drawLoadListener is handed to the SDK
        // here.
        createListeners()
        ttan.loadDrawFeedAd(adSlot, drawLoadListener)
    }

    fun setDrawCallback(callback: DrawAdCallback) {
        this.drawCallback = callback
    }

    /**
     * No-op until an ad has loaded. The render adapter is set before render so that its results
     * reach drawCallback.
     */
    fun showAd() {
        feedAd?.let {
            it.setExpressRenderListener(renderListener)
            it.render()
        }
    }

    fun getFeedAd(): TTFeedAd? = feedAd

    // 回调接口定义
    interface DrawAdCallback {
        /**
         * No member has a default body, so implementers must handle all six events.
         */
        fun onDrawAdLoad(ad: TTDrawFeedAd)
        fun onAdShow()
        fun onAdClick()
        fun onError(code: Int, message: String?)
        fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean)
        fun onRenderFail(view: View?, message: String?, code: Int)
    }
}
