package app.startup.impl

import android.app.Application
import android.content.Context
import app.net.RxHttpManager
import app.net.UserSettings
import app.startup.AppServiceProvider
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.MetaDataUtils
import config.AdConfig
import app.ad.AdModule
import me.charity.core.ext.getService

/**
 * The app's base service (route /servicecenter/SeviceCenterImpl): its configuration from the
 * settings, the server address (manifest meta-data BASE_URL, a server on this machine) and the
 * network set-up.
 */
class SeviceCenterImpl : AppServiceProvider {
    private var config: AdConfig? = null

    override fun getBaseUrl(): String = MetaDataUtils.getMetaDataInApp("BASE_URL")

    override fun initApplication(app: Application) = setupNetwork(app)

    override fun setConfig(config: AdConfig) { this.config = config }

    override fun setupNetwork(context: Context) {
        RxHttpManager.baseUrl = baseUrl
        RxHttpManager.init(context.applicationContext as Application)
    }

    override fun getAppId(): String = UserSettings.applicationId

    /** The channel the app was packed with is kept as the settings' package channel; then the ad module starts. */
    override fun initWithKey(app: Application, key: String) {
        UserSettings.packageChannel = key
        getService(AdModule::class.java)?.attach(app)
    }

    override fun getConfig(): AdConfig = config ?: AdConfig(appId, UserSettings.appName, MetaDataUtils.getMetaDataInApp("WX_APP_ID")).also {
        it.rewardAdPlacement = MetaDataUtils.getMetaDataInApp("REWARD_AD_ID")
        config = it
    }

    /** Nothing of the host needs the base context before onCreate. */
    override fun attachContext(context: Context) {}

    override fun getVersionName(): String = AppUtils.getAppVersionName()

    override fun getVersionCode(): Int = AppUtils.getAppVersionCode()

    override fun getChannel(): String = UserSettings.packageChannel

    /** The host starts nothing more here: App.onCreate already started the network and stores. */
    override fun start() {}

    /** The route path of the main page (callers open it by this path). */
    override fun getUserAgent(): String = UserSettings.mainActivityRoutePath ?: "/app/MainActivity"
}
