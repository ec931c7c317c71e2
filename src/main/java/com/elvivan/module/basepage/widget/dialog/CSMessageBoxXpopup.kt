/*
 * Displays a centered two-button message box whose positive button gets the same config-driven
 * gradient as the log-off popup. The caller sets message and block. The text reaches tvMessage
 * either in onCreate or later through the message setter, and each button reports its choice
 * through block before dismissing.
 */
package com.elvivan.module.basepage.widget.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.elvivan.module.basepage.R
import com.elvivan.module.basepage.databinding.CsBasepageXpopupMessageBoxBinding
import com.lxj.xpopup.core.CenterPopupView
import com.noober.background.drawable.DrawableCreator
import manager.AdManager
import me.charity.core.ext.getDimension as getDimension4

class CSMessageBoxXpopup(context: Context) : CenterPopupView(context) {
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

    /**
     * Stays null until onCreate runs, so the setter's safe calls skip any update made before that.
     */
    private var binding: CsBasepageXpopupMessageBoxBinding? = null

    /**
     * Receives true for the positive button and false for the negative one.
     */
    var block: ((Boolean) -> Unit)? = null

    var message: String? = null
        set(value) {
            field = value
            // Null or empty values are stored but leave the layout's own text unchanged.
            if (!value.isNullOrEmpty()) {
                binding?.tvMessage?.text = message
            }
        }

    override fun getImplLayoutId(): Int = R.layout.cs_basepage_xpopup_message_box

    override fun onCreate() {
        super.onCreate()
        this.binding = CsBasepageXpopupMessageBoxBinding.bind(popupImplView).apply {
            btnNegative.setOnClickListener { onNegativeClick(it) }
            btnPositive.setOnClickListener { onPositiveClick(it) }
            btnPositive.background = getLoginBtnColorDrawable()

            // Applies a message that was assigned before the view was created.
            if (!message.isNullOrEmpty()) {
                tvMessage.text = message
            }
        }
    }

    private fun getLoginBtnColorDrawable(): Drawable {
        return loginBtnColor
    }

    private fun onNegativeClick(view: View) {
        block?.invoke(false)
        dismiss()
    }

    private fun onPositiveClick(view: View) {
        block?.invoke(true)
        dismiss()
    }

    override fun getMaxHeight(): Int = 0

    override fun getMaxWidth(): Int = 0
}
