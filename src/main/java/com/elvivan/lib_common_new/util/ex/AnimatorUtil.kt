package com.elvivan.lib_common_new.util.ex

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/** The pay buttons' pulse: the view grows to 1.08 and back, over and over, until cancelled. */
fun View.startPulseAnimation(): AnimatorSet = AnimatorSet().apply {
    playTogether(
        ObjectAnimator.ofFloat(this@startPulseAnimation, View.SCALE_X, 1f, 1.08f, 1f).apply { repeatCount = ValueAnimator.INFINITE },
        ObjectAnimator.ofFloat(this@startPulseAnimation, View.SCALE_Y, 1f, 1.08f, 1f).apply { repeatCount = ValueAnimator.INFINITE },
    )
    duration = 1000
    start()
}

object AnimatorUtil {
    @JvmStatic
    fun createPayAnimator(view: View): AnimatorSet = view.startPulseAnimation()
}
