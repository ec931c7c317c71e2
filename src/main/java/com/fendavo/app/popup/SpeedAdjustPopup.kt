/*
 * Maps SeekBar progress 0 to 100 onto speeds 0.00 to 1.00, with min, max and current values shown
 * to two decimals. The bar starts at initialSpeed rounded to the nearest hundredth, and every
 * user-driven progress change updates the label and reports the speed, not only when the drag
 * ends.
 */
package com.fendavo.app.popup

import android.content.Context
import android.widget.SeekBar
import android.widget.TextView
import com.elvivan.module.common.popup.BaseCenterPopup
import com.fendavo.app.R
import java.util.Locale

/**
 * Popup for adjusting playback speed via SeekBar.
 */
class SpeedAdjustPopup(
    context: Context,
    private val initialSpeed: Float,
    private val onSpeedChanged: OnSpeedChangedListener
) : BaseCenterPopup(context) {

    fun interface OnSpeedChangedListener {
        fun onSpeedChanged(speed: Float)
    }

    override fun getImplLayoutId(): Int = R.layout.popup_speed_adjust

    override fun onCreate() {
        super.onCreate()

        val minText = findViewById<TextView>(R.id.popup_speed_min)
        val maxText = findViewById<TextView>(R.id.popup_speed_max)
        val valueText = findViewById<TextView>(R.id.popup_speed_current)
        val seekBar = findViewById<SeekBar>(R.id.popup_speed_seek)

        minText.text = formatSpeed(0f)
        maxText.text = formatSpeed(1f)
        valueText.text = formatSpeed(initialSpeed)

        seekBar.max = 100
        // Adding 0.5 before truncating rounds to the nearest step: 0.376 gives 37.6 + 0.5 = 38.1,
        // so progress 38.
        seekBar.progress = (initialSpeed * 100f + 0.5f).toInt()

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Ignores programmatic progress changes so only user input reaches the listener.
                if (!fromUser) return
                val speed = progress / 100f
                valueText.text = formatSpeed(speed)
                onSpeedChanged.onSpeedChanged(speed)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
        })
    }

    /**
     * Locale.US keeps a dot separator, so 0.5 shows as 0.50 whatever the device locale.
     */
    private fun formatSpeed(speed: Float): String = String.format(Locale.US, "%.2f", speed)
}
