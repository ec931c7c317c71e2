/*
 * Shows recording channels as tappable rows inflated from RecordChannelItemBean entries when the
 * popup is created, in list order. A tap reports that row's list position to onSelected, then
 * dismisses the popup.
 */
package com.fendavo.app.popup

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elvivan.module.common.bean.RecordChannelItemBean
import com.elvivan.module.common.popup.BaseCenterPopup
import com.fendavo.app.R

/**
 * Popup listing recording channels; reports the index of the chosen one.
 */
class RecordingChannelPopup(
    context: Context,
    private val items: List<RecordChannelItemBean>,
    private val onSelected: (Int) -> Unit
) : BaseCenterPopup(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_recording_channel

    override fun onCreate() {
        super.onCreate()

        val container = findViewById<LinearLayout>(R.id.recording_channel_list)
        val inflater = LayoutInflater.from(context)

        items.forEachIndexed { index, item ->
            val row = inflater.inflate(R.layout.item_recording_channel, container, false)
            // Icon and title come straight from the bean's resource ids, with no zero check on the
            // icon.
            row.findViewById<ImageView>(R.id.recording_channel_item_icon).setImageResource(item.iconRes)
            row.findViewById<TextView>(R.id.recording_channel_item_title).setText(item.titleRes)
            row.setOnClickListener {
                onSelected(index)
                dismiss()
            }
            container.addView(row)
        }
    }
}
