package rewardhelper

import adcallback.RewardCallback
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ad.AdFactory
import manager.AdManager

/**
 * Plays a reward video through the ad layer (the provider config's reward placement) and reports
 * whether its reward was verified; false when no reward ad or placement is there.
 */
object RewardAdHelper {
    fun show(activity: Activity, onResult: (Boolean) -> Unit) {
        val placement = AdManager.provider()?.config?.rewardAdPlacement
        val ad = (activity as? FragmentActivity)?.let { AdFactory.getBannerAd(it) }
        if (ad == null || placement.isNullOrEmpty()) return onResult(false)
        ad.setCallback(object : RewardCallback {
            private var verified = false
            override fun onRewardArrived(verified: Boolean) { this.verified = verified }
            override fun onAdClose() = onResult(verified)
            override fun onError(code: Int, msg: String) = onResult(false)
        })
        ad.loadAd(placement)
    }
}
