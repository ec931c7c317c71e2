/*
 * Shows a centered menu for the learn-mode screen that mixes saved settings with calls into the
 * owning LearnModeActivity. onCreate finds each control and sets it from the "settings"
 * preferences before attaching its listener. Switch changes are saved at once, and some are also
 * passed to the activity. The key-count stepper does not save anything itself: it asks the
 * activity to change the count, then rereads the stored value for its title. The remaining rows
 * dismiss the popup and either send a menu action or open the preference screen.
 */
package com.fendavo.app.popup

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.elvivan.module.common.popup.BaseCenterPopup
import com.fendavo.app.BaseInstrumentActivity
import com.fendavo.app.R
import com.fendavo.app.learn.LearnModeActivity
import com.fendavo.app.settings.PreferenceSettings
import com.fendavo.app.ui.AddAndSubPreference
import com.fendavo.app.ui.SwitchPreference

class LearnModeMenuPopup(context: Context, private val activity: LearnModeActivity) : BaseCenterPopup(context) {
    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    private lateinit var keyCountView: AddAndSubPreference
    private lateinit var lockSwitch: SwitchPreference
    private lateinit var shakeSwitch: SwitchPreference
    private lateinit var sheetScrollSwitch: SwitchPreference
    private lateinit var assistLineSwitch: SwitchPreference

    companion object {
        private const val KEY_LM_KEYS_NUMBER = "LM_KEYSNUMBER"
        private const val KEY_SHEET_KEYBOARD_LOCK = "sheet_keyboard_lock"
        private const val KEY_LM_KEYBOARD_LOCK = "lm_keyboard_lock"
        private const val KEY_VIBRATOR_STATE = "VIBRATOR_STATE"
        private const val KEY_SHEET_VER_SCROLL = "sheet_ver_scroll"
        private const val KEY_ASSIST_LINE = "menu_show_assist_line"

        private fun getActivity(popup: LearnModeMenuPopup) = popup.activity

        private fun refreshKeyCountTitle(popup: LearnModeMenuPopup) = popup.updateKeyCountTitle()

        private fun onChooseLabelClick(popup: LearnModeMenuPopup, v: View) {
            popup.activity.onMenuAction(6)
            popup.dismiss()
        }

        /**
         * Dismisses first, then starts PreferenceSettings with the activity as the Intent's
         * context.
         */
        private fun onSettingsClick(popup: LearnModeMenuPopup, v: View) {
            popup.dismiss()
            popup.activity.startActivity(Intent(popup.activity, PreferenceSettings::class.java))
        }

        private fun saveAssistLine(popup: LearnModeMenuPopup, preference: SwitchPreference, isChecked: Boolean) {
            popup.preferences.edit().putBoolean(KEY_ASSIST_LINE, isChecked).apply()
            popup.activity.setPracticeAssistLine(isChecked)
        }

        private fun saveLockSwitch(popup: LearnModeMenuPopup, lockKey: String, preference: SwitchPreference, isChecked: Boolean) {
            popup.preferences.edit().putBoolean(lockKey, isChecked).apply()
            // The new lock state is passed unchanged to setNavigatorVisible, so a checked switch
            // calls it with true.
            popup.activity.setNavigatorVisible(isChecked)
        }

        private fun saveVibratorState(popup: LearnModeMenuPopup, preference: SwitchPreference, isChecked: Boolean) {
            popup.preferences.edit().putBoolean(KEY_VIBRATOR_STATE, isChecked).apply()
        }

        private fun saveSheetScrollState(popup: LearnModeMenuPopup, preference: SwitchPreference, isChecked: Boolean) {
            popup.preferences.edit().putBoolean(KEY_SHEET_VER_SCROLL, isChecked).apply()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_learn_mode_menu

    override fun onCreate() {
        super.onCreate()
        setupKeyCountView()
        setupLockSwitch()
        setupShakeSwitch()
        setupSheetScrollSwitch()
        setupAssistLineSwitch()
        setupChooseLabel()
        setupSettingsButton()
    }

    private fun setupKeyCountView() {
        keyCountView = findViewById<AddAndSubPreference>(R.id.control_key_num)
        updateKeyCountTitle()
        keyCountView.setAddAndSubClickListener(object : AddAndSubPreference.AddAndSubClickListener {
            override fun onSubClick() {
                // Each step defers to the activity's changeKeyNumber and then rereads
                // LM_KEYSNUMBER. The title therefore shows whatever the activity stored, or the
                // default key count if nothing is saved.
                getActivity(this@LearnModeMenuPopup).changeKeyNumber(-1)
                refreshKeyCountTitle(this@LearnModeMenuPopup)
            }
            override fun onAddClick() {
                getActivity(this@LearnModeMenuPopup).changeKeyNumber(1)
                refreshKeyCountTitle(this@LearnModeMenuPopup)
            }
        })
    }

    private fun setupLockSwitch() {
        lockSwitch = findViewById<SwitchPreference>(R.id.menu_is_lock)
        // Sheet mode and plain learn mode keep separate lock flags. The key is chosen once here,
        // so all later toggles in this popup write to the key picked when it was created.
        val lockKey = if (activity.isSheetMode()) KEY_SHEET_KEYBOARD_LOCK else KEY_LM_KEYBOARD_LOCK
        lockSwitch.setChecked(preferences.getBoolean(lockKey, false))
        lockSwitch.setOnSwitchChangeListener { _, isChecked -> saveLockSwitch(this, lockKey, lockSwitch, isChecked) }
    }

    private fun setupShakeSwitch() {
        shakeSwitch = findViewById<SwitchPreference>(R.id.menu_is_shake)
        // VIBRATOR_STATE is the same key, in the same "settings" file, that KeyboardModePopup
        // uses, so both popups share the shake setting.
        shakeSwitch.setChecked(preferences.getBoolean(KEY_VIBRATOR_STATE, false))
        shakeSwitch.setOnSwitchChangeListener { _, isChecked -> saveVibratorState(this, shakeSwitch, isChecked) }
    }

    private fun setupSheetScrollSwitch() {
        sheetScrollSwitch = findViewById<SwitchPreference>(R.id.menu_sheet_ver_scroll)
        sheetScrollSwitch.setChecked(preferences.getBoolean(KEY_SHEET_VER_SCROLL, false))
        sheetScrollSwitch.setOnSwitchChangeListener { _, isChecked -> saveSheetScrollState(this, sheetScrollSwitch, isChecked) }
    }

    private fun setupAssistLineSwitch() {
        assistLineSwitch = findViewById<SwitchPreference>(R.id.menu_assist_line)
        // The assist line defaults to on, while the other switches default to off. Its handler
        // both saves the value and applies it to the activity through setPracticeAssistLine.
        assistLineSwitch.setChecked(preferences.getBoolean(KEY_ASSIST_LINE, true))
        assistLineSwitch.setOnSwitchChangeListener { _, isChecked -> saveAssistLine(this, assistLineSwitch, isChecked) }
    }

    private fun setupChooseLabel() {
        findViewById<LinearLayout>(R.id.menu_choose_label).setOnClickListener { onChooseLabelClick(this, it) }
    }

    private fun setupSettingsButton() {
        findViewById<LinearLayout>(R.id.menu_setting).setOnClickListener { onSettingsClick(this, it) }
    }

    /**
     * Uses the same default as the activity helper, so an unset count shows the instrument's
     * default number of keys. It touches keyCountView, so it must run only after setupKeyCountView
     * has assigned it.
     */
    private fun updateKeyCountTitle() {
        val currentKeyCount = preferences.getInt(KEY_LM_KEYS_NUMBER, BaseInstrumentActivity.getDefaultKeysNumber(context))
        keyCountView.setTitle(context.getString(R.string.keys_num) + " : " + currentKeyCount)
    }
}
