package repository

import app.startup.AdPlatformProvider
import com.blankj.utilcode.util.AppUtils
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.therouter.TheRouter
import manager.AdManager

/**
 * The server-side ad configuration by ad type and scene (config[type]["sences"][scene]), as the
 * ad platform provider fetches it. Without a provider there is no configuration.
 */
object AdRepository {
    private val provider: AdPlatformProvider? get() = TheRouter.get(AdPlatformProvider::class.java)
    private val config: JsonObject?
        get() = AdManager.appServiceProvider?.let { provider?.fetchAdConfig(it.getAppId(), it.getBaseUrl()) }

    fun getAdConfig(adType: String): JsonObject? = config?.getAsJsonObject(adType)

    fun getAdConfigJson(adType: String, sences: String): JsonObject? = getAdConfig(adType)?.getAsJsonObject("sences")?.getAsJsonObject(sences)

    fun getAdStrategy(adType: String): String? = provider?.fetchAdStrategy(AppUtils.getAppVersionName())?.get(adType)?.asString

    fun getAdVersion(): Int = config?.get("version")?.asInt ?: 0

    fun getAdSceneConfig(adType: String, sences: String): ADSenceConfigBean? =
        getAdConfigJson(adType, sences)?.let { Gson().fromJson(it, ADSenceConfigBean::class.java) }
}
