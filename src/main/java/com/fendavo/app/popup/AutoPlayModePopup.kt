/*
 * Shows a centered popup with a radio group for choosing one of three auto-play modes, stored as
 * an int (0, 1 or 2) in the "settings" SharedPreferences. onCreate reads the saved mode, checks
 * the matching button and then attaches the listener. When the user picks a button, onModeSelected
 * turns the view id back into an int, saves it, reports it to the optional callback and dismisses
 * the popup.
 */
package com.fendavo.app.popup

import android.content.Context
import android.content.SharedPreferences
import android.widget.RadioGroup
import com.elvivan.module.common.popup.BaseCenterPopup
import com.fendavo.app.R

class AutoPlayModePopup(
    context: Context,
    private val onModeChanged: ((Int) -> Unit)? = null
) : BaseCenterPopup(context) {

    companion object {
        private const val KEY_AUTOPLAY_MODE = "AUTOPLAY_S1"

        internal fun onModeSelected(popup: AutoPlayModePopup, preferences: SharedPreferences, group: RadioGroup, checkedId: Int) {
            val mode = popup.viewIdToMode(checkedId)
            preferences.edit().putInt(KEY_AUTOPLAY_MODE, mode).apply()
            popup.onModeChanged?.invoke(mode)
            popup.dismiss()
        }
    }

    /**
     * Any stored value other than 0, 1 or 2 falls back to the first button, so a bad saved int
     * still shows a checked choice.
     */
    private fun modeToViewId(mode: Int): Int = when (mode) {
        0 -> R.id.auto_play_mode_only_outside
        1 -> R.id.auto_play_mode_play_all
        2 -> R.id.auto_play_mode_disable
        else -> R.id.auto_play_mode_only_outside
    }

    private fun viewIdToMode(viewId: Int): Int = when (viewId) {
        R.id.auto_play_mode_only_outside -> 0
        R.id.auto_play_mode_play_all -> 1
        R.id.auto_play_mode_disable -> 2
        else -> 0
    }

    override fun getImplLayoutId() = R.layout.popup_auto_play_mode

    override fun onCreate() {
        super.onCreate()
        val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        val group = findViewById<RadioGroup>(R.id.auto_play_mode_group)
        val currentMode = preferences.getInt(KEY_AUTOPLAY_MODE, 0)
        // The button is checked before the listener is attached, so showing the saved mode does
        // not save it again or close the popup.
        group.check(modeToViewId(currentMode))
        group.setOnCheckedChangeListener { _, checkedId ->
            onModeSelected(this, preferences, group, checkedId)
        }
    }
}
