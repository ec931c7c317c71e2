package app.ads.platform

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.elvivan.gromore.GMBannerADManager
import com.elvivan.gromore.GMFeedADManager
import me.charity.core.ext.removeFromParent

/**
 * Loads the ads that the Dart side places in platform views into their frames: adType "feed"
 * through GMFeedADManager, any other as a banner through GMBannerADManager; adId is the ad's code
 * id. Each ad is kept by its adId until destroyAd releases it.
 */
class AdManager {
    private val releases = HashMap<String, () -> Unit>()

    fun loadAd(adId: String, adType: String?, view: ViewGroup, width: Int, height: Int) {
        val activity = view.context as? Activity ?: return
        destroyAd(adId)
        if (adType == "feed") {
            val manager = GMFeedADManager()
            manager.setFeedCallback(object : GMFeedADManager.FeedAdCallback {
                override fun onFeedAdLoad2(ad: TTFeedAd) = manager.showAd(activity)
                override fun onRenderSuccess(v: View?, width: Float, height: Float, isExpress: Boolean) =
                    show(view, manager.getFeedAd()?.adView)
            })
            // Close takes the feed ad out of its frame, as the banner's does
            manager.setDislikeListener(object : GMFeedADManager.DislikeCallback {
                override fun onSelected(position: Int, message: String?, isCancel: Boolean) = view.removeAllViews()
            })
            manager.loadAd(activity, adId, width, height)
            releases[adId] = manager::release
        } else {
            val manager = GMBannerADManager()
            manager.setBannerCallback(object : GMBannerADManager.BannerAdCallback {
                override fun onAdLoad(ad: TTNativeExpressAd) = manager.showAd(activity)
                override fun onRenderSuccess(v: View?, width: Float, height: Float) =
                    show(view, manager.getExpressAd()?.expressAdView)
            })
            manager.setDislikeListener(object : GMBannerADManager.DislikeCallback {
                override fun onSelected(position: Int, message: String?, isCancel: Boolean) = view.removeAllViews()
            })
            manager.loadAd(activity, adId, width, height)
            releases[adId] = manager::release
        }
    }

    fun destroyAd(adId: String) {
        releases.remove(adId)?.invoke()
    }

    private fun show(frame: ViewGroup, adView: View?) {
        adView ?: return
        adView.removeFromParent()
        frame.removeAllViews()
        frame.addView(adView)
    }
}
