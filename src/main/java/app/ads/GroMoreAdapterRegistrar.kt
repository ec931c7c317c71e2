/*
 * Registers GroMore-backed factories in the shared AdStrategyRegistry, one per AdTypes key, so
 * that later code can build an ad object from an activity and, for some keys, a config. It is
 * exposed through @ServiceProvider as an AdapterRegistrar. That is the service type
 * GroMoreInitializer fetches, and calls register on, right after SDK start.
 */
package app.ads

import app.ad.AdStrategyRegistry
import app.ad.AdapterRegistrar
import adconfig.AdTypes
import com.blankj.utilcode.util.LogUtils
import com.elvivan.gromore.adapter.GMBannerAdapter
import com.elvivan.gromore.adapter.GMDrawAdapter
import com.elvivan.gromore.adapter.GMFeedAdapter
import com.elvivan.gromore.adapter.GroMoreAdLoader
import com.elvivan.gromore.adapter.GroMoreInterstitialAd
import com.elvivan.gromore.adapter.GroMoreNativeAd
import com.elvivan.gromore.adapter.RewardAdapter
import com.elvivan.gromore.adapter.SplashAdapter
import com.therouter.inject.ServiceProvider

@ServiceProvider
class GroMoreAdapterRegistrar : AdapterRegistrar {
    override fun register() {
        LogUtils.d("registerStrategies init")
        val registry = AdStrategyRegistry
        // Each lambda runs per request, not at registration. The first three keys pass the config
        // to the constructor, while the remaining five ignore it and build from the activity
        // alone.
        registry.register(AdTypes.Ad) { activity, config ->
            GMBannerAdapter(activity, config)
        }
        registry.register(AdTypes.Native) { activity, config ->
            GMFeedAdapter(activity, config)
        }
        registry.register(AdTypes.Feed) { activity, config ->
            GroMoreNativeAd(activity, config)
        }
        registry.register(AdTypes.Reward) { activity, _ ->
            GroMoreInterstitialAd(activity)
        }
        registry.register(AdTypes.Banner) { activity, _ ->
            RewardAdapter(activity)
        }
        registry.register(AdTypes.Draw) { activity, _ ->
            SplashAdapter(activity)
        }
        registry.register(AdTypes.Splash) { activity, _ ->
            GroMoreAdLoader(activity)
        }
        registry.register(AdTypes.Interstitial) { activity, _ ->
            GMDrawAdapter(activity)
        }
    }
}
