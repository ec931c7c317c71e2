// Stand-in for BackgroundLibrary's DrawableCreator (com.noober.background, JavaNoober), which no
// registry serves: builds a GradientDrawable from the settings called, or a selected-state list
// of the two drawables given for it.
package com.noober.background.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

class DrawableCreator {
    class Builder {
        private var radius = 0f
        private var solidColor: Int? = null
        private var gradientColors: IntArray? = null
        private var gradientAngle = 0
        private var radii: FloatArray? = null
        private var selectedDrawable: Drawable? = null
        private var unSelectedDrawable: Drawable? = null

        fun setCornersRadius(radius: Float) = apply { this.radius = radius }

        fun setCornersRadius(bottomLeft: Float, bottomRight: Float, topLeft: Float, topRight: Float) = apply {
            radii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        }

        fun setSelectedDrawable(drawable: Drawable) = apply { selectedDrawable = drawable }

        fun setUnSelectedDrawable(drawable: Drawable) = apply { unSelectedDrawable = drawable }

        fun setSolidColor(color: Int) = apply { solidColor = color }

        fun setGradientColor(startColor: Int, endColor: Int) = apply { gradientColors = intArrayOf(startColor, endColor) }

        fun setGradientAngle(angle: Int) = apply { gradientAngle = angle }

        fun build(): Drawable = if (selectedDrawable != null || unSelectedDrawable != null) StateListDrawable().apply {
            selectedDrawable?.let { addState(intArrayOf(android.R.attr.state_selected), it) }
            unSelectedDrawable?.let { addState(intArrayOf(), it) }
        } else GradientDrawable().apply {
            cornerRadius = radius
            radii?.let { cornerRadii = it }
            gradientColors?.let {
                colors = it
                // Only multiples of 90 choose a direction here, and any other angle, 45 included,
                // gives left to right. The library also turns the 45-degree steps into diagonal
                // orientations.
                orientation = when (((gradientAngle % 360) + 360) % 360) {
                    90 -> GradientDrawable.Orientation.BOTTOM_TOP
                    180 -> GradientDrawable.Orientation.RIGHT_LEFT
                    270 -> GradientDrawable.Orientation.TOP_BOTTOM
                    else -> GradientDrawable.Orientation.LEFT_RIGHT
                }
            } ?: solidColor?.let { setColor(it) }
        }
    }
}
