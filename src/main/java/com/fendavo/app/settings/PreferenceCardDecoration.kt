/*
 * Draws settings list items as grouped cards: each run of consecutive children whose view tag is
 * not the category-tag string gets one rounded background and hairline dividers, while tag
 * children stand outside any card. getItemOffsets gives every child the same side padding, and
 * only tag children get top spacing. onDraw then walks the attached children in order, finds each
 * run between tag children, and paints its card and dividers. Runs are built only from currently
 * attached children, so a card cut by the visible edge is drawn over its visible part only.
 */
package com.fendavo.app.settings

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fendavo.app.R
import me.charity.core.R as CoreR

/**
 * 为列表项绘制分组卡片背景与分割线。
 *
 * 标签项不属于任何卡片，仅在顶部留出间距；一个或多个
 * 连续非标签项共同构成一张卡片，背景为圆角矩形，组内非末项底部
 * 绘制细分割线。
 */
class PreferenceCardDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val sidePadding = context.resources.getDimension(CoreR.dimen.dp_14)
    private val topSpacing = context.resources.getDimension(CoreR.dimen.dp_4)
    private val cornerRadius = context.resources.getDimension(CoreR.dimen.dp_12)
    private val dividerInset = context.resources.getDimension(CoreR.dimen.dp_16)
    /**
     * Coerced to at least one pixel so a half-dp height that resolves below a pixel (0.5dp at
     * density 1 gives 0.5px) still yields a visible line.
     */
    private val dividerHeight = context.resources.getDimension(CoreR.dimen.dp_0_5).coerceAtLeast(1f)
    /**
     * Matched with equals against view.tag, so the adapter must set exactly this string on
     * category rows; a null tag never matches.
     */
    private val categoryTag = context.getString(R.string.pref_category_tag)

    private val cardPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.settings_card_white)
        style = Paint.Style.FILL
    }

    private val dividerPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.settings_divider)
        style = Paint.Style.FILL
    }

    /**
     * Reused for every card so onDraw allocates nothing per frame.
     */
    private val cardRect = RectF()

    private fun isCategoryTag(view: View): Boolean = (categoryTag == view.tag)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 所有项左右留出相同边距。
        outRect.left = sidePadding.toInt()
        outRect.right = sidePadding.toInt()
        // 标签项需要顶部留出间距，卡片内部项不加偏移。
        outRect.top = if (isCategoryTag(view)) topSpacing.toInt() else 0
        outRect.bottom = 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        var i = 0
        // i jumps past a whole run at the end of each pass, so every child is visited once.
        while (i < childCount) {
            val child = parent.getChildAt(i)
            if (isCategoryTag(child)) {
                i++
                continue
            }
            // 标签项不参与卡片铺底：从连续的第一个卡片项开始，到下一个标签项的
            // 上方（或最后一个卡片项）结束，对这一段连续卡片项绘制一张卡片。
            val start = i
            var end = start
            var j = start + 1
            // end trails j by one; for children tag, A, B, tag the run is start 1, end 2, and j
            // stops at 3.
            while (j < childCount && !isCategoryTag(parent.getChildAt(j))) {
                end = j
                j++
            }
            val firstChild = parent.getChildAt(start)
            val lastChild = parent.getChildAt(end)
            // The card takes its left and right from the first child and its bottom from the last,
            // using item bounds without decoration offsets, so the side padding stays outside the
            // card.
            cardRect.set(
                firstChild.left.toFloat(),
                firstChild.top.toFloat(),
                firstChild.right.toFloat(),
                lastChild.bottom.toFloat()
            )
            // onDraw runs before the children draw, so the card sits beneath the item views.
            canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, cardPaint)

            // 组内非末项底部绘制细分割线。
            for (k in start until end) {
                val item = parent.getChildAt(k)
                val y = item.bottom.toFloat()
                // The line lies inside the item's bottom edge and is inset by dividerInset on both
                // sides.
                canvas.drawRect(
                    item.left + dividerInset,
                    y - dividerHeight,
                    item.right - dividerInset,
                    y,
                    dividerPaint
                )
            }
            i = end + 1
        }
    }
}
