/*
 * Handles the third ad's timeout, started by the delayed request: ticks do nothing and expiry
 * closes the page.
 */
package com.elvivan.module.basepage.activity

import android.annotation.SuppressLint
import com.elvivan.lib_common_new.util.timer.CountDownTimer

class ThirdTimerListener(private val activity: BaseHotSplashDoubleBindingActivity<*>) : CountDownTimer.TimerListener {

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        activity.finish()
    }
}
