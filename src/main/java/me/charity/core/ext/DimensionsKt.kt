/*
 * Extension properties that convert between dp, sp and pixels using the display metrics from
 * Resources.getSystem() rather than from any Context.
 */
package me.charity.core.ext

import android.content.res.Resources
import android.util.TypedValue

/**
 * Convert Dp to Pixel
 */
val Float.dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

/**
 * Convert Pixel to Dp
 */
val Float.px: Int
    get() = (this / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * Convert Sp to Pixel
 */
val Float.sp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)

/**
 * Convert Pixel to Sp
 */
val Float.psp: Int
    get() = (this / Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * The Int, Long and Double forms convert to Float and reuse the Float conversion. The pixel-to-dp
 * and pixel-to-sp forms add 0.5 before truncating, so at density 2.0, 45 becomes 22.5 + 0.5 = 23.
 */
val Int.dp: Float
    get() = this.toFloat().dp

val Int.px: Int
    get() = this.toFloat().px

val Int.sp: Float
    get() = this.toFloat().sp

val Int.psp: Int
    get() = this.toFloat().psp

val Long.dp: Float
    get() = this.toFloat().dp

val Long.px: Int
    get() = this.toFloat().px

val Long.sp: Float
    get() = this.toFloat().sp

val Long.psp: Int
    get() = this.toFloat().psp

val Double.dp: Float
    get() = this.toFloat().dp

val Double.px: Int
    get() = this.toFloat().px

val Double.sp: Float
    get() = this.toFloat().sp

val Double.psp: Int
    get() = this.toFloat().psp
