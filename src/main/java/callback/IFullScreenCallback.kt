/*
 * All events default to doing nothing, so implementers override only what they need; onShow
 * carries the ecpm as text.
 */
package callback

import adcallback.AdCallback

/** Events of a full-screen video ad. */
interface IFullScreenCallback : AdCallback {
    fun onCached() {}
    fun onShow(ecpm: String) {}
    fun onShown() {}
    fun onAdClicked() {}
    fun onSkipped() {}
    fun onComplete() {}
    fun onClose() {}
    fun onError(code: Int, msg: String) {}
}
