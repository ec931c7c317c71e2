package ad

import adcallback.AdCallback

/** A full-screen video ad: shown when cached (or on show() after loadAdWithoutAutoShow); events go to an IFullScreenCallback. */
interface IFullScreenAd : SplashAdLoader {
    fun setLoadCallback(callback: AdCallback)
    fun loadAd(positionId: String)
    fun loadAdWithoutAutoShow(positionId: String)
    fun show()
    fun getEcpm(): String
    fun getChannel(): String
}
