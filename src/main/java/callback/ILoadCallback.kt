package callback

import ad.NativeAd
import adcallback.AdCallback

/** Events of a self-rendered native ad. */
interface ILoadCallback : AdCallback {
    fun onAdLoaded(ad: NativeAd) {}
    fun onShow(ecpm: String) {}
    fun onShown() {}
    fun onAdClicked() {}
    fun onError(code: Int, msg: String) {}
}
