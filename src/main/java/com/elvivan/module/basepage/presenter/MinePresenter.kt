/*
 * Runs the requests for MineContract.MineView: an app version check, user info, two subscription
 * lookups and an account cancel call. Each result goes back through the attached view. Facade
 * calls report through ResultCallback objects, while the two subscription lookups go straight to
 * RxHttp and are bound to view.lifecycleOwner. Results reach the view as strings (JSON text for
 * the version and subscription data), so the view does any parsing. A view must be attached before
 * any call, since every method reads view at once.
 */
package com.elvivan.module.basepage.presenter

import app.facade.AppServiceFacade
import app.net.errorMessage
import callback.ResultCallback
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonObject
import com.elvivan.export_module_servicecenter.bean.AppVersionBean
import com.rxjava.rxlife.lifeOnMain
import contract.MineContract
import me.charity.core.base.mvp.BasePresenter
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import javax.inject.Inject

class MinePresenter @Inject constructor() : BasePresenter<MineContract.MineView>(),
    MineContract.MinePresenterView {

    override fun checkVersion() {
        // onStart and onFinish bracket the request with the loading dialog. Any error, whatever
        // its cause, shows the same fixed warning text instead of the error's own message.
        AppServiceFacade.checkAppVersion(view.activity2, object : ResultCallback<AppVersionBean> {
            override fun onSuccess(result: AppVersionBean) {
                val versionInfo = GsonUtils.toJson(result)
                view.onVersionInfo(versionInfo)
            }

            override fun onStart() {
                view.showLoading("请稍后")
            }

            override fun onFinish() {
                view.dismissLoading()
            }

            override fun onError(t: Throwable) {
                view.showWarning("已经最新版本")
            }
        })
    }

    override fun loadUserInfo() {
        AppServiceFacade.observeUserInfo(view.lifecycleOwner, object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                view.onUserInfo(result)
            }

            // Failures are dropped, so the view gets neither an onUserInfo call nor a message.
            override fun onError(t: Throwable) {
            }
        })
    }

    override fun loadSubscribeStatus() {
        // SetUpPresenter reads this same endpoint as SubscribeInfo. Here the response stays a
        // JsonObject and is handed on as its toString text.
        RxHttp.get("/open/common/order/user/subscribe/status/2.0")
            .toObservableResponse<JsonObject>()
            .lifeOnMain(view.lifecycleOwner)
            .subscribe({
                val dataJson = it.toString()
                view.onSubscribeStatus(dataJson)
            }, {
                view.showWarning(it.errorMessage())
            })
    }

    override fun loadNormalSubscribe() {
        RxHttp.get("/open/common/order/show/subscribe")
            .toObservableResponse<JsonObject>()
            .lifeOnMain(view.lifecycleOwner)
            .subscribe({
                val dataJson = it.toString()
                view.onSubscribeInfo(dataJson)
            }, {
                // Unlike the status lookup, a failure shows no warning; the view receives null and
                // must handle it.
                view.onSubscribeInfo(null)
            })
    }


    override fun cancelAccount() {
        // Loading is shown before observeToken is called, so both callbacks below must dismiss it.
        view.showLoading("请稍后")
        AppServiceFacade.observeToken(view.lifecycleOwner, object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                view.dismissLoading()
                view.onLogoutSuccess()
            }

            override fun onError(t: Throwable) {
                view.dismissLoading()
                view.showWarning(t.errorMessage())
            }
        })
    }

}
