/*
 * Shows a centered exit reminder with two buttons. start_app dismisses the popup and then runs the
 * listener set through setOnAgreementClickListener. exit_app calls finishAndExit, which finishes
 * all activities and, 300 ms later on the main thread, exits the app.
 */
package com.elvivan.module.basepage.widget.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.elvivan.module.basepage.R
import com.elvivan.module.basepage.databinding.CsBasepageXpopupUserRetainBinding
import com.lxj.xpopup.core.CenterPopupView
import me.charity.core.aop.SingleClick

/**
 * 退出提醒
 *
 */
class CSUserRetainXPopup(context: Context) : CenterPopupView(context),
    View.OnClickListener {

    /**
     * Null by default, in which case start_app only dismisses.
     */
    private var agreementClickListener: (() -> Unit)? = null

    private fun exitProcess() {
        AppUtils.exitApp()
    }

    private fun onConfirmClick() {
        agreementClickListener?.invoke()
    }

    override fun onCreate() {
        super.onCreate()
        CsBasepageXpopupUserRetainBinding.bind(popupImplView).apply {
            startApp.setOnClickListener(this@CSUserRetainXPopup)
            exitApp.setOnClickListener(this@CSUserRetainXPopup)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.cs_basepage_xpopup_user_retain
    }


    @SingleClick
    override fun onClick(v: View?) {
        val id = v?.id

        when {
            id == R.id.start_app -> {
                dismissWith {
                    onConfirmClick()
                }
            }

            id == R.id.exit_app -> {
                finishAndExit()
            }
        }
    }

    @SingleClick
    fun finishAndExit() {
        ActivityUtils.finishAllActivities()
        // Posting to the main looper delays exitApp by 300 ms so the activity finish calls can be
        // processed first. The handler is not kept, so the exit cannot be cancelled once posted.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            exitProcess()
        }, 300)
    }

    fun setOnAgreementClickListener(listener: (() -> Unit)? = null) {
        agreementClickListener = listener
    }

    override fun getMaxHeight(): Int = 0

    override fun getMaxWidth(): Int = 0
}
