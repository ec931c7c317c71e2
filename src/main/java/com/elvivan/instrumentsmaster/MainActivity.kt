package com.elvivan.instrumentsmaster

import app.bridge.DeepLinkHandler
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

/**
 * The host's main screen (route /app/MainActivity): the Flutter embedding's activity, whose engine
 * carries the native channels; the intent's deep link goes to the Dart side.
 */
class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        DeepLinkHandler.registerChannels(flutterEngine, this)
        DeepLinkHandler.handleIntent(intent)
    }
}
