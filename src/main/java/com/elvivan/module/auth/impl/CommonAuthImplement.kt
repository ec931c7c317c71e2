/*
 * Sends the common auth request and hands its outcome to ProcessAuthResultUtil. startAuth stores
 * the function and material values in fields, shows a loading dialog and posts the request. Both
 * outcomes hide the loading and call runAuthFlow, which builds the util from those fields and
 * submits the code with any error bean. The AuthCallback given to the util forwards each event to
 * the AuthResultListener, often under a different name. Because runAuthFlow reads the fields when
 * the response arrives, a second startAuth before then changes what the first flow submits.
 */
package com.elvivan.module.auth.impl

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LifecycleOwner
import bean.IntegralInfoBean
import com.elvivan.module.auth.bean.AuthCommonBean
import com.elvivan.module.auth.util.ProcessAuthResultUtil
import com.rxjava.rxlife.lifeOnMain
import authflow.AuthCallback
import contract.AuthRequestSender
import contract.AuthResultListener
import rxhttp.wrapper.param.RxHttp
import me.charity.core.base.activity.BaseBindingActivity
import app.net.errorCode
import app.net.errorData
import rxhttp.wrapper.param.toObservableResponse

class CommonAuthImplement(val view: AuthResultListener) : AuthRequestSender {
    /**
     * Set by each startAuth and read back in runAuthFlow.
     */
    var functionId: Long = 0L

    /**
     * Yields null when view.activity is null, so the loading calls are skipped.
     */
    private fun getHostActivity(): BaseBindingActivity<*>? {
        return view.activity as BaseBindingActivity<*>?
    }

    private var materialId: String? = null
    private var templateId: String? = null
    private var materialCategory: String? = null

    private var materialName: String? = null

    private var extras: Bundle? = null

    override fun startAuth(
        functionId: Long, materialName: String?, authTime: String, extras: Bundle?,
        materialTags: String?, materialId: String?, templateId: String?, materialCategory: String?
    ) {
        this.materialName = materialName
        this.functionId = functionId
        this.materialId = materialId
        this.templateId = templateId
        this.materialCategory = materialCategory
        this.extras = extras

        // Shown before the request; each outcome branch dismisses it before running the flow.
        getHostActivity()?.showLoading2("")
        RxHttp.postJson("/open/common/auth").add("functionId", functionId).add("authTime", authTime)
            .add("materialTags", materialTags).add("materialId", this.materialId).add("templateId", this.templateId)
            .toObservableResponse<AuthCommonBean>()
            .lifeOnMain(view.activity as LifecycleOwner)
            .subscribe({
                getHostActivity()?.dismissLoading2()
                // Success submits code 0 and a null bean.
                runAuthFlow(0)
            }, {
                getHostActivity()?.dismissLoading2()
                // The error's bean is null when it is missing or not an AuthCommonBean.
                val bean = it.errorData() as? AuthCommonBean
                runAuthFlow(it.errorCode(), bean)
            })
    }

    private fun runAuthFlow(code: Int, bean: AuthCommonBean? = null) {
        // The stored fields map onto util setters: materialName becomes the biz code, materialId
        // the scene code, templateId the source and materialCategory the route path.
        ProcessAuthResultUtil(view.activity).setBizCode(materialName).addExtras(extras).setFunctionId(functionId)
            .setSceneCode(materialId).setSource(templateId).setRoutePath(materialCategory).setCallback(object : AuthCallback {
                // Some events are renamed for the listener: onStart becomes onComplete, onLoading
                // becomes onPrepare, onHide becomes onCancel and onException becomes onError.
                override fun onActivityResult(result: ActivityResult) {
                    view.onActivityResult(result)
                }

                override fun onStart() {
                    view.onComplete()
                }

                override fun onLoading() {
                    view.onPrepare()
                }

                override fun onInfo(bean: IntegralInfoBean) {
                    view.onIntegralInfo(bean)
                }

                override fun onHide() {
                    view.onCancel()
                }

                override fun onException(throwable: Throwable) {
                    view.onError(throwable)
                }

                override fun onFailure(throwable: Throwable) {
                    view.onFailure(throwable)
                }

                override fun onFinish() {
                    view.onFinish()
                }

                // The listener alone decides whether back presses are intercepted during the flow.
                override fun shouldInterceptBack(): Boolean {
                    return view.shouldIntercept()
                }
            }).submitAuth(code, bean)
    }
}
