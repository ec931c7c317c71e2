/*
 * Shows a bottom popup with one image loaded from a URL and two buttons, both of which only
 * dismiss it.
 */
package com.fendavo.app.popup

import android.content.Context
import android.view.View
import com.flyjingfish.android_aop_core.annotations.SingleClick
import com.lxj.xpopup.core.BottomPopupView
import com.fendavo.app.R
import com.fendavo.app.databinding.PopupJointMemberEquityBinding
import me.charity.core.ext.loadImage

class JointMemberEquityPopup(context: Context) : BottomPopupView(context), View.OnClickListener {
    private var equityPicUrl: String? = null
    private var binding: PopupJointMemberEquityBinding? = null

    override fun getImplLayoutId() = R.layout.popup_joint_member_equity

    override fun onCreate() {
        super.onCreate()
        binding = PopupJointMemberEquityBinding.bind(popupImplView).apply {
            closeButton.setOnClickListener(this@JointMemberEquityPopup)
            confirmButton.setOnClickListener(this@JointMemberEquityPopup)
            equityPic.loadImage(equityPicUrl)
        }
    }

    @SingleClick
    override fun onClick(v: View?) {
        dismiss()
    }

    /**
     * Null or empty URLs are ignored and any earlier URL is kept. The URL is also stored, so
     * onCreate can load it if this is called before the view exists. Once the binding exists, the
     * image loads right away.
     */
    fun setEquityPicUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        equityPicUrl = url
        binding?.equityPic?.loadImage(url)
    }
}
