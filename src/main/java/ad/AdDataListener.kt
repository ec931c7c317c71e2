/*
 * Ad-batch listener: the inherited SplashAdLoader hooks default to no-ops, so implementers supply
 * only the loaded, progress, clicked and shown callbacks.
 */
package ad

import adcallback.AdCallback

interface AdDataListener : SplashAdLoader {
    override fun setEventCallback(callback: AdCallback) {}

    override fun onPlacementError(placementId: String) {}

    fun onAdsLoaded(placementIds: List<String>)
    fun onProgressUpdated(current: Int, total: Int)
    fun onAdsClicked(placementIds: List<String>)

    fun onAdsShown(placementIds: List<String>)
}
