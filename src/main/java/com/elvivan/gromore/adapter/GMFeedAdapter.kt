/*
 * Adapts a feed ad manager to FeedAdAdapter. The manager is created lazily with lifecycle
 * observation, a feed callback and a dislike callback. When the manager reports a loaded ad
 * through onFeedAdLoad2, the listener asks it to show the ad at once. On render success the
 * listener hands the ad's view to the FeedListener instead of attaching it itself. Show, click,
 * error and dislike events go to the FeedListener set through setCallback.
 */
package com.elvivan.gromore.adapter

import androidx.fragment.app.FragmentActivity
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.elvivan.gromore.GMFeedADManager
import gl.text.FeedAdAdapter
import adcallback.AdCallback
import callback.FeedListener
import adconfig.AdConfig
import adconfig.AdSize

class GMFeedAdapter(val activity: FragmentActivity, val config: AdConfig) : FeedAdAdapter, AdapterBase {

    private val manager by lazy {
        GMFeedADManager().also { it ->
            it.observeLifecycle(activity.lifecycle)
            it.setFeedCallback(FeedAdListener(this, it))
            it.setDislikeListener(FeedDislikeListener(this))
        }
    }

    private var adListener: FeedListener? = null

    override fun loadAd(adId: String, adSize: AdSize) {
        // As in loadWithConfig, a zero width becomes the screen width, while a zero height is
        // passed on unchanged.
        val width = adSize.width.takeIf { it != 0 } ?: ScreenUtils.getScreenWidth()
        val height = adSize.height
        manager.loadAd(activity, adId, width, height)
    }

    override fun setCallback(callback: AdCallback) {
        // The unchecked cast throws ClassCastException when the callback is not a FeedListener.
        this.adListener = callback as FeedListener
    }

    override fun destroy() {
        manager.release()
    }

    /**
     * 加载信息流广告
     * @param codeId 代码位
     */
    override fun loadWithConfig(codeId: String) {
        val size = config.adSize
        val width = size?.width ?: 0
        val height = size?.height ?: 0
        // A width of 0, including from a null adSize, falls back to ScreenUtils.getScreenWidth(). The height stays 0
        // when adSize is null.
        val w = width.takeIf { it != 0 } ?: ScreenUtils.getScreenWidth()
        manager.loadAd(activity, codeId, w, height)
    }

    private class FeedAdListener(
        private val adapter: GMFeedAdapter,
        private val manager: GMFeedADManager
    ) : GMFeedADManager.FeedAdCallback {

        override fun onError(code: Int, msg: String?) {
            adapter.adListener?.onError(code, msg ?: "未知错误")
        }

        override fun onRenderSuccess(view: View?, width: Float, height: Float, selfRender: Boolean) {
            // The view comes from the manager's current feed ad, not from the view parameter, and
            // may be null.
            adapter.adListener?.setAdView(manager.getFeedAd()?.adView)
        }

        override fun onRenderFail(view: View?, msg: String?, errCode: Int) {
            adapter.adListener?.onError(errCode, msg ?: "未知错误")
        }

        override fun onAdShow() {
            // The eCPM is set before onShow and defaults to the string "0" when the ad or its eCPM
            // is missing.
            adapter.adListener?.setEcpm(manager.getFeedAd()?.mediationManager?.showEcpm?.ecpm ?: "0")
            adapter.adListener?.onShow()
        }

        override fun onAdClick() {
            adapter.adListener?.onAdClicked()
        }

        override fun onFeedAdLoad2(feedAD: TTFeedAd) {
            // Showing right after load means callers of loadAd need no separate show step; the
            // feedAD argument itself is not used.
            manager.showAd(adapter.activity)
        }
    }

    private class FeedDislikeListener(private val adapter: GMFeedAdapter) :
        GMFeedADManager.DislikeCallback {

        override fun onSelected(index: Int, options: String?, enforce: Boolean) {
            // Unlike the banner adapter, all three dislike events pass through, and the selection
            // keeps its index, options and enforce flag.
            adapter.adListener?.onDislikeSelected(index, options, enforce)
        }

        override fun onShow() {
            adapter.adListener?.onDislikeShow()
        }

        override fun onCancel() {
            adapter.adListener?.onDislikeCancel()
        }
    }
}
