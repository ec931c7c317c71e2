/*
 * Small View helpers for detaching a view, toggling its visibility and setting a rounded
 * left-to-right gradient background.
 */
package me.charity.core.ext

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

fun View?.removeFromParent() {
    // Does nothing on a null view, and nothing when the parent is not a ViewGroup.
    this ?: return
    parent?.let {
        if (it is ViewGroup) {
            it.removeView(this)
        }
    }
}

fun View.setVisibleOrGone(gone: Boolean) {
    // The flag is inverted: true hides the view as GONE, and false shows it.
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.setGradientBackground(colorArray: IntArray, cornerRadius: Float) {
    val drawable = GradientDrawable()
    this.run {
        drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        drawable.colors = colorArray
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = cornerRadius
        background = drawable
    }
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
