/*
 * Shows a centered settings popup for the keyboard with a key-count stepper and four on/off
 * switches. Each control is saved in the "settings" SharedPreferences under its own key. A
 * settings row closes the popup and asks the MainWindow to open its settings. onCreate sets each
 * control from its stored value. Switch changes are written at once, and each stepper click reads
 * the stored count, changes it and writes it back.
 */
package com.fendavo.app.popup

import android.content.Context
import android.view.View
import com.elvivan.module.common.popup.BaseCenterPopup
import com.fendavo.app.BaseInstrumentActivity
import com.fendavo.app.R
import com.fendavo.app.keyboard.MainWindow
import com.fendavo.app.ui.AddAndSubPreference
import com.fendavo.app.ui.SwitchPreference

class KeyboardModePopup(context: Context, private val mainWindow: MainWindow) : BaseCenterPopup(context) {
    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    private lateinit var keyCountView: AddAndSubPreference

    companion object {
        private const val KEY_KEYS_NUMBER = "KEYSNUMBER"
        private const val KEY_REVERB = "reverb"
        private const val KEY_SUSTAIN = "fd_on"
        private const val KEY_VIBRATOR_STATE = "VIBRATOR_STATE"
        private const val KEY_KEYBOARD_LOCK = "keyboard_lock"
        private const val MIN_KEYS = 6
        private const val MAX_KEYS = 52

        private fun onSettingsClick(popup: KeyboardModePopup, v: View) {
            popup.dismiss()
            popup.mainWindow.openSettings()
        }

        private fun saveSwitch(popup: KeyboardModePopup, key: String, preference: SwitchPreference, checked: Boolean) {
            popup.preferences.edit().putBoolean(key, checked).apply()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_keyboard_mode

    override fun onCreate() {
        super.onCreate()
        setupKeyCountView()
        bindSwitch(findViewById<SwitchPreference>(R.id.menu_open_reverb), KEY_REVERB, true)
        bindSwitch(findViewById<SwitchPreference>(R.id.menu_open_sustain), KEY_SUSTAIN, true)
        bindSwitch(findViewById<SwitchPreference>(R.id.menu_is_shake), KEY_VIBRATOR_STATE, false)
        bindSwitch(findViewById<SwitchPreference>(R.id.menu_is_lock), KEY_KEYBOARD_LOCK, false)
        setupSettingsButton()
    }

    /**
     * Reads the stored count, or the activity default when none is saved, adds the step and clamps
     * the result to 6..52. For example, at 52 a +1 step gives 52 again, so nothing is written and
     * the title is left as it is.
     */
    private fun changeKeyCount(delta: Int) {
        val current = preferences.getInt(KEY_KEYS_NUMBER, getDefaultKeyCount())
        val newCount = (current + delta).coerceIn(MIN_KEYS, MAX_KEYS)
        if (newCount == current) return
        preferences.edit().putInt(KEY_KEYS_NUMBER, newCount).apply()
        updateKeyCountTitle(newCount)
    }

    private fun setupKeyCountView() {
        keyCountView = findViewById<AddAndSubPreference>(R.id.control_key_num)
        updateKeyCountTitle()
        keyCountView.setAddAndSubClickListener(object : AddAndSubPreference.AddAndSubClickListener {
            override fun onSubClick() = changeKeyCount(-1)
            override fun onAddClick() = changeKeyCount(1)
        })
    }

    private fun setupSettingsButton() {
        findViewById<View>(R.id.menu_setting).setOnClickListener { onSettingsClick(this, it) }
    }

    /**
     * Shows the stored flag, or defaultValue when the key is absent, before the listener is
     * attached, so setting the first state cannot trigger a save through this listener.
     */
    private fun bindSwitch(preference: SwitchPreference, key: String, defaultValue: Boolean) {
        preference.setChecked(preferences.getBoolean(key, defaultValue))
        preference.setOnSwitchChangeListener { _, checked -> saveSwitch(this, key, preference, checked) }
    }

    private fun getDefaultKeyCount(): Int = BaseInstrumentActivity.getDefaultKeysNumber(context)

    /**
     * The default argument rereads the stored count, so callers without a value still show the
     * saved number, while changeKeyCount passes the count it just wrote. keyCountView must already
     * be assigned by setupKeyCountView, or the lateinit access throws.
     */
    fun updateKeyCountTitle(currentKeyCount: Int = preferences.getInt(KEY_KEYS_NUMBER, getDefaultKeyCount())) {
        keyCountView.setTitle(context.getString(R.string.keyboard_mode_key_count) + " : " + currentKeyCount)
    }
}
