package gl.text

import ad.SplashAdLoader
import adcallback.AdCallback
import adconfig.AdSize
import android.view.View
import android.view.ViewGroup

/** A banner ad: loaded by id (with a size, or with its config's), shown in a container; events go to a callback.AdListener. */
interface AdAdapter : SplashAdLoader {
    fun loadAd(adId: String, adSize: AdSize)
    fun loadWithConfig(codeId: String)
    fun show(viewGroup: ViewGroup)
    fun setCallback(callback: AdCallback)
    fun destroy()
    val adView: View?
}
