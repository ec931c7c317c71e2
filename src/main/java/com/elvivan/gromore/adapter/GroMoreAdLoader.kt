/*
 * Turns AdDataListener events into PreloadManager calls. Progress updates start a preload for the
 * activity, and the three list events queue interstitial, reward-video and horizontal-feed space
 * IDs in that order.
 */
package com.elvivan.gromore.adapter

import ad.AdDataListener
import ads.PreloadManager
import androidx.fragment.app.FragmentActivity

class GroMoreAdLoader(val activity: FragmentActivity) : AdDataListener, AdapterBase {
    private val loader = PreloadManager()

    override fun onProgressUpdated(curr: Int, total: Int) {
        loader.preload(activity, curr, total)
    }

    override fun onAdsLoaded(interstitialFullADSpaces: List<String>) {
        loader.addInterstitialFullPreload(interstitialFullADSpaces)
    }

    override fun onAdsShown(rewardVideoADSpace: List<String>) {
        loader.addRewardVideoPreload(rewardVideoADSpace)
    }

    override fun onAdsClicked(nativeADSpaceList: List<String>) {
        loader.addHorizontalFeedPreload(nativeADSpaceList)
    }
}
