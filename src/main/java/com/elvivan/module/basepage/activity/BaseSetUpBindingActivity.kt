/*
 * Shows or hides an unsubscribe view based on the user's ring-subscription state, and keeps the
 * data that the view's click needs. onCreate sets the first visibility from the locally cached
 * flag. Each onResume then asks CSBaseSetUpApiManager for fresh info, which comes back through the
 * listener into applySubscribeInfo. That method updates the cached flag, the visibility, and the
 * URL and goods type used by the click.
 */
package com.elvivan.module.basepage.activity

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.elvivan.lib_common_new.bean.SubscribeInfo
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.module.basepage.util.CSBaseSetUpApiManager
import com.elvivan.module.basepage.util.LocalFlagMmkvUtil
import manager.AdManager
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.setVisibleOrGone

abstract class BaseSetUpBindingActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {
    /**
     * Holds the URL from the latest applySubscribeInfo, null until the first result arrives, and
     * is put into the click bundle as it is.
     */
    var unSubscribeUrl: String? = null
    var goodsType: Int = 0

    private class BindingSubscribeCallback(private val activity: BaseSetUpBindingActivity<*>) :
        CSBaseSetUpApiManager.SetUpListener {
        override fun onSubscribeInfo(subscribeInfo: SubscribeInfo) {
            activity.applySubscribeInfo(subscribeInfo)
        }
    }

    /**
     * Built on first use in onResume, so the listener is attached before any load starts.
     */
    private val apiManager by lazy {
        CSBaseSetUpApiManager(this).apply {
            setListener(BindingSubscribeCallback(this@BaseSetUpBindingActivity))
        }
    }

    private fun onUnsubscribeClick(activity: BaseSetUpBindingActivity<*>, view: View?) {
        AdManager.getMemberService()?.startToRingUnSubscribePage(
            activity,
            bundleOf(
                "unSubscribe_Url" to activity.unSubscribeUrl,
                "goodsType" to activity.goodsType
            )
        )
    }

    open fun applySubscribeInfo(subscribeInfo: SubscribeInfo) {
        LocalFlagMmkvUtil.isSubscribeRing = subscribeInfo.userRingStatus
        // Shown when the user is not subscribed or the switch flag is on, so a status of true with
        // the switch off hides it.
        getUnsubscribeView()?.setVisibleOrGone(!subscribeInfo.userRingStatus || SwitchConfigManager.isSubscribeSwitchPosition)
        unSubscribeUrl = subscribeInfo.ringUnsubscribeUrl
        goodsType = subscribeInfo.goodsType
    }

    protected abstract fun getUnsubscribeView(): View?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //取消订阅
        getUnsubscribeView()?.setOnClickListener { onUnsubscribeClick(this, it) }
        getUnsubscribeView()?.setVisibleOrGone(
            !LocalFlagMmkvUtil.isSubscribeRing
                    || SwitchConfigManager.isSubscribeSwitchPosition
        )
    }

    override fun onResume() {
        super.onResume()
        apiManager.loadSubscribeInfo()
    }

    override fun isTitleBarLayout(): Boolean {
        // Inverts whatever the base class answers.
        return !super.isTitleBarLayout()
    }
}
