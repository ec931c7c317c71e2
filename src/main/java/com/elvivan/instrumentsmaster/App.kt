package com.elvivan.instrumentsmaster

import app.elnovia.ElnoviaBootstrap
import app.guitar.GuitarPrewarmer
import app.splash.HostPianoSplashBlocker
import app.splash.TheRouterInitializer
import com.tencent.mmkv.MMKV
import dagger.hilt.internal.GeneratedComponentManagerHolder
import hilt_root.HiltComponents
import me.charity.core.app.BaseApplication

/**
 * The host app's Application: opens the key-value stores, TheRouter with the app's routes, the
 * splash blocker and the Flutter engines' pre-warm; holds the Hilt root that the screens inject from.
 */
class App : BaseApplication(), GeneratedComponentManagerHolder {
    private val componentManager = HiltComponents.componentManager(this)
    override fun componentManager() = componentManager
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        MMKV.initialize(this)
        super.onCreate()
        AppRoutes.register()
        TheRouterInitializer.init(this)
        HostPianoSplashBlocker.install(this)
        ElnoviaBootstrap.prewarm(this)
        GuitarPrewarmer.startPrewarm(this)
    }
}
