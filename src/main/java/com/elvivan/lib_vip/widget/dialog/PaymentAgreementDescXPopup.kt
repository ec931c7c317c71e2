/*
 * Bottom popup that lays out a trial's payment rule as several lines of text and keeps its start
 * button disabled for a countdown before letting the user go on. bindData stores the rule and
 * seconds and refreshes the texts, and onCreate refreshes them too, so either call order fills
 * them once the binding exists. On each show the button is enabled at once when seconds is 0.
 * Otherwise a lazily built timer counts down, relabels the button each tick and enables it on
 * finish. Tapping the enabled button dismisses the popup and only then calls the start-next-step
 * listener, which onDestroy clears along with the animation and timer.
 */
package com.elvivan.lib_vip.widget.dialog

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.util.ex.startPulseAnimation
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.databinding.CsXpopupPaymentAgreementDescBinding
import com.lxj.xpopup.core.BottomPopupView

class PaymentAgreementDescXPopup(context: Context) : BottomPopupView(context) {
    private var binding: CsXpopupPaymentAgreementDescBinding? = null

    private var goodsBean: GoodsListBean? = null
    /**
     * Defaults to 3 when bindData is never called, and it also decides the button's enabled state
     * in onShow.
     */
    private var countdownSeconds: Int = 3
    private var ruleInfo: RulePopWindowInfoBean? = null

    override fun onCreate() {
        super.onCreate()
        binding = CsXpopupPaymentAgreementDescBinding.bind(popupImplView).apply {
            xpopupClose.setOnClickListener {
                onCloseClick(it)
            }
            // Posted so the pulse starts after the button has been laid out.
            startNextStep.post {
                startButtonAnimation(this)
            }
            startNextStep.setOnClickListener {
                dismissWith {
                    invokeStartNextStepCallback()
                }
            }
        }
        updateTexts()
    }

    override fun onShow() {
        binding?.run {
            startNextStep.isEnabled = countdownSeconds == 0
            if (countdownSeconds != 0) {
                mStartNextCountDownTimer.start()
            }
        }
    }

    private var animatorSet: AnimatorSet? = null

    private fun startButtonAnimation(binding: CsXpopupPaymentAgreementDescBinding) {
        animatorSet = binding.startNextStep.startPulseAnimation()
    }

    private val timerLazy = lazy {
        // The duration is read from countdownSeconds when the timer is first used, so with seconds
        // 3 it runs 3000 ms in 1000 ms steps. A later bindData does not change a timer that is
        // already built.
        val timer = CountDownTimer(null, countdownSeconds * 1000L, 1000L)
        timer.setListener(CountdownListener(this))
        timer
    }
    private val mStartNextCountDownTimer by timerLazy

    /**
     * Reads the popup's binding on every callback and returns quietly once it is null.
     */
    private class CountdownListener(
        private val popup: PaymentAgreementDescXPopup
    ) : CountDownTimer.TimerListener {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            val binding = popup.binding?.startNextStep ?: return
            // Uses integer division of the remaining time, so 2999 ms shows 2s.
            binding.text = "立即开始试用${millisUntilFinished / 1000}s"
        }

        override fun onFinish() {
            val binding = popup.binding?.startNextStep ?: return
            binding.run {
                text = "立即开始试用"
                isEnabled = true
            }
        }
    }

    fun bindData(
        vipPackageBean: GoodsListBean,
        rule: RulePopWindowInfoBean?,
        seconds: Int
    ) {
        this.goodsBean = vipPackageBean
        this.countdownSeconds = seconds
        this.ruleInfo = rule
        updateTexts()
    }

    /**
     * 用规则数据更新各行说明文字
     */
    private fun updateTexts() {
        val rule = ruleInfo ?: return
        val b = binding ?: return
        b.currentTime.setText(rule.currentDate)
        b.startOnTrial.setText(rule.startDesc)
        b.renewalRemind.setText(rule.step1Desc)
        b.automaticRenewal.setText(rule.step2Desc)
        b.renewalTime.setText(rule.firstDeductTime)
        b.renewalDesc.setText(rule.endDesc)
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private var startNextStepListener: (() -> Unit)? = null

    fun setOnStartNextStepClickListener(listener: (() -> Unit)? = null) {
        startNextStepListener = listener
    }

    private fun invokeStartNextStepCallback() {
        startNextStepListener?.invoke()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.cs_xpopup_payment_agreement_desc
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    /**
     * Clears the listener and stops the pulse animation and the countdown when the popup is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        setOnStartNextStepClickListener(null)
        animatorSet?.cancel()
        // Checks isInitialized so a timer that was never used is not created just to be cancelled.
        if (timerLazy.isInitialized()) {
            mStartNextCountDownTimer.cancel()
        }
    }
}
