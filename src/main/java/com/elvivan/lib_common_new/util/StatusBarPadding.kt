package com.elvivan.lib_common_new.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar

/**
 * 状态栏适配工具类
 * 将 View 的顶部外边距设为状态栏高度（可附加偏移）
 */
object StatusBarPadding {

    @JvmStatic
    fun applyStatusBarPadding(context: Context, anchorView: View) {
        applyStatusBarPaddingWithOffset(context, anchorView, 0)
    }

    @JvmStatic
    fun applyStatusBarPaddingWithOffset(context: Context, anchorView: View, offsetDp: Int) {
        // Throws if the view's params are not MarginLayoutParams. Sets the top margin to
        // ImmersionBar.getStatusBarHeight(context) + offsetDp (converted to px) and zeroes the other three sides.
        val params = anchorView.layoutParams as ViewGroup.MarginLayoutParams
        val statusBarHeight = ImmersionBar.getStatusBarHeight(context)
        val offsetPx = (offsetDp * context.resources.displayMetrics.density + 0.5f).toInt()
        params.setMargins(0, statusBarHeight + offsetPx, 0, 0)
    }
}
