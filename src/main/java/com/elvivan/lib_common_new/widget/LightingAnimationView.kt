package com.elvivan.lib_common_new.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The sweep of light over a selected package card. Its shimmer drawing is not done here: a plain
 * view that is shown while the light runs and hidden when it stops.
 */
class LightingAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun start() {
        visibility = VISIBLE
    }

    fun stop() {
        visibility = INVISIBLE
    }
}
