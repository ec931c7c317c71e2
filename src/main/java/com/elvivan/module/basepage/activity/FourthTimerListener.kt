/*
 * Handles the fourth ad's timeout, started once the third ad loads: ticks do nothing and expiry
 * closes the page.
 */
package com.elvivan.module.basepage.activity

import android.annotation.SuppressLint
import com.elvivan.lib_common_new.util.timer.CountDownTimer

class FourthTimerListener(private val activity: BaseHotSplashDoubleBindingActivity<*>) : CountDownTimer.TimerListener {

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        activity.finish()
    }
}
