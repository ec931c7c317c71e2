package callback

import adcallback.AdCallback
import android.view.View

/** Events of a feed ad: its rendered view comes with setAdView. */
interface FeedListener : AdCallback {
    fun setAdView(view: View?) {}
    fun onShow() {}
    fun setEcpm(ecpm: String) {}
    fun onAdClicked() {}
    fun onDislikeShow() {}
    fun onDislikeSelected(index: Int, options: String?, enforce: Boolean) {}
    fun onDislikeCancel() {}
    fun onError(code: Int, msg: String) {}
}
