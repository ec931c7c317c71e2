/*
 * Offers one getter per ad kind, each building an AdConfig with its AdTypes value (plus an
 * optional AdSize for the Ad, Native and Feed kinds) and asking AdStrategyRegistry for the object
 * registered under that type. Every getter catches any Exception from the lookup or the registered
 * factory, prints its stack trace and returns null, so callers see a missing or failing ad type as
 * null. The first getter call also runs the registry's one-time provider registration.
 */
package app.ad

import androidx.fragment.app.FragmentActivity
import gl.text.AdAdapter
import gl.text.RewardAdHolder
import ad.IFullScreenAd
import gl.text.FeedAdAdapter
import ad.NativeAd
import ad.NativeAdExtended
import ad.SplashAdHolder
import ad.SplashAdLoader
import adconfig.AdConfig
import adconfig.AdSize
import adconfig.AdTypes

object AdFactory {

    /**
     * When omitted, adSize stays null and is passed to AdConfig unchanged.
     */
    fun getAd(activity: FragmentActivity, adSize: AdSize? = null): AdAdapter? {
        try {
            return AdStrategyRegistry.create(activity, AdConfig(AdTypes.Ad, adSize))
        }catch (e: Exception){
            e.printStackTrace()
        }
        // This line runs only when create threw, for example an IllegalArgumentException for a
        // type with no registered factory.
        return null
    }

    fun getInterstitialAd(activity: FragmentActivity): NativeAdExtended? {
        try {
            return AdStrategyRegistry.create(activity, AdConfig(AdTypes.Interstitial))
        }catch (e: Exception){
            e.printStackTrace()
        }
        return null
    }

    fun getRewardAd(activity: FragmentActivity): IFullScreenAd? {
        try {
            return AdStrategyRegistry.create(activity, AdConfig(AdTypes.Reward))
        }catch (e: Exception){
            e.printStackTrace()
        }
        return null
    }

    fun getNativeAd(activity: FragmentActivity, adSize: AdSize? = null): FeedAdAdapter? {
        try {
            return AdStrategyRegistry.create(activity, AdConfig(AdTypes.Native, adSize))
        }catch (e: Exception){
            e.printStackTrace()
        }
        return null
    }

    fun getFeedAd(activity: FragmentActivity, adSize: AdSize? = null): NativeAd? {
        try {
            return AdStrategyRegistry.create(activity, AdConfig(AdTypes.Feed, adSize))
        }catch (e: Exception){
            e.printStackTrace()
        }
        return null
    }

    /**
     * Splash, Banner and Draw take no size, so their AdConfig is built from the type alone.
     */
    fun getSplashAd(activity: FragmentActivity): SplashAdLoader? {
        try {
            return AdStrategyRegistry.create(activity, AdConfig(AdTypes.Splash))
        }catch (e: Exception){
            e.printStackTrace()
        }
        return null
    }

    fun getBannerAd(activity: FragmentActivity): RewardAdHolder? {
        try {
            return AdStrategyRegistry.create(activity, AdConfig(AdTypes.Banner))
        }catch (e: Exception){
            e.printStackTrace()
        }
        return null
    }

    fun getDrawAd(activity: FragmentActivity): SplashAdHolder? {
        try {
            return AdStrategyRegistry.create(activity, AdConfig(AdTypes.Draw))
        }catch (e: Exception){
            e.printStackTrace()
        }
        return null
    }

}
