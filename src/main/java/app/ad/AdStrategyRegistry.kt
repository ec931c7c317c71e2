/*
 * Maps each AdTypes value to one factory lambda. The first access runs init, which registers the
 * providers' factories through a service before any create call.
 */
package app.ad

import androidx.fragment.app.FragmentActivity
import ad.SplashAdLoader
import adconfig.AdConfig
import adconfig.AdTypes
import me.charity.core.ext.getService

/**
 * 广告策略注册表
 *
 * 以 AdTypes 为 key，注册 (FragmentActivity, AdConfig) -> Any 的创建函数。
 *
 * 使用方式：
 * ```kotlin
 * AdStrategyRegistry.register(AdTypes.Splash) { activity, config ->
 *     ...
 * }
 * ```
 */
object AdStrategyRegistry {

    private val factories = mutableMapOf<AdTypes, (FragmentActivity, AdConfig) -> Any>()

    init {
        // 通过服务触发各广告商模块的注册
        getService(AdapterRegistrar::class.java)?.register()
    }

    fun <T : SplashAdLoader> create(activity: FragmentActivity, config: AdConfig) : T{
       // An unregistered type throws IllegalArgumentException instead of returning null.
       return factories[config.type]?.invoke(activity, config) as? T ?: throw IllegalArgumentException("未注册的广告策略：${config.type}")
    }

    /**
     * 注册广告策略
     */
    fun register(type: AdTypes, factory: (FragmentActivity, AdConfig) -> Any) {
        // Registering a type a second time replaces its earlier factory.
        factories[type] = factory
    }

}
