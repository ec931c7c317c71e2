/*
 * Defers a MIDI load onto MainWindow: a non-null path wins, otherwise the required URI string is
 * parsed and used.
 */
package com.fendavo.app.keyboard

import android.net.Uri

/**
 * 有路径时按路径加载，否则按 URI 加载。
 */
class LoadMidiFileRunnable(
    private val path: String?,
    private val mainWindow: MainWindow,
    private val title: String,
    private val uri: String
) : Runnable {
    override fun run() {
        if (path != null) {
            mainWindow.loadMidiFile(title, path, null)
        } else {
            mainWindow.loadMidiFile(title, null, Uri.parse(uri))
        }
    }
}
