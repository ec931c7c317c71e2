/*
 * Every event has an empty default body, so a listener overrides only what it needs.
 */
package callback

import adcallback.AdCallback

/** Events of a banner ad. */
interface AdListener : AdCallback {
    fun onAdLoaded() {}
    fun onShow() {}
    fun setEcpm(ecpm: String) {}
    fun onAdClicked() {}
    fun onDismiss() {}
    fun onError(code: Int, msg: String) {}
}
