/*
 * Draws a TextView's text in a two-color linear gradient by installing a LinearGradient shader on
 * its text paint, either across the measured width or down the measured height. The set functions
 * post the matching apply call to the view's message queue, so it runs after a pending layout,
 * once the size is measured. The apply functions read the size at once and suit views already laid
 * out. clearGradient removes the shader.
 */
package me.charity.core.ext

import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView

fun AppCompatTextView.clearGradient() {
    paint.shader = null
    invalidate()
}

//region 水平渐变
fun AppCompatTextView.setLinearGradientColorInt(@ColorInt startColor: Int, @ColorInt endColor: Int) {
    post { applyLinearGradientColorInt(startColor, endColor) }
}

fun AppCompatTextView.applyLinearGradientColorInt(@ColorInt startColor: Int, @ColorInt endColor: Int) {
    // The gradient runs from x=0 to measuredWidth; with width 200 and red to blue, x=100 gets the
    // midpoint blend, and CLAMP holds the end colors past either edge.
    paint.shader = LinearGradient(
        0f, 0f, measuredWidth.toFloat(), 0f,
        startColor, endColor, Shader.TileMode.CLAMP
    )
    invalidate()
}

fun AppCompatTextView.setLinearGradientColorRes(
    @ColorRes startColorRes: Int,
    @ColorRes endColorRes: Int
) {
    post { applyLinearGradientColorRes(startColorRes, endColorRes) }
}

fun AppCompatTextView.applyLinearGradientColorRes(
    @ColorRes startColorRes: Int,
    @ColorRes endColorRes: Int
) {
    // Color resources resolve through the View.getColor extension in this package, with no theme.
    paint.shader = LinearGradient(
        0f, 0f, measuredWidth.toFloat(), 0f,
        getColor(startColorRes), getColor(endColorRes), Shader.TileMode.CLAMP
    )
    invalidate()
}
//endregion

//region 垂直渐变
fun AppCompatTextView.setVerticalGradientColorInt(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int
) {
    post { applyVerticalGradientColorInt(startColor, endColor) }
}

fun AppCompatTextView.applyVerticalGradientColorInt(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int
) {
    paint.shader = LinearGradient(
        0f, 0f, 0f, measuredHeight.toFloat(),
        startColor, endColor, Shader.TileMode.CLAMP
    )
    invalidate()
}

fun AppCompatTextView.setVerticalGradientColorRes(
    @ColorRes startColorRes: Int,
    @ColorRes endColorRes: Int
) {
    post { applyVerticalGradientColorRes(startColorRes, endColorRes) }
}

fun AppCompatTextView.applyVerticalGradientColorRes(
    @ColorRes startColorRes: Int,
    @ColorRes endColorRes: Int
) {
    paint.shader = LinearGradient(
        0f, 0f, 0f, measuredHeight.toFloat(),
        getColor(startColorRes), getColor(endColorRes), Shader.TileMode.CLAMP
    )
    invalidate()
}
//endregion
