/*
 * Runnable whose run does nothing, for callers that need a task object.
 */
package com.fendavo.app.keyboard

/**
 * 不执行任何操作的 Runnable。
 */
class NoOpRunnable : Runnable {
    override fun run() {
    }
}
