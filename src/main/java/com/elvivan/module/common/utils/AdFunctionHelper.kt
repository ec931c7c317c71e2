/*
 * Helper that sends feature gating, ad configuration lookup and paid or membership flows to
 * AppServiceFacade and to the member service from AdManager. All three flow-starting methods add a
 * bundle with functionPage and function, pass the value from getSourceTag, and hand on the
 * optional DownloadListener unchanged.
 */
package com.elvivan.module.common.utils

import android.app.Activity
import androidx.core.os.bundleOf
import callback.DownloadListener
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.elvivan.module.common.bean.ADConfigBean
import app.facade.AppServiceFacade
import manager.AdManager
import app.net.errorCode
import app.net.errorDetail
import repository.AdRepository

object AdFunctionHelper {

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface AuthCallback {
        fun onResult(isGranted: Boolean)
    }

    /**
     * 请求授权
     */
    fun requestAuth(activity: Activity, callback: AuthCallback) {
        AppServiceFacade.checkVip(activity) { isGranted ->
            callback.onResult(isGranted)
        }
    }

    /**
     * Returns null when the repository has no JSON for the type and scene, or when parsing throws.
     * The raw value goes to LogUtils.d before it is parsed.
     */
    fun getAdConfig(adType: String, adScene: String): ADConfigBean? {
        val jsonValue = AdRepository.getAdConfigJson(adType = adType, sences = adScene)
        LogUtils.d(jsonValue)

        return try {
            if (jsonValue != null) {
                GsonUtils.fromJson(jsonValue.toString(), ADConfigBean::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取来源类型
     */
    fun getSourceTag(): String {
        return ""
    }

    /**
     * 更新当前进度
     */
    fun updateProgress(progress: Long) {
        // This is skipped when AdManager returns no member service.
        AdManager.getMemberService()?.let { it.setUserId(progress) }
    }

    /**
     * 启动功能广告
     */
    fun startFunctionAd(
        activity: Activity,
        typeId: Long,
        functionPage: String,
        function: String,
        listener: DownloadListener? = null
    ) {
        // typeId is sent as productId.
        AppServiceFacade.reportVipPaid(
            activity = activity,
            productId = typeId,
            productName = getSourceTag(),
            bundle = bundleOf("functionPage" to functionPage, "function" to function),
            listener = listener
        )
    }

    /**
     * 启动功能任务
     */
    fun startFunctionTask(
        activity: Activity,
        payPlatform: Int,
        payId: String?,
        taskId: Long,
        functionPage: String,
        function: String,
        listener: DownloadListener? = null
    ) {
        // If AdManager returns no member service, no flow starts and the listener is never called.
        AdManager.getMemberService()?.let {
            it.startPayFlow(
                activity,
                payPlatform,
                taskId,
                getSourceTag(),
                payId,
                bundleOf(
                    "functionPage" to functionPage,
                    "function" to function
                ),
                listener
            )
        }
    }

    fun reportAuthError(
        activity: Activity,
        authThrowable: Throwable,
        type: Long,
        functionPage: String,
        function: String,
        listener: DownloadListener? = null
    ) {
        // The error code and detail are read from the throwable through errorCode and errorDetail,
        // and the type argument is sent as id.
        AppServiceFacade.openMembership(
            activity = activity,
            type = authThrowable.errorCode(),
            id = type,
            source = getSourceTag(),
            extra = authThrowable.errorDetail(),
            bundle = bundleOf("functionPage" to functionPage, "function" to function),
            callback = listener
        )
    }
}
