/*
 * A centred popup whose three buttons each ask the listener whether to dismiss. The free button's
 * text and visibility are kept in fields and pushed to the view by refreshFree. This happens both
 * in onCreate and in each setter, so the setters work before or after the view exists.
 */
package com.elvivan.module.auth.widget.dialog

import android.content.Context
import android.view.View
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.CsXpopupVipOpenRemindBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * The VIP remind popup: open VIP (allowWatchAd), close (allowUse) and, where shown, the free
 * button (allowSave); each hook decides whether its button dismisses the popup.
 */
class CSVIPOpenRemindXPopup(context: Context) : CenterPopupView(context) {

    interface VipRemindListener {
        /**
         * Each hook defaults to true, so a listener that overrides nothing lets every button
         * dismiss.
         */
        fun allowUse() = true

        fun allowWatchAd() = true

        fun allowSave() = true
    }

    private var binding: CsXpopupVipOpenRemindBinding? = null

    private var vipRemindListener: VipRemindListener? = null

    private var freeContent: String? = null
    private var showFree: Boolean = false

    override fun getImplLayoutId() = R.layout.cs_xpopup_vip_open_remind

    override fun onCreate() {
        super.onCreate()
        val bd = CsXpopupVipOpenRemindBinding.bind(popupImplView)
        binding = bd
        // Comparing with true makes a missing listener count as false, so with no listener set a
        // click is ignored instead of dismissing.
        bd.xpopupClose.setOnClickListener { if (vipRemindListener?.allowUse() == true) dismiss() }
        bd.vipOpen.setOnClickListener { if (vipRemindListener?.allowWatchAd() == true) dismiss() }
        bd.startFree.setOnClickListener { if (vipRemindListener?.allowSave() == true) dismiss() }
        // Applies values set before creation, when the setters had no view to reach.
        refreshFree()
    }

    private fun refreshFree() {
        // binding is null until onCreate, so before then this does nothing and only the fields
        // hold the values.
        binding?.startFree?.apply {
            // A null freeContent leaves the layout's own text in place.
            freeContent?.let { text = it }
            visibility = if (showFree) View.VISIBLE else View.GONE
        }
    }

    fun setFreeContent(content: String) {
        freeContent = content
        refreshFree()
    }

    fun setShowFree(show: Boolean) {
        showFree = show
        refreshFree()
    }

    fun setOnVIPRemindClickListener(listener: VipRemindListener?) {
        this.vipRemindListener = listener
    }
}
