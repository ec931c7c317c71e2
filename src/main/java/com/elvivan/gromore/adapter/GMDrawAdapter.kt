/*
 * Adapts a draw feed ad loader to NativeAdExtended. The loader is created lazily with a private
 * listener, and load calls pass straight through to it. Each rendered ad is kept in drawFeedAd so
 * that getAdView can return its view. The listener forwards the loaded adapter, load failures and
 * the shown ad's eCPM to the DrawListener set through setCallback. destroy drops the listener and
 * destroys the held ad.
 */
package com.elvivan.gromore.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import ads.DrawFeedAdLoader
import ad.NativeAdExtended
import adcallback.AdCallback
import callback.DrawListener
import adconfig.AdSize

class GMDrawAdapter(val activity: FragmentActivity) : NativeAdExtended, AdapterBase {

    private val manager by lazy {
        DrawFeedAdLoader().also {
            it.setListener(DrawLoadListener(this))
        }
    }

    private var drawFeedAd: TTDrawFeedAd? = null
    private var adListener: DrawListener? = null

    /**
     * 加载Draw广告
     * @param adId 广告位id
     */
    override fun loadAd(adId: String, adSize: AdSize) {
        // A zero width falls back to the screen width, while the height is passed on as given,
        // including 0.
        val width = adSize.width.takeIf { it != 0 } ?: ScreenUtils.getScreenWidth()
        val height = adSize.height
        manager.loadDrawFeedAd(activity, adId, width, height)
    }

    override fun setCallback(callback: AdCallback) {
        this.adListener = callback as DrawListener
    }

    override fun destroy() {
        this.adListener = null
        drawFeedAd?.destroy()
        drawFeedAd = null
    }

    /**
     * 加载Draw广告
     * @param codeId 代码位
     */
    override fun loadWithConfig(codeId: String) {
        // No size is passed here, unlike loadAd; the loader's full-screen method receives only the
        // activity and the code id.
        manager.loadDrawFeedAdFullScreen(activity, codeId)
    }

    override fun getAdView(): View? = drawFeedAd?.adView

    private class DrawLoadListener(private val adapter: GMDrawAdapter) : DrawFeedAdLoader.DrawAdListener {
        override fun onAdRendered(drawFeedAd: TTDrawFeedAd) {
            // A different previous ad is destroyed before it is replaced, while the same instance
            // rendered again is kept alive.
            if (adapter.drawFeedAd !== drawFeedAd) adapter.drawFeedAd?.destroy()
            adapter.drawFeedAd = drawFeedAd
            adapter.adListener?.onDrawAdLoaded(adapter)
        }

        override fun onLoadFailed() {
            // A failed load always reports code -1 with a fixed message.
            adapter.adListener?.onError(-1, "加载失败")
        }

        override fun onShow() {
            adapter.adListener?.setEcpm(adapter.drawFeedAd?.mediationManager?.showEcpm?.ecpm ?: "0")
        }
    }
}
