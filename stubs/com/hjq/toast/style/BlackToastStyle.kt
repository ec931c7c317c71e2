// Stand-in for Toaster's BlackToastStyle (com.hjq.toast.style, getActivity), which no registry
// serves: the sizes of a toast that subclasses change; Toaster.show places the toast by getYOffset.
package com.hjq.toast.style

import android.content.Context
import android.util.TypedValue

open class BlackToastStyle {
    protected open fun getTextSize(context: Context?): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context?.resources?.displayMetrics)

    protected open fun getHorizontalPadding(context: Context?): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context?.resources?.displayMetrics).toInt()

    protected open fun getVerticalPadding(context: Context?): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context?.resources?.displayMetrics).toInt()

    open fun getYOffset(): Int = 0
}
