package app.startup.impl

import android.app.Application
import app.startup.AppStartup
import app.startup.SdkInitializer
import android.content.Context
import manager.AdManager

/**
 * The host's start hooks. The host is no test build. When it attaches, the base service gets the
 * context; when the app starts (after the privacy agreement) the server's network is set up.
 */
class HostStartup : AppStartup, SdkInitializer {
    override fun onAttachApp(application: Application) { AdManager.appServiceProvider?.attachContext(application) }
    override fun onStartApp(application: Application) { AdManager.appServiceProvider?.start() }
    override fun isTestMode(): Boolean = false

    /** The host's SDKs: its network client. */
    override fun initSdk(context: Context) { AdManager.appServiceProvider?.setupNetwork(context) }
}
