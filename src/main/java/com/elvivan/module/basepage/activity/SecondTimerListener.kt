/*
 * Handles the second ad's timeout: ticks do nothing, and expiry closes the whole splash page
 * rather than moving on.
 */
package com.elvivan.module.basepage.activity

import android.annotation.SuppressLint
import com.elvivan.lib_common_new.util.timer.CountDownTimer

class SecondTimerListener(private val activity: BaseHotSplashDoubleBindingActivity<*>) : CountDownTimer.TimerListener {

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        activity.finish()
    }
}
