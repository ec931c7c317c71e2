/*
 * Starts piano screens whose activity classes are looked up by name at run time, so a missing
 * class gives a toast and false instead of a crash. Both URL flows download a MIDI file on a named
 * background thread through downloadMidi. They then post back to the main looper, check that the
 * activity is still alive, and start either the tiles screen or the learn screen. onFinished gets
 * whether a start happened. A blank URL calls onFinished(false) at once on the caller's thread,
 * while every other result arrives on the main thread.
 */
package app.guitar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL

object PianoSimulatorLauncher {
    private const val SIMULATOR_NAME = "PianoSimulator"
    private const val MAIN_WINDOW_CLASS = "com.fendavo.app.keyboard.MainWindow"
    private const val LEARN_MODE_CLASS = "com.fendavo.app.learn.LearnModeActivity"
    private const val PIANO_TILES_CLASS = "com.elvivan.module.pianotiles.PianoTilesActivity"
    private const val SONG_META_CLASS = "com.fendavo.app.learn.internal.SongMeta"

    const val EXTRA_MIDI_URL = "piano_midi_url"
    const val EXTRA_MIDI_PATH = "piano_midi_path"
    const val EXTRA_TITLE = "piano_title"
    const val EXTRA_SONG_ID = "piano_song_id"

    private const val EXTRA_MIDI_FILE = "midi_path"
    private const val EXTRA_SONG_META = "song_meta"
    /**
     * Download results are posted through this handler so that toasts, startActivity and
     * onFinished run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun openSimulator(activity: Activity): Boolean {
        val started = startActivityByName(activity, MAIN_WINDOW_CLASS, Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (started) {
            return true
        }
        showToast(activity, "钢琴模拟器未接入，请先构建并依赖 piano AAR")
        return false
    }

    fun startPianoTilesFromUrl(
        activity: Activity,
        midiUrl: String,
        songName: String,
        songId: String,
        onFinished: (Boolean) -> Unit = { _ -> },
    ) {
        if (midiUrl.isBlank()) {
            showToast(activity, "曲目资源为空")
            onFinished(false)
            return
        }
        // A songId that is not numeric or is empty becomes 0: "abc" gives 0L and "42" gives 42L.
        // The value travels as a Long extra.
        val id = songId.toLongOrNull() ?: 0L
        Thread(
            {
                val midiPath = downloadMidi(activity, midiUrl)
                mainHandler.post {
                    // The download can outlive the activity. A finishing or destroyed activity
                    // gets onFinished(false) with no toast and no start.
                    if (activity.isFinishing || activity.isDestroyed) {
                        onFinished(false)
                        return@post
                    }
                    if (midiPath == null) {
                        showToast(activity, "曲目下载失败")
                        onFinished(false)
                        return@post
                    }
                    val started =
                        startActivityByName(activity, PIANO_TILES_CLASS, Intent.FLAG_ACTIVITY_SINGLE_TOP) {
                            it.putExtra(EXTRA_MIDI_URL, midiUrl)
                            it.putExtra(EXTRA_MIDI_PATH, midiPath)
                            it.putExtra(EXTRA_TITLE, songName)
                            it.putExtra(EXTRA_SONG_ID, id)
                        }
                    if (!started) {
                        showToast(activity, "钢琴游戏模式未接入，请先构建 Piano module-piano")
                    }
                    onFinished(started)
                }
            },
            "piano-game-midi-download",
        ).start()
    }

    fun prepareLearnFromUrl(
        activity: Activity,
        midiUrl: String,
        songName: String,
        mode: String,
        onFinished: (Boolean) -> Unit = {},
    ) {
        if (midiUrl.isBlank()) {
            showToast(activity, "曲目资源为空")
            onFinished(false)
            return
        }
        // Settings are written before the download starts, so they stay applied even when the
        // download later fails.
        applyPlaySettings(activity, mode)
        Thread(
            {
                val midiPath = downloadMidi(activity, midiUrl)
                mainHandler.post {
                    startLearnAfterDownload(activity, midiPath, midiUrl, songName, onFinished)
                }
            },
            "piano-midi-download",
        ).start()
    }

    private fun startLearnAfterDownload(
        activity: Activity,
        midiPath: String?,
        midiUrl: String,
        songName: String,
        onFinished: (Boolean) -> Unit,
    ) {
        // When the activity is gone, this reports false without a toast or start.
        if (activity.isFinishing || activity.isDestroyed) {
            onFinished(false)
            return
        }
        if (midiPath == null) {
            showToast(activity, "曲目下载失败")
            onFinished(false)
            return
        }
        val started = startLearnMode(activity, midiPath, songName)
        if (!started) {
            showToast(activity, "钢琴跟练页未接入，请先构建并依赖 piano AAR")
        }
        onFinished(started)
    }

    private fun applyPlaySettings(activity: Activity, mode: String) {
        // Only the exact mode "play" writes 1. Any other string, including an empty one, writes 0,
        // and the other keys get the same fixed values on every call.
        val autoPlay = if (mode == "play") 1 else 0
        activity.getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit()
            .putInt("diff_notes_hands_key", 1)
            .putBoolean("DROP_RECT", false)
            .putBoolean("sheet_music", false)
            .putInt("AUTOPLAY_S1", autoPlay)
            .putBoolean("auto_slide_switch", false)
            .apply()
    }

    private fun downloadMidi(activity: Activity, url: String): String? {
        return try {
            // If external cache storage is unavailable, externalCacheDir is null and the
            // app-private cache directory is used instead.
            val base = activity.externalCacheDir ?: activity.cacheDir
            val dir = File(base, "online_midi").apply {
                if (!exists()) mkdirs()
            }
            // The name comes from url.hashCode(), so the same URL reuses its cached file. A
            // negative hash gives names such as "-123.mid".
            val fileName = "${url.hashCode()}.mid"
            val target = File(dir, fileName)
            // A cached file that passes the header check is returned with no network access. A
            // target that fails the check is deleted and downloaded again.
            if (target.isValidMidiFile()) return target.absolutePath
            if (target.exists()) target.delete()

            // Bytes go to a ".download" sibling first, so a partial transfer never sits at the
            // target name that the cache check reads.
            val tempFile = File(dir, "$fileName.download")
            if (tempFile.exists()) tempFile.delete()

            val connection = (URL(url).openConnection() as HttpURLConnection).apply {
                connectTimeout = 15000
                readTimeout = 30000
                requestMethod = "GET"
                instanceFollowRedirects = true
            }
            try {
                // A status outside 200..299 returns null before any file is written, and the
                // finally block still disconnects.
                if (connection.responseCode !in 200..299) return null
                connection.inputStream.use { input ->
                    FileOutputStream(tempFile).use { output ->
                        input.copyTo(output)
                    }
                }
            } finally {
                connection.disconnect()
            }
            // A body that does not start with the MIDI header, such as a text error page sent with
            // status 200, is deleted and treated as a failed download.
            if (!tempFile.isValidMidiFile()) {
                tempFile.delete()
                return null
            }
            // renameTo can fail, for example across file systems. In that case the bytes are
            // copied over the target and the temp file is removed.
            if (!tempFile.renameTo(target)) {
                tempFile.copyTo(target, overwrite = true)
                tempFile.delete()
            }
            target.absolutePath
        } catch (_: Exception) {
            null
        }
    }

    /** 校验文件是否以 MIDI 文件头 "MThd" 开始 */
    private fun File.isValidMidiFile(): Boolean {
        // Fourteen bytes is the size of a standard MIDI header chunk: the 4-byte tag, a 4-byte
        // length and 6 bytes of data. Only the tag is compared.
        if (!isFile || length() < 14) return false
        return try {
            FileInputStream(this).use { input ->
                val header = ByteArray(4)
                // A read that returns fewer than 4 bytes counts as invalid.
                input.read(header) == 4 && header.contentEquals("MThd".toByteArray())
            }
        } catch (_: Exception) {
            false
        }
    }

    private fun startLearnMode(activity: Activity, midiPath: String, songName: String): Boolean {
        return try {
            // The meta object is built by reflection through its no-arg constructor, and its
            // public fields name and difficultyLevel are set, the latter to 2. A missing class,
            // constructor or field, or a meta that is not Serializable, throws and yields false.
            val metaClass = Class.forName(SONG_META_CLASS)
            val songMeta = metaClass.getDeclaredConstructor().newInstance()
            metaClass.getField("name").set(songMeta, songName)
            metaClass.getField("difficultyLevel").setInt(songMeta, 2)
            val intent = Intent(activity, Class.forName(LEARN_MODE_CLASS)).apply {
                putExtra(EXTRA_MIDI_FILE, midiPath)
                putExtra(EXTRA_SONG_META, songMeta as Serializable)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            activity.startActivity(intent)
            true
        } catch (_: Exception) {
            false
        }
    }

    private fun startActivityByName(
        activity: Activity,
        className: String,
        flags: Int,
        configure: (Intent) -> Unit = {},
    ): Boolean {
        return try {
            // configure runs after the flags are set, so callers can add extras. If Class.forName
            // fails or no activity matches, the exception is caught and false is returned.
            val intent = Intent(activity, Class.forName(className)).apply {
                this.flags = flags
                configure(this)
            }
            activity.startActivity(intent)
            true
        } catch (_: Exception) {
            false
        }
    }

    private fun showToast(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
