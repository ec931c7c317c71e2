/*
 * Does the same subscription handling as the view-binding variant, but on the MVP base activity
 * with its view and presenter types. When the activity is created, the unsubscribe view gets its
 * click handler and a first visibility taken from the cached flag. Every resume triggers a new
 * load, whose result reaches applySubscribeInfo through MvpSubscribeCallback. That call overwrites
 * the cached flag that onCreate reads, along with the URL and goods type sent on click.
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
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import me.charity.core.ext.setVisibleOrGone

abstract class BaseSetUpMvpActivity<VB : ViewBinding, V : MvpView, P : BasePresenter<V>> : BaseMvpActivity<VB, V, P>() {
    var unSubscribeUrl: String? = null
    var goodsType: Int = 0

    /**
     * Keeps the activity and forwards each SubscribeInfo to its overridable applySubscribeInfo.
     */
    private class MvpSubscribeCallback(private val activity: BaseSetUpMvpActivity<*, *, *>) :
        CSBaseSetUpApiManager.SetUpListener {
        override fun onSubscribeInfo(subscribeInfo: SubscribeInfo) {
            activity.applySubscribeInfo(subscribeInfo)
        }
    }

    private val apiManager by lazy {
        CSBaseSetUpApiManager(this).apply {
            setListener(MvpSubscribeCallback(this@BaseSetUpMvpActivity))
        }
    }

    private fun onUnsubscribeClick(activity: BaseSetUpMvpActivity<*, *, *>, view: View?) {
        // Because of the safe call, the click does nothing when no member service is returned;
        // before any load, the bundle holds null and 0.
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
        getUnsubscribeView()?.setVisibleOrGone(!subscribeInfo.userRingStatus || SwitchConfigManager.isSubscribeSwitchPosition)
        unSubscribeUrl = subscribeInfo.ringUnsubscribeUrl
        goodsType = subscribeInfo.goodsType
    }

    /**
     * Subclasses may return null, in which case no click handler is set and visibility never
     * changes.
     */
    protected abstract fun getUnsubscribeView(): View?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //取消订阅
        getUnsubscribeView()?.setOnClickListener { onUnsubscribeClick(this, it) }
        // Until the first load, the cached flag decides: the view is shown if the user is not
        // subscribed or the switch is on.
        getUnsubscribeView()?.setVisibleOrGone(
            !LocalFlagMmkvUtil.isSubscribeRing
                    || SwitchConfigManager.isSubscribeSwitchPosition
        )
    }

    override fun onResume() {
        super.onResume()
        apiManager.loadSubscribeInfo()
    }

    /**
     * Inverts the base class's title-bar answer.
     */
    override fun isTitleBarLayout(): Boolean {
        return !super.isTitleBarLayout()
    }

}
