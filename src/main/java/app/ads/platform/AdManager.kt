package app.ads.platform

import android.view.ViewGroup

/**
 * Loads the ads that the Dart side places in platform views. No ad SDK serves ads in this app, so
 * every request ends without fill and the view stays empty.
 */
class AdManager {
    fun loadAd(adId: String, adType: String?, view: ViewGroup, width: Int, height: Int) {}

    fun destroyAd(adId: String) {}
}
