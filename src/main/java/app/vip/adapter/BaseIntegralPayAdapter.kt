/*
 * Base list adapter that tracks selection through each item's isSelected flag and moves it between
 * rows with targeted change notifications.
 */
package app.vip.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.vip.model.SelectableItem

abstract class BaseIntegralPayAdapter <E : SelectableItem, VH : BaseViewHolder>(
    @LayoutRes val layoutRes: Int
) : BaseQuickAdapter<E, VH>(layoutRes) {
    val selectedPackage get() = data.firstOrNull { it.isSelected }

    fun findSelectedIndex() = data.indexOfFirst {
        it.isSelected
    }

    /**
     * Clears the first selected row, then selects position. For example, with row 2 selected,
     * selecting 5 refreshes rows 2 and 5, while selecting 2 again does nothing.
     */
    fun selectPosition(position: Int) {
        val index = findSelectedIndex()

        if (index == position) return

        if (index != -1) {
            data[index].isSelected = false
            notifyItemChanged(index, 0)
        }
        data[position].isSelected = true
        notifyItemChanged(position, 1)
    }
}
