/*
 * Adapts a TTFeedAd to the NativeAd interface for self-rendered feed ads. Loads go through a
 * lazily built FeedAdLoader, whose FeedAdListener stores the result in feedAd and signals
 * loadCallback. Every accessor and register method then reads feedAd, and before a successful load
 * each one does nothing or returns null. Dislike events go to adCallback, while load, show, click
 * and render errors go to loadCallback.
 */
package com.elvivan.gromore.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import ads.FeedAdLoader
import ad.INativeAdCallback
import ad.NativeAd
import config.AdRender
import adcallback.AdCallback
import callback.ILoadCallback
import adconfig.AdConfig
import adconfig.AdSize
import me.charity.core.ext.removeFromParent
import me.charity.core.ext.setVisibleOrInvisible
import com.bumptech.glide.Glide

class GroMoreNativeAd(
    val activity: FragmentActivity,
    val config: AdConfig
) : NativeAd, AdapterBase {
    /**
     * Built on first use, with its FeedAdListener attached before any request is made.
     */
    private val loader by lazy {
        FeedAdLoader().apply {
            setListener(FeedAdListener(this@GroMoreNativeAd)) // 传递当前对象
        }
    }
    /**
     * Written by FeedAdListener.onAdLoaded, which destroys the previous ad when a different one
     * arrives.
     */
    internal var feedAd: TTFeedAd? = null
    internal var loadCallback: ILoadCallback? = null
    internal var adCallback: INativeAdCallback? = null

    override fun loadAdWithSize(positionId: String, size: AdSize) {
        // A width of 0 means unspecified and falls back to ScreenUtils.getScreenWidth(). The height passes through
        // unchanged, including 0.
        val adWidth = size.width.takeIf { it != 0 } ?: ScreenUtils.getScreenWidth()
        loader.loadFeedAd2(activity, positionId, adWidth,  size.height)
    }

    // region NativeAd Interface Implementation
    override fun registerImageViews(
        context: Context,
        container: List<ImageView>,
        type: Int
    ) {
        // getAdType chooses the layout. Types 1 and 2 fill only the first ImageView, type 3 needs
        // at least three images and fills up to three views, and any other type reports error -1.
        feedAd?.let { ad ->
            when (getAdType()) {
                1, 2 -> {
                    val imageList = ad.imageList
                    if (imageList.isNullOrEmpty() || container.isEmpty()) return
                    Glide.with(context)
                        .load(ad.imageList[0].imageUrl)
                        .into(container[0])
                }
                3 -> {
                    if (ad.imageList == null || ad.imageList.size < 3 || container.isEmpty()) return
                    // With five views and three images, views 0 to 2 get images 0 to 2, and views
                    // 3 and 4 are left untouched.
                    container.forEachIndexed { index, imageView ->
                        if (index <= 2) {
                            Glide.with(context).load(ad.imageList[index].imageUrl).into(imageView)
                        }
                    }
                }
                else -> loadCallback?.onError(-1, "广告样式错误")
            }
        }
    }

    override fun registerMediaView(context: Context, container: ViewGroup) {
        feedAd?.let { ad ->
            if (ad.adView != null) {
                // The view is detached before it is added because ViewGroup.addView rejects a
                // child that still has a parent; -1, -1 is MATCH_PARENT in both directions.
                ad.adView.removeFromParent()
                container.removeAllViews()
                container.addView(ad.adView, -1, -1)
            }
        }
    }

    override fun getAdType(): Int {
        // Maps the SDK image mode to the render style
        return when (feedAd?.imageMode ?: 0) {
            3, 16 -> 2
            4 -> 3
            2 -> 1
            5, 15 -> 4
            else -> 0
        }
    }

    override fun getCallToAction(): String? {
        return feedAd?.buttonText
    }

    override fun getAdStatus(): Int {
        return 0
    }

    override fun registerViewForInteraction(
        context: Context,
        rootView: View,
        clickableViews: List<View>?,
        creativeViews: List<View>?,
        dislikeView: View
    ) {
        feedAd?.let { ad ->
            if (ad.mediationManager.hasDislike()) {
                val dislikeDialog = ad.getDislikeDialog(activity)
                dislikeDialog.setDislikeInteractionCallback(object : TTAdDislike.DislikeInteractionCallback {
                    override fun onCancel() {
                        adCallback?.onCancel()
                    }

                    override fun onSelected(index: Int, value: String?, enforce: Boolean) {
                        adCallback?.onSelected(index, value, enforce)
                    }

                    override fun onShow() {
                        adCallback?.onShow()
                    }
                })
                dislikeView.setVisibleOrInvisible(true)
                dislikeView.setOnClickListener { dislikeDialog.showDislikeDialog() }
            } else {
                dislikeView.setVisibleOrInvisible(false)
            }
            // rootView must be a ViewGroup or the cast throws. Clicks on clickable or creative
            // views both raise onAdClicked, and each show reports the eCPM before onShown.
            ad.registerViewForInteraction(rootView as ViewGroup, clickableViews, creativeViews, null, object : TTNativeAd.AdInteractionListener {
                override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                    loadCallback?.onAdClicked()
                }
                override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                    loadCallback?.onAdClicked()
                }
                override fun onAdShow(ad: TTNativeAd?) {
                    loadCallback?.onShow(ad?.mediationManager?.showEcpm?.ecpm ?: "0")
                    loadCallback?.onShown()
                }
            })
        }
    }

    override fun registerEventListener(listener: INativeAdCallback) {
        this.adCallback = listener
    }

    override fun createAdView(
        activity: Activity,
        renderer: AdRender<NativeAd>
    ): View? {
        // bindView runs even when createView returns null; that null is then reported as error
        // -101 and returned to the caller.
        val view = renderer.createView(activity, getAdType())
        renderer.bindView(view, this@GroMoreNativeAd)
        if (view == null) {
            loadCallback?.onError(-101, "自渲染失败")
        }
        return view
    }

    override fun getTitle(): String? = feedAd?.title

    override fun getIconUrl(): String? = feedAd?.icon?.imageUrl

    override fun getAdLogo(): Bitmap? = feedAd?.adLogo

    override fun destroy() {
        // Only the SDK ad is released; feedAd still holds the reference afterwards.
        feedAd?.destroy()
    }

    override fun getAdView(): View? = feedAd?.adView
    // endregion

    override fun setLoadCallback(callback: AdCallback) {
        // Throws ClassCastException unless the callback is an ILoadCallback.
        loadCallback = callback as ILoadCallback
    }

    override fun loadAd(positionId: String) {
        val adSize = config.adSize
        // A missing size or a width of 0 means screen width. For example, an adSize of 0×250 loads
        // at screen width and height 250, and no adSize at all loads at screen width with height
        // 0.
        val adWidth = (adSize?.width ?: 0).takeIf { it != 0 } ?: ScreenUtils.getScreenWidth()
        loader.loadFeedAd2(activity, positionId, adWidth,  adSize?.height ?: 0)
    }
}
