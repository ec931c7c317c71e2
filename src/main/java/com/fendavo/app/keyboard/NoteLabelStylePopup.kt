/*
 * Centered popup for choosing how note labels are drawn, saved as a string index under
 * DRAWLABELTYPE in the "settings" preferences. On creation it reads the stored index, checks the
 * matching radio button, and only then starts listening. A later change saves the new index,
 * notifies the listener and closes the popup. Two mapping functions convert between indices 0–4
 * and radio IDs, each sending unknown input to index 0.
 */
package com.fendavo.app.keyboard

import android.content.Context
import android.content.SharedPreferences
import android.widget.RadioGroup
import com.elvivan.module.common.popup.BaseCenterPopup
import com.fendavo.app.R

/**
 * 音符标签显示样式选择弹窗。
 * 0=C4, 1=Do, 2=123, 3=C, 4=不显示
 */
class NoteLabelStylePopup(context: Context, private val onLabelChanged: OnLabelChangedListener) :
    BaseCenterPopup(context) {

    /**
     * Same file and key that loadLabelType reads and the change listener writes.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    interface OnLabelChangedListener {
        fun onLabelSelected()
    }

    override fun getImplLayoutId(): Int = R.layout.popup_note_label_style

    override fun onCreate() {
        super.onCreate()
        val group = findViewById<RadioGroup>(R.id.note_label_group)
        val currentType = loadLabelType()
        group.check(labelIdForIndex(currentType))

        // Attached after group.check, so setting the initial selection neither saves, notifies nor
        // dismisses.
        group.setOnCheckedChangeListener { _, checkedId ->
            val type = labelIndexForId(checkedId)
            prefs.edit().putString(LABEL_TYPE_KEY, type.toString()).apply()
            onLabelChanged.onLabelSelected()
            dismiss()
        }
    }

    private fun loadLabelType(): Int {
        return try {
            // A missing key gives "0" and a non-numeric string gives null, so both fall back to
            // index 0.
            prefs.getString(LABEL_TYPE_KEY, "0")?.toIntOrNull() ?: 0
        } catch (e: ClassCastException) {
            // 值以 int 存储时改存为字符串
            val old = prefs.getInt(LABEL_TYPE_KEY, 0)
            // Rewrites the key as a string so later reads take the getString path.
            prefs.edit().putString(LABEL_TYPE_KEY, old.toString()).apply()
            old
        }
    }

    private fun labelIndexForId(id: Int): Int {
        return when (id) {
            R.id.note_label_c4 -> 0
            R.id.note_label_do -> 1
            R.id.note_label_123 -> 2
            R.id.note_label_c -> 3
            R.id.note_label_disable -> 4
            else -> 0
        }
    }

    private fun labelIdForIndex(index: Int): Int {
        return when (index) {
            0 -> R.id.note_label_c4
            1 -> R.id.note_label_do
            2 -> R.id.note_label_123
            3 -> R.id.note_label_c
            4 -> R.id.note_label_disable
            else -> R.id.note_label_c4
        }
    }

    companion object {
        const val LABEL_TYPE_KEY = "DRAWLABELTYPE"
    }
}
