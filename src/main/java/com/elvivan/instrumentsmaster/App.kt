package com.elvivan.instrumentsmaster

import app.elnovia.ElnoviaBootstrap
import app.guitar.GuitarPrewarmer
import app.splash.HostPianoSplashBlocker
import app.splash.TheRouterInitializer
import com.tencent.mmkv.MMKV
import me.charity.core.app.BaseApplication

/**
 * The host app's Application: opens the key-value stores, TheRouter with the app's routes, the
 * splash blocker and the Flutter engines' pre-warm.
 */
class App : BaseApplication() {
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
