package ad

import adcallback.AdCallback

/** The type every ad of the ad layer shares; AdStrategyRegistry builds ads of it. */
interface SplashAdLoader {
    fun setEventCallback(callback: AdCallback) {}

    fun onPlacementError(placementId: String) {}
}
