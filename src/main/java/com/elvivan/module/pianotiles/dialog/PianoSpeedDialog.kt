/*
 * Lets the player pick one of five speeds, 1 to 5, with the speed passed in highlighted. Tapping a
 * speed dismisses the popup and reports the choice through onSpeedSelected, while a dismissal
 * without a tap reports onCancel instead. The speedChosen flag links the click path to onDismiss.
 */
package com.elvivan.module.pianotiles.dialog

import android.content.Context
import com.elvivan.module.pianotiles.R
import com.elvivan.module.pianotiles.databinding.PianotilesDialogSpeedBinding
import com.lxj.xpopup.core.CenterPopupView

class PianoSpeedDialog(
    context: Context,
    private val selectedSpeed: Int,
    private val listener: SpeedListener,
) : CenterPopupView(context) {

    interface SpeedListener {
        fun onSpeedSelected(speed: Int)
        fun onCancel()
    }

    /**
     * Starts false and becomes true only in confirmSpeed; nothing resets it for the life of this
     * popup.
     */
    private var speedChosen = false

    override fun onCreate() {
        super.onCreate()
        val binding = PianotilesDialogSpeedBinding.bind(popupImplView)
        val items = listOf(
            binding.speed1,
            binding.speed2,
            binding.speed3,
            binding.speed4,
            binding.speed5,
        )
        items.forEachIndexed { index, view ->
            val speed = index + 1
            view.setBackgroundResource(
                if (speed == selectedSpeed) R.drawable.ic_piano_game_difficulty_selected
                else R.drawable.ic_piano_game_difficulty_unselected
            )
            view.setOnClickListener { confirmSpeed(speed) }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (!speedChosen) {
            listener.onCancel()
        }
    }

    private fun confirmSpeed(speed: Int) {
        // Set before dismissWith is called, so a later onDismiss call does not also report onCancel.
        speedChosen = true
        dismissWith { listener.onSpeedSelected(speed) }
    }

    override fun getImplLayoutId(): Int = R.layout.pianotiles_dialog_speed
}
