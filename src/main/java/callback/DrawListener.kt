package callback

import ad.NativeAd
import adcallback.AdCallback

/** Events of a draw (full-screen video feed) ad: the ad comes rendered with onDrawAdLoaded. */
interface DrawListener : AdCallback {
    fun onDrawAdLoaded(ad: NativeAd) {}
    fun setEcpm(ecpm: String) {}
    fun onError(code: Int, msg: String) {}
}
