package me.charity.core.frame.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves a gap between the items of a list and paints it in a colour. orientation 0 puts the gap
 * left of each item but the first (horizontal lists), 1 puts it above (vertical lists).
 */
class SpacesItemDecoration(private val context: Context, private val orientation: Int) :
    RecyclerView.ItemDecoration() {

    private val paint = Paint()
    private var space = 0
    private var edge = 0
    private var end = 0

    fun setParam(@ColorRes color: Int, @DimenRes space: Int) {
        paint.color = ContextCompat.getColor(context, color)
        this.space = context.resources.getDimensionPixelSize(space)
    }

    /** The gap between items, and the space before the first item and after the last. */
    fun setParam(@ColorRes color: Int, @DimenRes edge: Int, @DimenRes space: Int, @DimenRes end: Int) {
        setParam(color, space)
        this.edge = context.resources.getDimensionPixelSize(edge)
        this.end = context.resources.getDimensionPixelSize(end)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == (parent.adapter?.itemCount ?: 0) - 1) if (orientation == RecyclerView.HORIZONTAL) outRect.right = end else outRect.bottom = end
        if (position <= 0) {
            if (position == 0) if (orientation == RecyclerView.HORIZONTAL) outRect.left = edge else outRect.top = edge
            return
        }
        if (orientation == RecyclerView.HORIZONTAL) outRect.left = space else outRect.top = space
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) <= 0) continue
            if (orientation == RecyclerView.HORIZONTAL) {
                c.drawRect((child.left - space).toFloat(), child.top.toFloat(), child.left.toFloat(), child.bottom.toFloat(), paint)
            } else {
                c.drawRect(child.left.toFloat(), (child.top - space).toFloat(), child.right.toFloat(), child.top.toFloat(), paint)
            }
        }
    }
}
