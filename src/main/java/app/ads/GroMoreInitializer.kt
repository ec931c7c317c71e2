/*
 * Starts the GroMore mediation SDK. It sets the GDT privacy map and loads a local mediation config
 * from assets. It then builds TTAdConfig with app id and name from AdManager, the channel segment
 * and a restrictive CustomController, and calls start. A successful start triggers the app startup
 * hook through SdkInitCallback. Adapter registration runs as soon as start returns, without
 * waiting for that callback.
 */
package app.ads

import android.app.Application
import android.content.Context
import app.ad.AdModule
import app.ad.AdapterRegistrar
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.qq.e.comm.managers.setting.GlobalSetting
import com.therouter.inject.ServiceProvider
import manager.AdManager
import app.net.UserSettings
import me.charity.core.ext.getService
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader

@ServiceProvider
class GroMoreInitializer: AdModule {
    override fun attach(context: Context) {
        LogUtils.d("GroMoreInitializer init")
        val authorityMap = HashMap<String, Boolean>()
        authorityMap["wipaddr"] = false
        // Hands the consent map to the GDT SDK's GlobalSetting before TTAdSdk.init runs; only the
        // wipaddr key is set, to false.
        GlobalSetting.setAgreeReadPrivacyInfo(authorityMap)

        val application = context.applicationContext as Application

        var jsonObject: JSONObject? = null
        try {
            val stringBuilder = StringBuilder()

            val assetManager = context.assets
            val reader = BufferedReader(
                InputStreamReader(
                    assetManager.open("gromore_adv_config.json")
                )
            )
            // Lines are appended without their line breaks, which parsing tolerates because JSON
            // newlines are only whitespace between tokens.
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }

            reader.close()


            // Any failure to open, read or parse the asset is only printed and leaves jsonObject
            // null, and init still proceeds with a null custom local config.
            jsonObject = JSONObject(stringBuilder.toString())

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        jsonObject?.also{
            LogUtils.d(it.toString())
        }

        // appId and appName come through safe calls on AdManager.appService(), so either is null
        // when that service or its config is missing.
        TTAdSdk.init(
            application,
            TTAdConfig.Builder()
                .appId(AdManager.appService()?.config?.appId)
                .appName(AdManager.appService()?.config?.appName)
                .useMediation(true)
                .debug(false)
                .setMediationConfig(
                    MediationConfig
                        .Builder()
                        .setMediationConfigUserInfoForSegment(
                            MediationConfigUserInfoForSegment().apply {
                                channel = UserSettings.channel
                            }
                        )
                        .setCustomLocalConfig(jsonObject)
                        .build()
                )
                .customController(CustomController())
                .build()
        )
        // AdManager.startup().onCreateApp runs only from SdkInitCallback.success, so a failed
        // start leaves it uncalled.
        TTAdSdk.start(SdkInitCallback(application))

        //注册适配器
        getService(AdapterRegistrar::class.java)?.register()
    }



    /**
     * Tells the SDK what device data it may read. Android ID, phone state, Wi-Fi state and OAID
     * use are denied, MAC and Android ID values are null, and alist is false. External-storage
     * writes are allowed.
     */
    class CustomController: TTCustomController(){
        /**
         * Builds a new insertion-ordered map on each call, with both keys set to the string "0".
         */
        override fun userPrivacyConfig(): MutableMap<String, Any> {
            val customInit = LinkedHashMap<String, Any>()
            customInit.put("installUninstallListen", "0")
            customInit.put("mcod", "0")
            return customInit
        }

        override fun alist(): Boolean {
            return false
        }

        override fun getDevOaid(): String? {
            return null
        }

        override fun isCanUseWifiState(): Boolean {
            return false
        }

        override fun isCanUseWriteExternal(): Boolean {
            return true
        }

        /**
         * Personalised ads are not limited and programmatic recommendation is on. OAID may not be
         * used, and no custom app list or IMEIs are supplied.
         */
        override fun getMediationPrivacyConfig(): IMediationPrivacyConfig? {
            return object : IMediationPrivacyConfig {
                override fun isLimitPersonalAds(): Boolean {
                    return false
                }

                override fun isProgrammaticRecommend(): Boolean {
                    return true
                }

                override fun getCustomAppList(): List<String>? {
                    return null
                }

                override fun getCustomDevImeis(): List<String>? {
                    return null
                }

                override fun isCanUseOaid(): Boolean {
                    return false
                }
            }
        }

        override fun isCanUseAndroidId(): Boolean {
            return false
        }

        override fun getMacAddress(): String? {
            return null
        }

        override fun getAndroidId(): String? {
            return null
        }

        override fun isCanUsePhoneState(): Boolean {
            return false
        }
    }

    //聚合sdk初始化回调，初始化成功后通知应用启动
    class SdkInitCallback(private val application: Application) : TTAdSdk.Callback {
        override fun success() {
            LogUtils.i("afterAdvInitSuccess:聚合sdk初始化成功")
            AdManager.startup()?.onCreateApp(application)
        }

        /**
         * Failure is only logged; nothing retries, and the startup hook stays uncalled.
         */
        override fun fail(code: Int, msg: String?) {
            LogUtils.i("聚合sdk初始化失败：" + code + "  " + msg)
        }
    }
}
