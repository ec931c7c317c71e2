/*
 * Shows a centred prompt that counts down three seconds and reports a result through the block
 * given to setBlock. The result is true when the countdown ends or the free-use button is tapped,
 * and false when close is tapped. The timer is built lazily and started at the end of onCreate,
 * after the views are bound, so its ticks have a label to write to.
 */
package com.elvivan.module.ringring.widget.dialog

import android.content.Context
import com.blankj.utilcode.util.SpanUtils
import com.elvivan.lib_common_new.util.timer.CountDownCallback
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.module.ringring.R
import com.elvivan.module.ringring.databinding.CsRrXpopupAdBinding
import com.lxj.xpopup.core.CenterPopupView
import me.charity.core.ext.getColor
import com.elvivan.module.common_new.R as CommonR
import me.charity.core.R as BaseR

class CSRingAdXpopup(context: Context) : CenterPopupView(context) {

    private var resultCallback: ((result: Boolean) -> Unit)? = null

    private var binding: CsRrXpopupAdBinding? = null

    /**
     * Built with 3000 and 1000 as its durations. Each tick divides the time by 1000 for the label,
     * so 2000 shows as 2s.
     */
    private val countDownTimer by lazy {
        CountDownTimer(null, 3 * 1000, 1000).apply {
            setCallback(object : CountDownCallback {
                override fun onTick(time: Long) {
                    binding?.freeUse?.text = "免费使用(${time / 1000}s)"
                }

                override fun onFinish() {
                    confirm()
                }
            })
        }
    }

    override fun getImplLayoutId(): Int = R.layout.cs_rr_xpopup_ad

    override fun getMaxHeight(): Int = 0

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        binding = CsRrXpopupAdBinding.bind(popupImplView).apply {
            SpanUtils.with(title)
                .append("免费").setForegroundColor(this@CSRingAdXpopup.getColor(CommonR.color.c_fe3665))
                .append("使用素材").setForegroundColor(this@CSRingAdXpopup.getColor(BaseR.color.black)).create()

            freeUse.text = "免费使用(3s)"
            freeUse.setOnClickListener {
                confirm()
            }

            close.setOnClickListener {
                countDownTimer.cancel()
                resultCallback?.invoke(false)
                dismiss()
            }
        }
        countDownTimer.start()
    }

    fun confirm() {
        // Cancelling first keeps onFinish from calling confirm again, so the block is not invoked
        // a second time.
        countDownTimer.cancel()
        resultCallback?.invoke(true)
        dismiss()
    }

    /**
     * Only one block is kept, and a later call replaces it. A result produced before any call is
     * dropped.
     */
    fun setBlock(block: (result: Boolean) -> Unit) {
        resultCallback = block
    }
}
