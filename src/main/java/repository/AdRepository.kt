package repository

import app.startup.AdPlatformProvider
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.therouter.TheRouter

/**
 * The server's ad configuration (SwitchConfigManager.adConfigJson: config[type]["sences"][scene]),
 * read through the ad platform provider. Without a provider, or for a type or scene the config
 * lacks, there is no configuration (null).
 */
object AdRepository {
    private val provider: AdPlatformProvider? get() = TheRouter.get(AdPlatformProvider::class.java)

    fun getAdConfig(adType: String): JsonObject? = provider?.fetchAdStrategy(adType)

    /** The scene's configuration, with the type's spaceId copied in. */
    fun getAdConfigJson(adType: String, sences: String): JsonObject? = provider?.fetchAdConfig(adType, sences)

    fun getAdStrategy(adType: String): String? = getAdConfig(adType)?.toString()

    fun getAdVersion(): Int = SwitchConfigManager.adConfigJson?.get("version")?.asInt ?: 0

    fun getAdSceneConfig(adType: String, sences: String): ADSenceConfigBean? =
        getAdConfigJson(adType, sences)?.let { Gson().fromJson(it, ADSenceConfigBean::class.java) }
}
