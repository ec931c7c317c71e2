package gl.text

import ad.SplashAdLoader
import adcallback.AdCallback
import adconfig.AdSize

/** A feed ad: loaded by id (with a size, or with its config's); its view reaches a callback.FeedListener when rendered. */
interface FeedAdAdapter : SplashAdLoader {
    fun loadAd(adId: String, adSize: AdSize)
    fun loadWithConfig(codeId: String)
    fun setCallback(callback: AdCallback)
    fun destroy()
}
