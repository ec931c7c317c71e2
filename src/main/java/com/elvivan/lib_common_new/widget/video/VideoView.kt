/*
 * Shows a cover image over a TXCloudVideoView and drives playback through a TXVodPlayerWrapper
 * that setTXVodPlayer supplies. Until that call, every playback method does nothing. Each start
 * method registers this view as the wrapper's listener. Each event code is passed on to an
 * optional lambda and then drives the cover: it fades out when playback begins and is restored on
 * prepare, on a resolution change or at the end. release stops the wrapper, destroys the video
 * view and drops every reference, so a new wrapper must be set before playing again.
 */
package com.elvivan.lib_common_new.widget.video

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.elvivan.module.common_new.databinding.CsBaseVideoViewBinding
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import me.charity.core.R
import me.charity.core.ext.loadImage

class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), TXVodPlayerWrapper.PlayStateListener {

    private var playStateChangedListener: ((state: Int) -> Unit)? = null

    /**
     * Null until setTXVodPlayer and again after release; calls through it are then no-ops.
     */
    private var playerWrapper: TXVodPlayerWrapper? = null

    private val binding = CsBaseVideoViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onPlayStateChanged(state: Int) {
        // The external lambda sees the event before the cover is updated.
        playStateChangedListener?.invoke(state)
        when (state) {
            TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                // 开始播放后淡出封面
                binding.thumbImage.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            binding.thumbImage.isVisible = false
                        }
                    })
            }

            TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION -> {
                // Cancelling the fade and removing its listener first stops onAnimationEnd from
                // hiding the cover right after it is restored.
                binding.thumbImage.animate().setListener(null).cancel()
                binding.thumbImage.isVisible = true
                binding.thumbImage.alpha = 1f
            }

            TXLiveConstants.PLAY_EVT_PLAY_END -> {
                //播放结束
                binding.thumbImage.animate().setListener(null).cancel()
                binding.thumbImage.isVisible = true
                binding.thumbImage.alpha = 1f
            }

            TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> {
                // 准备完成
                binding.thumbImage.animate().setListener(null).cancel()
                binding.thumbImage.isVisible = true
                binding.thumbImage.alpha = 1f
            }
        }
    }

    override fun onProgress(bundle: Bundle?) {

    }

    fun pause() {
        playerWrapper?.pause()

    }

    /**
     * Loads without auto-play, so the cover stays until resume leads to PLAY_BEGIN.
     */
    fun startPlay(url: String?) {
        playerWrapper?.apply {
            setListener(this@VideoView)
            play(url)
        }
    }

    fun resume() {
        playerWrapper?.resume()
    }

    fun setWhiteBackground() {
        binding.baseLayout.setBackgroundColor(
            resources.getColor(R.color.white)
        )
    }

    fun getDuration(): Float {

        // Returns 0f when no wrapper is set.
        return playerWrapper?.getDuration() ?: 0f
    }

    fun getTXVodPlayerWrapper(): TXVodPlayerWrapper? {
        return playerWrapper
    }

    fun getVodPlayer(): TXVodPlayer? {
        return playerWrapper?.getVodPlayer()
    }

    /**
     * Loads without playing, like startPlay, but through playUrl with autoPlay false.
     */
    fun prepare(currentPath: String?) {
        playerWrapper?.apply {
            setListener(this@VideoView)
            playUrl(currentPath, false)
        }
    }

    fun playUrl(url: String?, autoPlay: Boolean = true) {
        playerWrapper?.apply {
            setListener(this@VideoView)
            playUrl(url, autoPlay)
        }

    }


    fun onResume() {
        resume()
    }


    fun release() {
        playerWrapper?.apply {
            // The wrapper's stop drops its player, so this wrapper cannot play again and is
            // released together with this view.
            stop()
            setListener(null)
        }
        binding.videoPlayer.isVisible = false
        binding.videoPlayer.onDestroy()
        playStateChangedListener = null
        playerWrapper = null
    }

    fun setLoop(loop: Boolean) {
        playerWrapper?.setLoop(loop)

    }

    fun setMute(mute: Boolean) {
        playerWrapper?.setMute(mute)
    }

    fun setPlayStateChangedListener(listener: ((state: Int) -> Unit)? = null) {
        this.playStateChangedListener = listener
    }

    fun setRenderMode(mode: Int) {
        playerWrapper?.setRenderMode(mode)
    }

    fun setTXVodPlayer(txVodPlayerWrapper: TXVodPlayerWrapper) {
        // The player is bound to this view's video surface, and the surface is shown again after a
        // release hid it.
        playerWrapper = txVodPlayerWrapper
        binding.videoPlayer.isVisible = true
        playerWrapper?.setPlayerView(binding.videoPlayer)
    }

    fun setThumb(url: Any?) {
        binding.thumbImage.loadImage(url)
    }

    fun setThumbImageStyle(scaleType: ImageView.ScaleType) {
        binding.thumbImage.scaleType = scaleType
    }

    fun setbgColor(colorRes: Int) {
        // Takes a color value, not a resource id, unlike setWhiteBackground.
        binding.baseLayout.setBackgroundColor(colorRes)

    }

    fun setRenderMode(flag: Boolean) {
        // true selects full fill, false selects adjust resolution.
        playerWrapper?.setRenderMode(flag)
    }

    fun setThumb(resId: Int) {
        binding.thumbImage.setImageResource(resId)
    }


}
