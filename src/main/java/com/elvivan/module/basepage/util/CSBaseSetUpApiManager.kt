/*
 * Acts as the SetUpContract view for an Activity. loadSubscribeInfo goes to a lazily built
 * SetUpPresenter, and the parsed SubscribeInfo is passed to a single SetUpListener, or dropped if
 * none is set.
 */
package com.elvivan.module.basepage.util

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.elvivan.lib_common_new.bean.SubscribeInfo
import com.elvivan.module.basepage.presenter.SetUpPresenter
import contract.SetUpContract
import me.charity.core.base.mvp.BaseView

class CSBaseSetUpApiManager(activity: Activity) : BaseView(activity), SetUpContract.SetUpView {

    private var listener: SetUpListener? = null

    /**
     * Built on first use, with this manager attached as its view.
     */
    private val presenterProvider = lazy { SetUpPresenter().apply { attachView(this@CSBaseSetUpApiManager) } }
    private val presenter: SetUpPresenter by presenterProvider

    fun loadSubscribeInfo() {
        presenter.loadSubscribeInfo()
    }

    override fun onSubscribeInfo(subscribeInfo: SubscribeInfo) {
        listener?.onSubscribeInfo(subscribeInfo)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Runs on BaseView's destroy callback. If loadSubscribeInfo was never called, reading
        // presenter here builds it only to detach it.
        presenter.detachView()
    }

    fun setListener(listener: SetUpListener) {
        this.listener = listener
    }

    interface SetUpListener {
        fun onSubscribeInfo(subscribeInfo: SubscribeInfo)
    }
}
