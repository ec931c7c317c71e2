/*
 * Bottom popup that asks the user to accept a price rule's agreements, showing each agreement
 * title as a bold clickable link above a pulsing gradient agree button. setRuleBean and onCreate
 * both rebuild the agreement text, which needs both the binding and a rule with agreement info, so
 * the text appears whichever of them runs last. Tapping a title opens a deep link for that
 * agreement. Tapping agree dismisses the popup and only afterwards calls the start-next-step
 * listener, which onDestroy clears along with the animation.
 */
package com.elvivan.lib_vip.widget.dialog

import manager.AdManager
import app.vip.bean.PriceRule.AgreementItem
import app.vip.bean.PriceRule
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ScreenUtils
import com.elvivan.lib_common_new.util.ex.startPulseAnimation
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.databinding.CsvipXpopupPaymentAgreementBinding
import com.lxj.xpopup.core.BottomPopupView
import com.noober.background.drawable.DrawableCreator
import app.facade.AppServiceFacade
import me.charity.core.ext.getColor
import me.charity.core.ext.getDimension

class PaymentAgreementXPopup(context: Context) : BottomPopupView(context) {
    private var binding: CsvipXpopupPaymentAgreementBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.csvip_xpopup_payment_agreement
    }

    override fun getMaxWidth(): Int {
        // Caps the popup width at the full screen width.
        return ScreenUtils.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        binding = CsvipXpopupPaymentAgreementBinding.bind(popupImplView).apply {
            closeButton.setOnClickListener {
                onCloseClick(it)
            }
            // A transparent highlight keeps a tapped link from showing a colored background.
            agreementText.setHighlightColor(getColor(me.charity.core.R.color.transparent))
            agree.background = loginBtnColorDrawable
            // Deferred until after layout so the pulse animates a measured button.
            agree.post {
                startAgreeAnimation(this)
            }
            agree.setOnClickListener {
                onAgreeClick(it)
            }
        }
        updateAgreementSpans()
    }

    /** 拼接协议文案，每条协议可点击 */
    fun updateAgreementSpans() {
        val b = binding ?: return
        val rule = ruleBean ?: return
        val ai = rule.agreementInfo ?: return
        // Items titled A and B give 我已阅读A、B知晓并同意, with A and B bold and clickable, while an empty
        // item list gives just the two fixed phrases.
        val spannable = SpanUtils.with(b.agreementText)
            .append("我已阅读")
        val items = ai.items
        for (i in items.indices) {
            val item = items[i]
            spannable.append(item.title)
                .setClickSpan(getColor(com.elvivan.module.common_new.R.color.c_333333), false) { v ->
                    onAgreementItemClick(item, v)
                }
                .setBold()
            // The separator goes only between titles, never after the last one.
            if (i != items.size - 1) {
                spannable.append("、")
            }
        }
        spannable.append("知晓并同意").create()
    }

    private fun onAgreementItemClick(item: AgreementItem, view: View?) {
        // Passes the item's type as an Int, falling back to 0 when it is not numeric, along with
        // its title.
        AppServiceFacade.openDeepLink(
            context, 8,
            bundleOf(
                "type" to (item.type.toIntOrNull() ?: 0),
                "title" to item.title
            )
        )
    }

    private var animatorSet: AnimatorSet? = null

    private var ruleBean: PriceRule? = null

    fun setRuleBean(ruleBean: PriceRule?) {
        this.ruleBean = ruleBean
        updateAgreementSpans()
    }

    private fun startAgreeAnimation(binding: CsvipXpopupPaymentAgreementBinding) {
        animatorSet = binding.agree.startPulseAnimation()
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun onAgreeClick(view: View?) {
        dismissWith {
            invokeStartNextStepCallback()
        }
    }

    private var startNextStepListener: (() -> Unit)? = null

    fun setOnStartNextStepClickListener(listener: (() -> Unit)? = null) {
        startNextStepListener = listener
    }

    private fun invokeStartNextStepCallback() {
        startNextStepListener?.invoke()
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    override fun onDestroy() {
        super.onDestroy()
        setOnStartNextStepClickListener(null)
        animatorSet?.cancel()
    }

    /**
     * Built on first access in onCreate as a dp_26 rounded shape with a gradient at angle 0,
     * running between the start and end colors from the provider's config.
     */
    private val loginBtnDrawableLazy = lazy {
        DrawableCreator.Builder()
            .setCornersRadius(getDimension(me.charity.core.R.dimen.dp_26))
            .setGradientAngle(0)
            .setGradientColor(
                AdManager.getProvider()?.getConfig()?.getGradientStartColor()!!,
                AdManager.getProvider()?.getConfig()?.getGradientEndColor()!!
            )
            .build()
    }
    private val loginBtnColorDrawable: Drawable by loginBtnDrawableLazy

}
