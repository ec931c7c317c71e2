/*
 * A sideways-scrolling tab strip that follows a ViewPager2. setViewPager rebuilds one TextView per
 * title inside a single row. Tapping a tab sets the pager's current item, and a page-change
 * callback marks the matching tab as selected.
 */
package me.charity.core.frame.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

/**
 * A scrolling strip of tab titles bound to a ViewPager2: tapping tab i shows page i, and the
 * selected tab follows the page.
 */
open class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {

    private val tabs = LinearLayout(context)

    init {
        isHorizontalScrollBarEnabled = false
        // A HorizontalScrollView holds one child, so every tab lives in this row.
        addView(tabs)
    }

    fun setViewPager(viewPager: ViewPager2, titles: List<String>) {
        tabs.removeAllViews()
        titles.forEachIndexed { index, title ->
            tabs.addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(24, 0, 24, 0)
                setOnClickListener { viewPager.currentItem = index }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
        // Selects the tab of the page already showing now, without waiting for a page change.
        select(viewPager.currentItem)
    }

    private fun select(position: Int) {
        // Exactly one tab is selected when position is in range. A position past the last title
        // clears them all.
        for (i in 0 until tabs.childCount) tabs.getChildAt(i).isSelected = i == position
    }
}
