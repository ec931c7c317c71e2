package com.elvivan.instrumentsmaster

import app.elnovia.ElnoviaBootstrap
import app.guitar.GuitarPrewarmer
import app.splash.HostPianoSplashBlocker
import app.splash.TheRouterInitializer
import app.startup.impl.StartupServices
import android.content.Context
import com.tencent.mmkv.MMKV
import com.therouter.setContext
import dagger.hilt.internal.GeneratedComponentManagerHolder
import hilt_root.HiltComponents
import manager.AdManager
import com.elvivan.module.basepage.app.BaseApp

/**
 * The host app's Application: provides the start-up services (manager.AdManager), opens the
 * key-value stores and the network to the server (manifest BASE_URL), TheRouter with the app's routes, the
 * splash blocker and the Flutter engines' pre-warm; holds the Hilt root that the screens inject from.
 */
class App : BaseApp(), GeneratedComponentManagerHolder {
    private val componentManager = HiltComponents.componentManager(this)
    override fun componentManager() = componentManager
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        StartupServices.register()
        AdManager.appStartup?.onAttachApp(this)
    }

    override fun onCreate() {
        MMKV.initialize(this)
        super.onCreate()
        AdManager.appServiceProvider?.setupNetwork(this)
        AdManager.appStartup?.onCreateApp(this)
        AppRoutes.register()
        // TheRouter's own provider, which sets its context on a device, is not started by the host
        setContext(this)
        TheRouterInitializer.init(this)
        HostPianoSplashBlocker.install(this)
        ElnoviaBootstrap.prewarm(this)
        GuitarPrewarmer.startPrewarm(this)
    }
}
