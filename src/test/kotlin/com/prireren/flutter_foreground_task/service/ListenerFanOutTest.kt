/*
 * Recorder logs each lifecycle callback it receives as a string, appending the starter for
 * onTaskStart, so the order and count of calls can be compared as a list. The test calls all five
 * callbacks on fanOut once. It expects first to receive each of them once and removed to receive
 * none.
 */
package com.prireren.flutter_foreground_task.service

import com.prireren.flutter_foreground_task.FlutterForegroundTaskLifecycleListener
import com.prireren.flutter_foreground_task.FlutterForegroundTaskStarter
import io.flutter.embedding.engine.FlutterEngine
import org.junit.Assert.assertEquals
import org.junit.Test

class ListenerFanOutTest {
    private class Recorder : FlutterForegroundTaskLifecycleListener {
        val calls = mutableListOf<String>()
        override fun onEngineCreate(flutterEngine: FlutterEngine?) { calls += "create" }
        override fun onTaskStart(starter: FlutterForegroundTaskStarter) { calls += "start:$starter" }
        override fun onTaskRepeatEvent() { calls += "repeat" }
        override fun onTaskDestroy() { calls += "destroy" }
        override fun onEngineWillDestroy() { calls += "willDestroy" }
    }

    @Test
    fun eachRegisteredListenerGetsEachCallbackOnce() {
        val first = Recorder()
        val removed = Recorder()
        // first is passed to e twice, and removed is passed to e and then to f; the assertions
        // expect first to get each call once and removed to get nothing.
        val fanOut = q_2().apply { e(first); e(removed); e(first); f(removed) }

        fanOut.onEngineCreate(null)
        fanOut.onTaskStart(FlutterForegroundTaskStarter.SYSTEM)
        fanOut.onTaskRepeatEvent()
        fanOut.onTaskDestroy()
        fanOut.onEngineWillDestroy()

        assertEquals(listOf("create", "start:SYSTEM", "repeat", "destroy", "willDestroy"), first.calls)
        assertEquals(emptyList<String>(), removed.calls)
    }
}
