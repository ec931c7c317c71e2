/*
 * Forwards foreground-task lifecycle events to a list of registered listeners. It implements the
 * same listener interface itself, so one instance can be registered where a single listener is
 * expected and relays every callback to all entries in the list.
 */
package com.prireren.flutter_foreground_task.service

import io.flutter.embedding.engine.FlutterEngine
import com.prireren.flutter_foreground_task.FlutterForegroundTaskLifecycleListener
import com.prireren.flutter_foreground_task.FlutterForegroundTaskStarter

class q_2 : FlutterForegroundTaskLifecycleListener {
    /**
     * Each event reaches the listeners in the order they were added.
     */
    @JvmField
    var a: MutableList<FlutterForegroundTaskLifecycleListener> = mutableListOf()

    override fun onTaskRepeatEvent() {
        a.forEach { it.onTaskRepeatEvent() }
    }

    override fun onEngineCreate(engine: FlutterEngine?) {
        a.forEach { it.onEngineCreate(engine) }
    }

    override fun onTaskDestroy() {
        a.forEach { it.onTaskDestroy() }
    }

    override fun onTaskStart(starter: FlutterForegroundTaskStarter) {
        a.forEach { it.onTaskStart(starter) }
    }

    /**
     * Adds a listener only if an equal one is not already present, so no listener receives the
     * same event twice.
     */
    fun e(listener: FlutterForegroundTaskLifecycleListener) {
        if (!a.contains(listener)) a.add(listener)
    }

    /**
     * Removing a listener that is not in the list does nothing.
     */
    fun f(listener: FlutterForegroundTaskLifecycleListener) {
        a.remove(listener)
    }

    override fun onEngineWillDestroy() {
        a.forEach { it.onEngineWillDestroy() }
    }
}
