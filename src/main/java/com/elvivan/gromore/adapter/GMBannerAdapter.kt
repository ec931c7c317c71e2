/*
 * Wraps a banner ad manager behind the AdAdapter interface. Load calls pass a width and a height
 * to the manager, and show only records the container before asking the manager to display the ad.
 * The manager is created lazily on first use, bound to the activity lifecycle, and given two
 * private listeners that hold this adapter. When rendering succeeds, the listener moves the
 * express ad view into the recorded container, so show must run before render success for the view
 * to be attached. Click, show, error and dislike events go to the AdListener set through
 * setCallback.
 */
package com.elvivan.gromore.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.elvivan.gromore.GMBannerADManager
import me.charity.core.ext.removeFromParent
import gl.text.AdAdapter
import adcallback.AdCallback
import callback.AdListener
import adconfig.AdConfig
import adconfig.AdSize

class GMBannerAdapter(
    val activity: FragmentActivity,
    val config: AdConfig
) : AdAdapter, AdapterBase {

    /**
     * The first access from loadAd, loadWithConfig, show, destroy or adView creates the manager
     * and registers the lifecycle observer and both listeners at the same time.
     */
    private val manager by lazy {
        GMBannerADManager().also { it ->
            it.observeLifecycle(activity.lifecycle)
            it.setDislikeListener(BannerDislikeListener(this))
            it.setBannerCallback(BannerAdListener(this, it))
        }
    }

    private var adListener: AdListener? = null
    private var adContainer: ViewGroup? = null

    /**
     * 加载banner广告
     * @param adId 广告位id
     */
    override fun loadAd(adId: String, adSize: AdSize) {
        // A width of 0 means unset and falls back to ScreenUtils.getScreenWidth(). The height is passed unchanged,
        // including 0.
        val width = adSize.width.takeIf { it != 0 } ?: ScreenUtils.getScreenWidth()
        val height = adSize.height

        manager.loadAd(activity, adId, width, height)
    }

    /**
     * 显示banner广告
     * @param viewGroup 类型为 [ViewGroup]的view容器
     */
    override fun show(viewGroup: ViewGroup) {
        // onRenderSuccess later places the ad view here; a later show call replaces the target
        // container.
        adContainer = viewGroup
        manager.showAd(activity)
    }

    override fun setCallback(callback: AdCallback) {
        // The unchecked cast throws ClassCastException if the callback is not an AdListener.
        this.adListener = callback as AdListener
    }

    override fun destroy() {
        manager.release()
    }

    /**
     * 加载banner广告
     * @param codeId 代码位
     */
    override fun loadWithConfig(codeId: String) {
        val size = config.adSize
        // A null adSize gives 0 for both sizes, so the width then falls back to ScreenUtils.getScreenWidth().
        val width = size?.width ?: 0
        val height = size?.height ?: 0
        val w = width.takeIf { it != 0 } ?: ScreenUtils.getScreenWidth()
        manager.loadAd(activity, codeId, w, height)
    }

    override val adView: View?
        get() = manager.getExpressAd()?.expressAdView

    private class BannerAdListener(
        private val adapter: GMBannerAdapter,
        private val manager: GMBannerADManager
    ) : GMBannerADManager.BannerAdCallback {
        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
            val adView = manager.getExpressAd()?.expressAdView
            // The view is detached from any earlier parent first, because ViewGroup.addView
            // rejects a child that already has a parent.
            adView.removeFromParent()
            adapter.adContainer?.apply {
                // Clearing the container first keeps at most one banner view in it.
                removeAllViews()
                addView(adView)
            }
        }

        override fun onAdClicked(view: View?, type: Int) {
            adapter.adListener?.onAdClicked()
        }

        override fun onAdShow(view: View?, type: Int) {
            // The eCPM is reported before onShow and falls back to the string "0" when the ad or
            // its eCPM is missing.
            adapter.adListener?.setEcpm(manager.getExpressAd()?.mediationManager?.showEcpm?.ecpm ?: "0")
            adapter.adListener?.onShow()
        }

        override fun onRenderFail(view: View?, msg: String?, errCode: Int) {
            adapter.adListener?.onError(errCode, msg ?: "未知错误")
        }

        override fun onAdLoad(expressAd: TTNativeExpressAd) {
            adapter.adListener?.onAdLoaded()
        }

        override fun onError(code: Int, msg: String?) {
            adapter.adListener?.onError(code, msg ?: "未知错误")
        }
    }

    private class BannerDislikeListener(private val adapter: GMBannerAdapter) :
        GMBannerADManager.DislikeCallback {
        override fun onSelected(index: Int, options: String?, enforce: Boolean) {
            // Any dislike selection is reported only as a dismissal; index, options and enforce
            // are dropped.
            adapter.adListener?.onDismiss()
        }
    }
}
