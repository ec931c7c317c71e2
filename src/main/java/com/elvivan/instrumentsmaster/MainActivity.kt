package com.elvivan.instrumentsmaster

import android.content.Intent
import app.ads.platform.AdManager
import app.ads.platform.AdPlatformViewFactory
import app.bridge.DeepLinkHandler
import app.installer.InstallResultListener
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

/**
 * The host's main screen (route /app/MainActivity): the Flutter embedding's activity, whose engine
 * carries the native channels; the intent's deep link goes to the Dart side.
 */
class MainActivity : FlutterActivity() {
    private val installResultListener = InstallResultListener(this)

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        DeepLinkHandler.registerChannels(flutterEngine, this)
        flutterEngine.platformViewsController.registry.registerViewFactory(AD_VIEW_TYPE, AdPlatformViewFactory(AdManager()))
        DeepLinkHandler.handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        installResultListener.onNewIntent(intent)
        DeepLinkHandler.handleIntent(intent)
    }

    companion object {
        /** The view type under which the Dart side places ad views. */
        const val AD_VIEW_TYPE = "ad_platform_view"
    }
}
