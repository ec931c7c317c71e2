/*
 * Defers a MIDI load onto MainWindow, preferring the file path and otherwise parsing the URI
 * string; if both are null, running it does nothing.
 */
package com.fendavo.app.keyboard

import android.net.Uri

/**
 * 有路径时按路径加载，否则在 URI 不为空时按 URI 加载。
 */
class LoadMidiFileFallbackRunnable(
    private val path: String?,
    private val mainWindow: MainWindow,
    private val title: String,
    private val uri: String?
) : Runnable {
    override fun run() {
        if (path != null) {
            mainWindow.loadMidiFile(title, path, null)
        } else if (uri != null) {
            mainWindow.loadMidiFile(title, null, Uri.parse(uri))
        }
    }
}
