package audio

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes

/**
 * One shared player for a page's background sound: a raw resource played through MediaPlayer.
 * When the resource can't be opened there is no player and nothing plays.
 */
class AudioPlayer private constructor() {
    private var player: MediaPlayer? = null
    private var autoRelease = true

    fun setDataSource(context: Context, @RawRes resId: Int) {
        release()
        player = try {
            MediaPlayer().apply {
                context.resources.openRawResourceFd(resId).use { setDataSource(it.fileDescriptor, it.startOffset, it.length) }
                setOnCompletionListener { if (autoRelease) this@AudioPlayer.release() }
            }
        } catch (e: Exception) {
            null
        }
    }

    fun setVolume(left: Float, right: Float) {
        player?.setVolume(left, right)
    }

    fun prepare() {
        try {
            player?.prepare()
        } catch (e: Exception) {
            release()
        }
    }

    /** Whether the player is released once the sound has played through. */
    fun setAutoRelease(autoRelease: Boolean) {
        this.autoRelease = autoRelease
    }

    fun getMediaPlayer(): MediaPlayer? = player

    fun pause() {
        player?.takeIf { it.isPlaying }?.pause()
    }

    fun resume() {
        player?.takeUnless { it.isPlaying }?.start()
    }

    fun release() {
        player?.release()
        player = null
    }

    companion object {
        private val shared by lazy { AudioPlayer() }

        @JvmStatic
        fun getInstance() = shared
    }
}
