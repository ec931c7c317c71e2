/*
 * Describes a native ad on top of SplashAdLoader, covering loading by placement or size, callback
 * registration, creative accessors and view binding. Only destroy and getAdView lack defaults, so
 * an implementation can override just the features its network supports. The other members do
 * nothing or return null or 0.
 */
package ad

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import adcallback.AdCallback
import config.AdRender
import config.Settings2
import adconfig.AdSize

interface NativeAd : SplashAdLoader {
    /**
     * Values for getAdType; its default of 0 reports TYPE_IMAGE.
     */
    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_VIDEO = 1
        const val TYPE_TEXT = 2
        const val TYPE_ICON = 3
        const val TYPE_UNKNOWN = 4
    }
    fun loadAd(placementId: String, adSize: AdSize) {}
    fun loadAd(positionId: String) {}
    fun loadAdWithSize(positionId: String, size: AdSize) {}
    fun loadWithConfig(codeId: String) {}
    fun setCallback(callback: AdCallback) {}
    fun setLoadCallback(callback: AdCallback) {}
    fun destroy()
    fun getAdType(): Int = 0
    fun getAdLogo(): Bitmap? = null
    fun getTitle(): String? = null
    fun getCallToAction(): String? = null
    fun getAdView(): View?
    fun registerEventListener(callback: INativeAdCallback) {}
    /**
     * The default ignores all the views, so nothing is bound to the ad unless an implementation
     * overrides this.
     */
    fun registerViewForInteraction(
        context: Context,
        view: View,
        clickables: List<View>?,
        creativeViews: List<View>?,
        disLikeView: View
    ) {}

    fun getIconUrl(): String? = null
    fun getAdStatus(): Int = 0
    fun createAdView(activity: Activity, adRender: AdRender<NativeAd>): View? = null
    fun setViewBinder(binder: Settings2) {}
    fun registerMediaView(context: Context, mediaLayout: ViewGroup) {}
    fun registerImageViews(context: Context, imageViews: List<ImageView>, adIcon: Int) {}
}
