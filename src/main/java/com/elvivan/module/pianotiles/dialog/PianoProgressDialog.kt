/*
 * Shows how far a song has got as a percentage, a filled bar and a bubble over the end of the
 * fill, with one button that dismisses the popup and then calls ProgressListener.onResume.
 * progress is treated as a 0 to 1 fraction, and the bar is sized inside post because its width is
 * known only after layout.
 */
package com.elvivan.module.pianotiles.dialog

import android.content.Context
import android.view.View
import com.elvivan.module.pianotiles.R
import com.elvivan.module.pianotiles.databinding.PianotilesDialogProgressBinding
import com.lxj.xpopup.core.CenterPopupView

class PianoProgressDialog(
    context: Context,
    private val progress: Float,
    private val listener: ProgressListener,
) : CenterPopupView(context) {

    interface ProgressListener {
        fun onResume()
    }

    override fun onCreate() {
        super.onCreate()
        val binding = PianotilesDialogProgressBinding.bind(popupImplView)
        // This truncates rather than rounds: a progress of 0.456 gives 45, and values above 1 or
        // below 0 are clamped to 100 or 0.
        val percent = (progress * 100).toInt().coerceIn(0, 100)
        binding.progressPercent.text =
            context.getString(R.string.pianotiles_progress_percent_format, percent)
        binding.progressPlay.setOnClickListener { dismissWith { listener.onResume() } }

        binding.progressBar.post {
            val barWidth = binding.progressBar.width
            // A width of zero means the bar has not been laid out yet. In that case neither the
            // fill nor the bubble is changed.
            if (barWidth <= 0) return@post

            val fillWidth = (barWidth * progress).toInt().coerceIn(0, barWidth)
            binding.progressFill.visibility = if (fillWidth > 0) View.VISIBLE else View.GONE
            val fillParams = binding.progressFill.layoutParams
            fillParams.width = fillWidth
            binding.progressFill.layoutParams = fillParams

            // Centre the bubble over the end of the fill, kept inside the root's width
            val centerX = (binding.root.width - barWidth) / 2f + fillWidth.toFloat()
            // With a root of 500 px, a bar of 400 px and a fill of 100 px, centerX is 50 + 100 =
            // 150. A 60 px bubble then sits at 120, clamped to the range 0 to 440. This placement
            // assumes the bar is centred in the root.
            val bubbleX = (centerX - binding.progressBubble.width / 2f).coerceIn(
                0f,
                (binding.root.width - binding.progressBubble.width).toFloat()
            )
            binding.progressBubble.translationX = bubbleX
            binding.progressBubble.visibility = View.VISIBLE
        }
    }

    override fun getImplLayoutId(): Int = R.layout.pianotiles_dialog_progress
}
