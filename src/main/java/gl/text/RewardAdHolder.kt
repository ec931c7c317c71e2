package gl.text

import ad.SplashAdLoader
import adcallback.AdCallback

/** A reward video: loaded by placement id and shown once cached; events go to an adcallback.RewardCallback. */
interface RewardAdHolder : SplashAdLoader {
    fun setCallback(callback: AdCallback)
    fun loadAd(placementId: String)
}
