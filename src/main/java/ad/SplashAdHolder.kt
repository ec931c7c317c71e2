package ad

import adcallback.AdCallback
import android.view.ViewGroup

/** A splash ad: loaded by placement id, then shown in the group given; events go to a SplashCallback. */
interface SplashAdHolder : SplashAdLoader {
    fun setCallback(callback: AdCallback)
    fun loadAd(placementId: String)
    fun showSplash(group: ViewGroup?)
    fun destroy()
}
