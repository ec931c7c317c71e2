/*
 * Serves each ad as a Flutter platform view. Construction sizes the container and asks AdManager
 * to load the ad into it, and dispose passes the same adId back to AdManager.
 */
package app.ads.platform

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import io.flutter.plugin.platform.PlatformView

/**
 * 每个广告实例对应一个 PlatformView：持有一层 FrameLayout，
 * 广告在它内部展示。
 */
class AdPlatformView(
    context: Context,
    val adId: String,
    val adType: String?,
    val width: Int,
    val height: Int,
    val adManager: AdManager,
) : PlatformView {

    /**
     * Layout params are set only when both sizes are positive; for 320x0 the container gets no
     * params of its own.
     */
    val container = FrameLayout(context).apply {
        if (this@AdPlatformView.width > 0 && this@AdPlatformView.height > 0) {
            layoutParams = FrameLayout.LayoutParams(this@AdPlatformView.width, this@AdPlatformView.height)
        }
    }

    /**
     * This block must stay below container, because initialisers run in declaration order and
     * loadAd receives that view.
     */
    init {
        adManager.loadAd(
            adId = adId,
            adType = adType,
            view = container,
            width = width,
            height = height,
        )
    }

    override fun getView(): View = container

    override fun dispose() {
        adManager.destroyAd(adId)
    }
}
