/*
 * Every event has an empty default body, so an implementer overrides only the events it uses.
 */
package adcallback

import ad.SplashAdHolder

/** Events of a splash ad. */
interface SplashCallback : AdCallback {
    fun onRenderSuccess(ad: SplashAdHolder) {}
    fun onSplashShow(ecpm: String, channel: String) {}
    fun onAdShowEcpm(ecpm: String) {}
    fun onAdClicked() {}
    fun onAdClose() {}
    fun onError(code: Int, msg: String) {}
}
