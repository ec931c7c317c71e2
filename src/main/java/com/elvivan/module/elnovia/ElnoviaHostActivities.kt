/*
 * Shows a Flutter screen on an engine prepared in advance and, once that engine is configured,
 * sends the page's string extra to Dart. The subclass chooses which extra to send.
 */
package com.elvivan.module.elnovia

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/** 古筝页面：显示预热好的 elnovia_simulator_engine，并把启动参数交给 Dart 端（launch 通道）。 */
abstract class ElnoviaHostActivity(private val extraKey: String) : FlutterActivity() {
    /**
     * An engine must already be in FlutterEngineCache under this id for the page to start.
     */
    override fun getCachedEngineId(): String = "elnovia_simulator_engine"

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // The map's key is the subclass's extra name. A missing extra is sent as a null value
        // under that key.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "com.elvivan.module.elnovia/launch")
            .invokeMethod("launch", mapOf(extraKey to intent.getStringExtra(extraKey)))
    }
}

/** 古筝游戏页，乐谱路径 score_path。 */
class ElnoviaGameActivity : ElnoviaHostActivity("score_path")

/** 古筝加载页，目标 target（simulator）。 */
class ElnoviaLoadingActivity : ElnoviaHostActivity("target")
