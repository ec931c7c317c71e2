/*
 * Builds a centered popup whose rows are inflated at creation, one per OptionsItem in list order,
 * each with an optional icon and a title. Tapping a row passes that item's list position to
 * onSelected and then dismisses the popup, so the callback runs before dismissal.
 */
package com.fendavo.app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.elvivan.module.common.popup.BaseCenterPopup
import com.fendavo.app.R

/**
 * Centered popup listing selectable options; reports the index of the chosen one.
 */
class OptionsListPopup(
    context: Context,
    private val items: List<OptionsItem>,
    private val onSelected: (Int) -> Unit
) : BaseCenterPopup(context) {

    data class OptionsItem @JvmOverloads constructor(
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int = 0
    )

    override fun getImplLayoutId(): Int = R.layout.popup_options_list

    override fun onCreate() {
        super.onCreate()

        val container = findViewById<LinearLayout>(R.id.options_list_container)
        val inflater = LayoutInflater.from(context)

        // Each click listener captures its own index, so tapping the second row reports 1.
        items.forEachIndexed { index, item ->
            val itemView = inflater.inflate(R.layout.item_options_list, container, false)
            val icon = itemView.findViewById<ImageView>(R.id.options_list_item_icon)
            if (item.iconRes != 0) {
                icon.setImageResource(item.iconRes)
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }
            itemView.findViewById<TextView>(R.id.options_list_item_title).setText(item.titleRes)
            itemView.setOnClickListener {
                onSelected(index)
                dismiss()
            }
            container.addView(itemView)
        }
    }
}
