/*
 * Fetches the user's subscription status over RxHttp, parses the response into SubscribeInfo and
 * passes it to the attached SetUpContract view; the request is bound to the view's lifecycleOwner.
 */
package com.elvivan.module.basepage.presenter

import com.elvivan.lib_common_new.bean.SubscribeInfo
import com.rxjava.rxlife.lifeOnMain
import contract.SetUpContract
import me.charity.core.base.mvp.BasePresenter
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import javax.inject.Inject

class SetUpPresenter @Inject constructor() : BasePresenter<SetUpContract.SetUpView>(),
    SetUpContract.SetUpPresenterView {


    override fun loadSubscribeInfo() {
        RxHttp.get("/open/common/order/user/subscribe/status/2.0")
            .toObservableResponse<SubscribeInfo>()
            .lifeOnMain(view.lifecycleOwner)
            .subscribe({
                view.onSubscribeInfo(it)
            }, {
                // Errors are only printed, so onSubscribeInfo never runs on failure.
                it.printStackTrace()
            })
    }
}
