/*
 * Handles the first ad's timeout: ticks do nothing, and expiry gives up on that ad and requests
 * the second.
 */
package com.elvivan.module.basepage.activity

import android.annotation.SuppressLint
import com.elvivan.lib_common_new.util.timer.CountDownTimer

class FirstTimerListener(private val activity: BaseHotSplashDoubleBindingActivity<*>) : CountDownTimer.TimerListener {

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        activity.requestSecondAd()
    }
}
