package me.charity.core.frame.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid: each item keeps half of the space on every side.
 */
class GridSpaceItemDecoration(context: Context, @DimenRes space: Int) : RecyclerView.ItemDecoration() {

    private val half = context.resources.getDimensionPixelSize(space) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(half, half, half, half)
    }
}
