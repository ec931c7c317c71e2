/*
 * Answers ad-config lookups from SwitchConfigManager.adConfigJson. It first rewrites any listed
 * platform name in the ad type key to gromore, so every query reads the gromore section. Scene
 * configs come back with that type's spaceId attached, and the priority is whatever adEcpm
 * currently holds.
 */
package app.ads

import app.startup.AdPlatformProvider
import com.google.gson.JsonObject
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.therouter.inject.ServiceProvider

@ServiceProvider
class GroMoreConfigProvider : AdPlatformProvider {
    override fun getPriority(): Int = SwitchConfigManager.adEcpm
    override fun fetchAdConfig(adType: String, sences: String): JsonObject? {
        val type = normalizeAdType(adType)
        val adTypeObj = SwitchConfigManager.adConfigJson?.getAsJsonObject(type) ?: return null
        // A missing type or scene object yields null, but Gson's getAsJsonObject throws if the
        // member exists and is not an object.
        val sencesObj = adTypeObj.getAsJsonObject("sences")?.getAsJsonObject(sences) ?: return null
        sencesObj.add("spaceId", adTypeObj.get("spaceId"))
        return sencesObj
    }

    override fun resolveAppId(adType: String): String? {
        val type = normalizeAdType(adType)
        val config = SwitchConfigManager.adConfigJson ?: return null
        // Returns the type's spaceId. A JSON null maps to null, a primitive to its string form,
        // and an object or array to its JSON text.
        return config.getAsJsonObject(type)?.get("spaceId")?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
    }

    override fun fetchAdStrategy(adType: String): JsonObject? {
        val type = normalizeAdType(adType)
        return SwitchConfigManager.adConfigJson?.getAsJsonObject(type)
    }

    /**
     * 将其他平台名转换为gromore配置
     */
    fun normalizeAdType(adType: String): String{
        if (!adType.contains("gromore")) {
            val buffer = StringBuilder(adType)
            for (i in 0..platforms.lastIndex){
                if (!buffer.contains(platforms[i])) continue
                // Only the first platforms entry found in adType is used. replace treats it as a
                // regex and rewrites every match, so an entry "abc" turns "abc_splash" into
                // "gromore_splash".
                return adType.replace(platforms[i].toRegex(), "gromore")
            }
            return adType
        }
        return adType
    }

}
