/*
 * Resolves colors, drawables, fonts, dimensions and strings from resource IDs, with one variant
 * each for a Context, a View, a Fragment and a BaseQuickAdapter. The View, adapter and Fragment
 * variants all reach Resources through a context. The Fragment variants go through
 * requireContext(), which throws IllegalStateException when the fragment is not attached. Colors
 * and drawables go through ResourcesCompat with a null theme, so theme attributes inside those
 * resources are not resolved against any theme.
 */
package me.charity.core.ext

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter

//region: Color
@ColorInt
fun Context.getColor(@ColorRes colorRes: Int): Int {
    // A missing ID raises Resources.NotFoundException rather than returning a fallback value.
    return ResourcesCompat.getColor(
        resources, colorRes, null
    )
}

@ColorInt
fun View.getColor(@ColorRes colorRes: Int): Int {
    return ResourcesCompat.getColor(context.resources, colorRes, null)
}

@ColorInt
fun Fragment.getColor(@ColorRes colorRes: Int): Int {
    return ResourcesCompat.getColor(requireContext().resources, colorRes, null)
}

@ColorInt
fun BaseQuickAdapter<*, *>.getColor(@ColorRes colorRes: Int): Int {
    return ResourcesCompat.getColor(context.resources, colorRes, null)
}

/**
 * Accepts "#RRGGBB", "#AARRGGBB" or a set of color names and throws IllegalArgumentException on
 * anything else; for example "#80FF0000" gives red at about half alpha, packed as 0x80FF0000.
 */
@ColorInt
fun parseColor(colorString: String) = Color.parseColor(colorString)
//endregion

//region: Drawable
fun Context.getDrawable(@DrawableRes drawableRes: Int): Drawable? {
    return ResourcesCompat.getDrawable(
        resources, drawableRes, null
    )
}

fun View.getDrawable(@DrawableRes drawableRes: Int): Drawable? {
    return ResourcesCompat.getDrawable(context.resources, drawableRes, null)
}

fun Fragment.getDrawable(@DrawableRes drawableRes: Int): Drawable? {
    return ResourcesCompat.getDrawable(requireContext().resources, drawableRes, null)
}

fun BaseQuickAdapter<*, *>.getDrawable(@DrawableRes drawableRes: Int): Drawable? {
    return ResourcesCompat.getDrawable(context.resources, drawableRes, null)
}
//endregion

//region: Font
fun Context.getFont(@FontRes fontRes: Int): Typeface? {
    // Font lookup needs the Context itself, not just Resources, so the View, Fragment and adapter
    // variants below delegate here instead of calling ResourcesCompat directly.
    return ResourcesCompat.getFont(this, fontRes)
}

fun View.getFont(@FontRes fontRes: Int): Typeface? {
    return context.getFont(fontRes)
}

fun Fragment.getFont(@FontRes fontRes: Int): Typeface? {
    return requireContext().getFont(fontRes)
}

fun BaseQuickAdapter<*, *>.getFont(@FontRes fontRes: Int): Typeface? {
    return context.getFont(fontRes)
}
//endregion

//region: Dimension
fun Context.getDimension(@DimenRes dimenRes: Int): Float {
    // Returns pixels as a float, already scaled by the display metrics; for example 16dp on a
    // density-2.0 screen gives 32.0.
    return resources.getDimension(dimenRes)
}

fun View.getDimension(@DimenRes dimenRes: Int): Float {
    return context.getDimension(dimenRes)
}

fun Fragment.getDimension(@DimenRes dimenRes: Int): Float {
    return requireContext().getDimension(dimenRes)
}

fun BaseQuickAdapter<*, *>.getDimension(@DimenRes dimenRes: Int): Float {
    return context.getDimension(dimenRes)
}
//endregion

//region: DimensionPixelSize
fun Context.getDimensionPixelSize(@DimenRes dimenRes: Int): Int {
    // Rounds the same pixel value to an Int, and a non-zero dimension is never reported as 0; for
    // example 0.3dp at density 1.0 still gives 1.
    return resources.getDimensionPixelSize(dimenRes)
}

fun View.getDimensionPixelSize(@DimenRes dimenRes: Int): Int {
    return context.getDimensionPixelSize(dimenRes)
}

fun Fragment.getDimensionPixelSize(@DimenRes dimenRes: Int): Int {
    return requireContext().getDimensionPixelSize(dimenRes)
}

fun BaseQuickAdapter<*, *>.getDimensionPixelSize(@DimenRes dimenRes: Int): Int {
    return context.getDimensionPixelSize(dimenRes)
}
//endregion

//region: String
fun Context.getString(@StringRes stringRes: Int): String {
    return resources.getString(stringRes)
}

fun View.getString(@StringRes stringRes: Int): String {
    return resources.getString(stringRes)
}

fun Fragment.getString(@StringRes stringRes: Int): String {
    return resources.getString(stringRes)
}

fun BaseQuickAdapter<*, *>.getString(@StringRes stringRes: Int): String {
    return context.getString(stringRes)
}
//endregion
