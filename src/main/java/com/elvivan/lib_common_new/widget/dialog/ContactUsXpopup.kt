/*
 * Shows a contact dialog whose copy button copies the displayed email text to the clipboard,
 * confirms with a toast and closes the dialog.
 */
package com.elvivan.lib_common_new.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.ClipboardUtils
import com.elvivan.module.common_new.R
import com.elvivan.module.common_new.databinding.CsXpopupContactUsBinding
import com.lxj.xpopup.core.CenterPopupView
import toast.ToastUtil

class ContactUsXpopup(context: Context) : CenterPopupView(context) {

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val binding = CsXpopupContactUsBinding.bind(popupImplView)
        // The text is read from the view at click time, so whatever the layout shows is what gets
        // copied.
        binding.copyText.setOnClickListener {
            ToastUtil.show("复制成功！")
            ClipboardUtils.copyText(binding.emailText.text.toString())
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.cs_xpopup_contact_us

    override fun getMaxHeight(): Int = 0

    override fun getMaxWidth(): Int = 0
}
