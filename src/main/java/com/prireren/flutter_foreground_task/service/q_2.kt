package com.prireren.flutter_foreground_task.service

import io.flutter.embedding.engine.FlutterEngine
import md.a_2
import md.c_2

/**
 * Forwards each callback to every registered listener, in the order they were added.
 */
class q_2 : a_2 {
    @JvmField
    var a: MutableList<a_2> = mutableListOf()

    override fun a() {
        a.forEach { it.a() }
    }

    override fun b(engine: FlutterEngine?) {
        a.forEach { it.b(engine) }
    }

    override fun c() {
        a.forEach { it.c() }
    }

    override fun d(starter: c_2) {
        a.forEach { it.d(starter) }
    }

    /**
     * Duplicates are skipped, so each listener receives every callback once.
     */
    fun e(listener: a_2) {
        if (!a.contains(listener)) a.add(listener)
    }

    fun f(listener: a_2) {
        a.remove(listener)
    }

    override fun onEngineWillDestroy() {
        a.forEach { it.onEngineWillDestroy() }
    }
}
