/*
 * Asks for a recording name in an EditText prefilled with defaultName, with an optional title
 * override when titleRes is nonzero. Confirm only records a trimmed, non-blank name and dismisses.
 * The outcome is reported from onDismiss: onConfirm with that name if confirm succeeded, otherwise
 * onCancel, so any other way of closing counts as a cancel.
 */
package com.fendavo.app.popup

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import com.elvivan.module.common.popup.BaseCenterPopup
import com.fendavo.app.R

/**
 * Popup for entering a recording name; the result is delivered once the popup is dismissed.
 */
class SaveRecordingPopup @JvmOverloads constructor(
    context: Context,
    private val defaultName: String,
    private val onConfirm: (String) -> Unit,
    private val onCancel: () -> Unit,
    @StringRes private val titleRes: Int = 0
) : BaseCenterPopup(context) {

    /**
     * Set only by the confirm button, before dismiss(), so onDismiss can tell confirm from cancel.
     */
    private var confirmed = false
    private var pendingName: String? = null

    override fun getImplLayoutId(): Int = R.layout.popup_save_recording

    override fun onCreate() {
        super.onCreate()

        if (titleRes != 0) {
            findViewById<TextView>(R.id.save_recording_title).setText(titleRes)
        }
        val nameEdit = findViewById<EditText>(R.id.save_recording_name_edit)
        nameEdit.setText(defaultName)
        // Puts the cursor after the prefilled text.
        nameEdit.setSelection(nameEdit.text?.length ?: 0)

        findViewById<View>(R.id.save_recording_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.save_recording_confirm).setOnClickListener {
            val name = nameEdit.text?.toString()?.trim().orEmpty()
            // A whitespace-only entry such as "  " trims to empty and keeps the popup open with no
            // callback.
            if (name.isEmpty()) return@setOnClickListener
            confirmed = true
            pendingName = name
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (confirmed) {
            onConfirm(pendingName.orEmpty())
        } else {
            onCancel()
        }
    }
}
