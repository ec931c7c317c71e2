/*
 * Shows a finished game's score, the best score and a level icon. Two buttons each dismiss the
 * popup and then call onRetry or onClose on the ResultListener. The level is passed in ready-made,
 * and Level.fromScore maps a Float score to one of its five values.
 */
package com.elvivan.module.pianotiles.dialog

import android.content.Context
import androidx.annotation.DrawableRes
import com.elvivan.module.pianotiles.R
import com.elvivan.module.pianotiles.databinding.PianotilesDialogResultBinding
import com.lxj.xpopup.core.CenterPopupView

class PianoResultDialog(
    context: Context,
    private val score: Int,
    private val highScore: Int,
    private val level: Level,
    private val listener: ResultListener,
) : CenterPopupView(context) {

    interface ResultListener {
        fun onRetry()
        fun onClose()
    }

    override fun onCreate() {
        super.onCreate()
        val binding = PianotilesDialogResultBinding.bind(popupImplView)
        // The image comes from the iconRes of the Level the caller chose, not from score.
        binding.resultLevel.setImageResource(level.iconRes)
        binding.resultScore.text = score.toString()
        binding.resultHighScore.text =
            context.getString(R.string.pianotiles_result_high_score, highScore)
        binding.resultAgain.setOnClickListener { dismissWith { listener.onRetry() } }
        binding.resultHome.setOnClickListener { dismissWith { listener.onClose() } }
    }

    override fun getImplLayoutId(): Int = R.layout.pianotiles_dialog_result

    enum class Level(@DrawableRes val iconRes: Int) {
        A(R.mipmap.ic_piano_game_result_level_a),
        B(R.mipmap.ic_piano_game_result_level_b),
        C(R.mipmap.ic_piano_game_result_level_c),
        D(R.mipmap.ic_piano_game_result_level_d),
        E(R.mipmap.ic_piano_game_result_level_e);

        companion object {
            /**
             * Every bound uses strictly greater-than: 92 gives B, 92.5 gives A, 60 gives E, and
             * anything at or below 60, including negative scores, gives E.
             */
            fun fromScore(score: Float): Level = when {
                score > 92 -> A
                score > 85 -> B
                score > 70 -> C
                score > 60 -> D
                else -> E
            }
        }
    }
}
