// Stand-in for the flutter_foreground_task plugin's lifecycle listener (a host piece that no
// registry serves): the callbacks the plugin's foreground service gives its listeners.
package com.prireren.flutter_foreground_task

import io.flutter.embedding.engine.FlutterEngine

interface FlutterForegroundTaskLifecycleListener {
    fun onEngineCreate(flutterEngine: FlutterEngine?)
    fun onTaskStart(starter: FlutterForegroundTaskStarter)
    fun onTaskRepeatEvent()
    fun onTaskDestroy()
    fun onEngineWillDestroy()
}

/** Who started the task: the app's code or the system (after a restart). */
enum class FlutterForegroundTaskStarter { DEVELOPER, SYSTEM }
