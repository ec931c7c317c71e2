/*
 * Shows a centered confirmation popup for logging out. onCreate binds the inflated layout and
 * wires the close button to only dismiss. It wires the log-off button to run block and then
 * dismiss, and paints that button with a gradient taken from the ad provider config.
 */
package com.elvivan.module.basepage.widget.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.elvivan.module.basepage.R
import com.elvivan.module.basepage.databinding.CsBasepageXpopupLoginoffBinding
import com.lxj.xpopup.core.CenterPopupView
import com.noober.background.drawable.DrawableCreator
import manager.AdManager
import me.charity.core.ext.getDimension as getDimension4

/**
 * 退出登录弹窗
 *
 */
class CSLoginOffXpopup(context: Context) : CenterPopupView(context) {

    /**
     * Built on first access in onCreate and reused after that. Each !! throws a
     * NullPointerException if the provider, its config or either color is null.
     */
    private val loginBtnColor: Drawable by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(this.getDimension4(me.charity.core.R.dimen.dp_26))
            .setGradientAngle(0)
            .setGradientColor(
                AdManager.getProvider()?.config?.getGradientStartColor()!!,
                AdManager.getProvider()?.config?.getGradientEndColor()!!
            )
            .build()
    }
    private var binding: CsBasepageXpopupLoginoffBinding? = null
    /**
     * Set by the caller before the user taps log off; if it stays null, the button just closes the
     * popup.
     */
    var block: (() -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.cs_basepage_xpopup_loginoff

    override fun onCreate() {
        super.onCreate()
        val bindingTmp = CsBasepageXpopupLoginoffBinding.bind(popupImplView).apply {
            btnClose.setOnClickListener { onCancelClick(it) }
            btnLoginOff.setOnClickListener { onConfirmClick(it) }
            btnLoginOff.background = getLoginBtnColorDrawable()
        }
        this.binding = bindingTmp
    }

    private fun getLoginBtnColorDrawable(): Drawable {
        return loginBtnColor
    }

    fun onCancelClick(view: View) {
        dismiss()
    }

    fun onConfirmClick(view: View) {
        block?.invoke()
        dismiss()
    }

    override fun getMaxHeight(): Int = 0

    override fun getMaxWidth(): Int = 0

}
