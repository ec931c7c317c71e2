/*
 * Runs the step after auth for a function and its optional material. makeMaterial posts the
 * request, and handleResult routes on the outcome code: 0 goes to onNextFunction, and 1010600008
 * goes to queryIntegralRecommend. That step either exchanges the material for integral or fetches
 * a recommendation for the missing amount. Each request is bound to view.activity's lifecycle
 * through lifeOnMain, so its callbacks arrive on the main thread.
 */
package com.elvivan.module.auth.impl

import androidx.lifecycle.LifecycleOwner
import bean.IntegralInfoBean
import com.elvivan.lib_common_new.bean.ChangeFaceTaskBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.rxjava.rxlife.lifeOnMain
import contract.AuthAfterCallback
import contract.AuthAfterContract
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import app.net.errorCode
import app.net.errorData
import toast.ToastUtil

class AuthAfterImplement(val view: AuthAfterCallback) : AuthAfterContract {

    override fun makeMaterial(functionId: Long, material: ReloadingBean?) {
        RxHttp.postJson("/open/face/material/make/after").add("functionId", functionId).apply {
            // Material fields are sent only when material is non-null; otherwise the body carries
            // just functionId.
            material?.run {
                add("materialId", materialId).add("materialTags", tags).add("templateId", templateId)
            }
        }.toObservableResponse<ChangeFaceTaskBean>().lifeOnMain(view.activity as LifecycleOwner).subscribe({
            handleResult(it, 0, functionId, material)
        }, {
            // The error may carry a ChangeFaceTaskBean. If it is absent or of another type, it
            // becomes null, and queryIntegralRecommend then answers with a toast only.
            val data = it.errorData() as? ChangeFaceTaskBean
            handleResult(data, it.errorCode(), functionId, material)
        })
    }

    /**
     * code is 0 from the success branch, otherwise the error's code; bean is null on success.
     */
    private fun handleResult(bean: ChangeFaceTaskBean?, code: Int, functionId: Long, material: ReloadingBean?) {
        when (code) {
            0 -> {
                view.onNextFunction(functionId, material)
            }
            // Only this code goes on to the integral flow, and it passes the error's bean. Every
            // other nonzero code ends in onPayCanceled.
            1010600008 -> { // 继续执行积分推荐接口
                queryIntegralRecommend(functionId, bean, material)
            }
            else -> view.onPayCanceled(functionId, material)
        }
    }

    override fun queryIntegralRecommend(functionId: Long, bean: ChangeFaceTaskBean?, material: ReloadingBean?) {
        // No callback on view fires here, so the caller only sees the toast.
        if (bean == null) {
            ToastUtil.show("获取积分信息失败")
            return
        }

        // With integral on and enough, the material is paid for directly and no recommendation is
        // fetched.
        if (bean.useIntegral && bean.integralEnough) { // 开启积分并且用户积分够
            // A null material skips the exchange, so no view callback fires at all.
            material?.run { exchangeMaterial(functionId, "integral", materialId, pageType) }
            return
        }

        // num is the amount from the bean, so the recommendation matches what this material costs.
        RxHttp.get("/open/common/integral/get/recommend").addQuery("num", bean.integralAmount)
            .toObservableResponse<IntegralInfoBean>().lifeOnMain(view.activity as LifecycleOwner).subscribe({
                view.onIntegralNotEnough(functionId, it, material)
            }, {
                view.onIntegralFailed(functionId, material)
            })
    }

    /**
     * useType names the payment kind; this class only passes "integral". The outcome reaches the
     * view as onSuccess or onUnlockFailed.
     */
    override fun exchangeMaterial(functionId: Long, useType: String, materialId: Long, materialCategory: String?) {
        RxHttp.postJson("/open/common/exchange/material").add("materialId", materialId).add("useType", useType)
            .add("functionId", functionId).add("materialCategory", materialCategory)
            .toObservableResponse<String>().lifeOnMain(view.activity as LifecycleOwner)
            .subscribe({
                view.onSuccess(functionId)
            }, {
                view.onUnlockFailed()
            })
    }

}
