/*
 * Wraps a TXVodPlayer in a status machine of its own, so a caller can load a url without playing
 * it and start playback later. Playback starts either at once or when the player reports it is
 * prepared. play and playUrl store the url, apply the held render, loop and mute settings, and
 * restart loading. resume either resumes in place, restarts the url, or records a pending start.
 * onPlayEvent receives the player's callbacks, passes each event code to the listener, advances
 * the status and carries out any pending start. stop detaches and drops the player; getDuration
 * and isPlaying must not be called after it.
 */
package com.elvivan.lib_common_new.widget.video

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * 视频播放类， 内部封装了腾讯播放器TXVodPlayer
 */
class TXVodPlayerWrapper(context: Context) : ITXVodPlayListener {
    /**
     * Set once in init and nulled only by stop, after which every null-safe call here does
     * nothing.
     */
    private var vodPlayer: TXVodPlayer? = null
    private var url: String? = null
    /**
     * Kept by this class, not read back from the player; pause, resume, stop, play, playUrl and
     * the PREPARED and END events change it.
     */
    private var status: PlayerStatus =
        PlayerStatus.TX_VIDEO_PLAYER_STATUS_UNLOAD
    private var listener: PlayStateListener? = null

    private var renderMode: Int = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION

    private var loop: Boolean = true
    private var mute: Boolean = false

    /**
     * A resume request made before the media is prepared; the next PREPARED event consumes it, and
     * play or playUrl clear it.
     */
    private var startOnPrepare: Boolean = false

    init {
        vodPlayer = TXVodPlayer(context)
        val txPlayConfig = TXVodPlayConfig()
        txPlayConfig.maxBufferSize = 1f
        vodPlayer!!.config = txPlayConfig
        // Routes the player's events to onPlayEvent; stop unregisters it.
        vodPlayer!!.setVodListener(this@TXVodPlayerWrapper)
        status = PlayerStatus.TX_VIDEO_PLAYER_STATUS_UNLOAD
        renderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION
        loop = true
    }

    /**
     * Precondition: the player is still held, because stop nulls it and the !! would throw.
     */
    fun getDuration(): Float {
        return vodPlayer!!.duration
    }

    fun getUrl(): String? {
        return url
    }


    fun getVodPlayer(): TXVodPlayer? {
        return vodPlayer
    }

    /**
     * Same precondition as getDuration: only valid before stop.
     */
    fun isPlaying(): Boolean {
        return vodPlayer!!.isPlaying
    }

    /**
     * 无论哪种状态下都可以执行pause操作
     */
    fun pause() {
        vodPlayer?.pause()
        // Status becomes PAUSED even with nothing loaded, so a later PREPARED event keeps playback
        // paused and drops any pending start.
        setStatus(PlayerStatus.TX_VIDEO_PLAYER_STATUS_PAUSED)
    }


    /**
     * Every change made through here is logged; play and playUrl assign status directly, without
     * logging.
     */
    private fun setStatus(status: PlayerStatus) {
        this.status = status
        LogUtils.d(" [playerStatusChanged] mVodPlayer?${vodPlayer?.hashCode()} mStatus ${this.status}")
    }


    /**
     * url重置, 状态重置, 不自动播放
     */
    fun play(url: String?) {
        this.url = url
        this.status = PlayerStatus.TX_VIDEO_PLAYER_STATUS_UNLOAD
        // Clearing the flag keeps a resume aimed at the previous url from auto-starting the new
        // one.
        startOnPrepare = false
        vodPlayer?.apply {
            // Render mode, loop and mute from the fields are applied only here, so their setters
            // affect the next play or playUrl, not the current stream.
            setRenderMode(renderMode)
            setLoop(loop)
            setMute(mute)
            stopPlay(true)
            // The player loads and reports PREPARED, then waits for resume.
            setAutoPlay(false)
            startVodPlay(this@TXVodPlayerWrapper.url)
        }

    }


    /**
     * 未准备好时记录startOnPrepare, 等prepare后再播放
     */
    fun resume() {
        LogUtils.d(
            "[" + "resumePlay" + "] , startOnPrepare， ${startOnPrepare}" + " mVodPlayer? ${vodPlayer?.hashCode()} url $url"
        )

        // PREPARED or PAUSED resumes in place. STOPPED restarts url with auto-play only while a
        // player is still held, since stop() releases it and the status then stays STOPPED. Any other
        // state (UNLOAD, LOADING, PLAYING, ENDED) only records the request for the next PREPARED
        // event.
        if (status == PlayerStatus.TX_VIDEO_PLAYER_STATUS_STOPPED) {
            vodPlayer?.let {
                it.setAutoPlay(true)
                it.startVodPlay(url)
                setStatus(PlayerStatus.TX_VIDEO_PLAYER_STATUS_PLAYING)
            }
        } else if (status == PlayerStatus.TX_VIDEO_PLAYER_STATUS_PREPARED || status == PlayerStatus.TX_VIDEO_PLAYER_STATUS_PAUSED) {
            vodPlayer?.resume()
            setStatus(PlayerStatus.TX_VIDEO_PLAYER_STATUS_PLAYING)
        } else {
            // Example: play(url) then resume() before loading ends finds UNLOAD, so only the flag
            // is set and the PREPARED event later calls resume.
            startOnPrepare = true
        }
    }


    fun seek(time: Int) {
        vodPlayer?.seek(time)
    }

    /**
     * Stored only; takes effect at the next play or playUrl.
     */
    fun setLoop(loop: Boolean) {
        this.loop = loop
    }

    fun setMute(mute: Boolean) {
        this.mute = mute
    }

    fun setPlayerView(videoPlayer: TXCloudVideoView) {
        vodPlayer?.setPlayerView(videoPlayer)
    }

    /**
     * RENDER_MODE_FULL_FILL_SCREEN(0), RENDER_MODE_ADJUST_RESOLUTION(1)
     */

    fun setRenderMode(mode: Int) {
        this.renderMode = mode
    }

    /**
     * RENDER_MODE_FULL_FILL_SCREEN(0), RENDER_MODE_ADJUST_RESOLUTION(1)
     */

    fun setRenderMode(mode: Boolean) {
        // true selects full fill, false selects adjust resolution.
        this.renderMode =
            if (!mode) TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION else TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN
    }

    fun setListener(listener: PlayStateListener?) {
        this.listener = listener
    }

    override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
        // The listener receives every raw event code before this class handles it.
        listener?.onPlayStateChanged(event)
        when (event) {
            TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> {
                // A pause made during loading wins: the pending start is dropped and status stays
                // PAUSED.
                if (status == PlayerStatus.TX_VIDEO_PLAYER_STATUS_PAUSED) {
                    startOnPrepare = false
                } else {
                    setStatus(PlayerStatus.TX_VIDEO_PLAYER_STATUS_PREPARED)
                    LogUtils.d(
                        "[" + "onPlayEvent" + "] , startOnPrepare，" + startOnPrepare + "，mVodPlayer ${vodPlayer?.hashCode() ?: 0}" + " mUrl ${url}"
                    )
                    if (startOnPrepare) {
                        vodPlayer?.resume()
                        startOnPrepare = false
                        setStatus(PlayerStatus.TX_VIDEO_PLAYER_STATUS_PLAYING)
                    }
                }

            }

            TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                LogUtils.d("[" + "onPlayEvent" + "] ," + " PLAY_EVT_PLAY_BEGIN，${vodPlayer?.hashCode() ?: 0},url " + url)

            }

            TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                listener?.onProgress(param)
            }

            TXLiveConstants.PLAY_EVT_PLAY_END -> {
                // After ENDED, resume only records a pending start.
                setStatus(PlayerStatus.TX_VIDEO_PLAYER_STATUS_ENDED)
            }
        }
    }


    /**
     * url重置, 状态重置, 可指定是否自动播放
     */
    fun playUrl(url: String?, autoPlay: Boolean = true) {
        this.url = url
        this.status = PlayerStatus.TX_VIDEO_PLAYER_STATUS_UNLOAD
        startOnPrepare = false
        // Same steps as play, except that autoPlay decides whether the player starts on its own
        // once loaded.
        vodPlayer?.apply {
            setRenderMode(renderMode)
            setLoop(loop)
            setMute(mute)
            stopPlay(true)
            setAutoPlay(autoPlay)
            startVodPlay(this@TXVodPlayerWrapper.url)
        }

    }

    override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {
    }

    fun stop() {
        // The listener is removed before stopPlay, so no further events reach onPlayEvent; with
        // the player dropped, later play, playUrl and resume do nothing.
        vodPlayer?.setVodListener(null)
        vodPlayer?.stopPlay(true)
        setStatus(PlayerStatus.TX_VIDEO_PLAYER_STATUS_STOPPED)
        vodPlayer = null
    }


    enum class PlayerStatus {
        TX_VIDEO_PLAYER_STATUS_UNLOAD,
        TX_VIDEO_PLAYER_STATUS_PREPARED,
        TX_VIDEO_PLAYER_STATUS_LOADING,
        TX_VIDEO_PLAYER_STATUS_PLAYING,
        TX_VIDEO_PLAYER_STATUS_PAUSED,
        TX_VIDEO_PLAYER_STATUS_ENDED,
        TX_VIDEO_PLAYER_STATUS_STOPPED;
    }

    /**
     * Receives raw TXLiveConstants event codes and the progress event's bundle.
     */
    interface PlayStateListener {
        fun onPlayStateChanged(status: Int)
        fun onProgress(bundle: Bundle?)
    }
}
