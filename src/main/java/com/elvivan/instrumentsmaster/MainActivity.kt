package com.elvivan.instrumentsmaster

import android.content.Intent
import app.ads.platform.AdManager
import app.ads.platform.AdPlatformViewFactory
import app.bridge.DeepLinkHandler
import app.guitar.PianoSimulatorLauncher
import app.installer.InstallResultListener
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * The host's main screen (route /app/MainActivity): the Flutter embedding's activity, whose engine
 * carries the native channels; the intent's deep link goes to the Dart side.
 */
class MainActivity : FlutterFragmentActivity() {
    private val installResultListener = InstallResultListener(this)

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // the starting link is kept until the channel is there, for the Dart side's getInitialLink
        DeepLinkHandler.handleIntent(intent)
        DeepLinkHandler.registerChannels(flutterEngine, this)
        // the piano screens, one method a launcher call, answered with its boolean
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, PIANO_CHANNEL).setMethodCallHandler { call, result ->
            val url = call.argument<String>("midiUrl").orEmpty()
            val name = call.argument<String>("songName").orEmpty()
            when (call.method) {
                "openSimulator" -> result.success(PianoSimulatorLauncher.openSimulator(this))
                "startPianoTilesFromUrl" -> PianoSimulatorLauncher.startPianoTilesFromUrl(this, url, name,
                    call.argument<Any>("songId")?.toString().orEmpty()) { result.success(it) }
                "prepareLearnFromUrl" -> PianoSimulatorLauncher.prepareLearnFromUrl(this, url, name,
                    call.argument<String>("mode").orEmpty()) { result.success(it) }
                else -> result.notImplemented()
            }
        }
        flutterEngine.platformViewsController.registry.registerViewFactory(AD_VIEW_TYPE, AdPlatformViewFactory(AdManager()))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        installResultListener.onNewIntent(intent)
        DeepLinkHandler.handleIntent(intent)
    }

    companion object {
        /** The view type under which the Dart side places ad views. */
        const val AD_VIEW_TYPE = "ad_platform_view"

        /** The channel on which the Dart side opens the piano screens (PianoSimulatorLauncher). */
        const val PIANO_CHANNEL = "com.elvivan.instrumentsmaster/piano_simulator"
    }
}
