package com.elvivan.module.auth.widget.dialog

import android.content.Context
import com.elvivan.lib_common_new.widget.video.TXVodPlayerWrapper
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.CsXpopupRetainFaceVideoBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * The retain popup shown when the VIP remind is closed: it plays the material's video; open VIP
 * (allowUse) or close (allowSave), each hook deciding whether the popup dismisses.
 */
class CSRetainFaceVideoXPopup(context: Context) : CenterPopupView(context) {

    interface RetainViewListener {
        fun allowUse(): Boolean

        fun allowSave(): Boolean
    }

    private var binding: CsXpopupRetainFaceVideoBinding? = null

    private var listener: RetainViewListener? = null

    private var cover: String? = null
    private var videoUrl: String? = null

    override fun getImplLayoutId() = R.layout.cs_xpopup_retain_face_video

    override fun onCreate() {
        super.onCreate()
        val bd = CsXpopupRetainFaceVideoBinding.bind(popupImplView)
        binding = bd
        bd.startVip.setOnClickListener { if (listener?.allowUse() == true) dismiss() }
        bd.xpopupClose.setOnClickListener { if (listener?.allowSave() == true) dismiss() }
    }

    /** releaseVideo drops the player on each dismiss, so every show gets a new one. */
    override fun onShow() {
        super.onShow()
        binding?.videoPlayer?.apply {
            setTXVodPlayer(TXVodPlayerWrapper(context))
            setLoop(true)
            setThumb(cover)
            prepare(videoUrl)
        }
    }

    /** Set before each show; the video is prepared when the popup shows. */
    fun setVideoInfo(cover: String?, videoUrl: String?) {
        this.cover = cover
        this.videoUrl = videoUrl
    }

    fun releaseVideo() {
        binding?.videoPlayer?.release()
    }

    fun setOnRetainViewClickListener(listener: RetainViewListener?) {
        this.listener = listener
    }
}
