// Stand-in for BackgroundLibrary's DrawableCreator (com.noober.background, JavaNoober), which no
// registry serves: builds a GradientDrawable from the settings called.
package com.noober.background.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

class DrawableCreator {
    class Builder {
        private var radius = 0f
        private var solidColor: Int? = null
        private var gradientColors: IntArray? = null
        private var gradientAngle = 0

        fun setCornersRadius(radius: Float) = apply { this.radius = radius }

        fun setSolidColor(color: Int) = apply { solidColor = color }

        fun setGradientColor(startColor: Int, endColor: Int) = apply { gradientColors = intArrayOf(startColor, endColor) }

        fun setGradientAngle(angle: Int) = apply { gradientAngle = angle }

        fun build(): Drawable = GradientDrawable().apply {
            cornerRadius = radius
            gradientColors?.let {
                colors = it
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
