/*
 * Collects authorization parameters through chained setters, then sendRequest hands them to a
 * lazily created CommonAuthImplement that is given this builder as its AuthResultListener. Every
 * field is read when sendRequest runs, so all setters must be called before it. The
 * AuthResultListener overrides forward each event to the AuthEventListener. When no listener is
 * set they do nothing, and shouldIntercept returns false.
 */
package com.elvivan.module.auth.util

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.elvivan.module.auth.impl.CommonAuthImplement
import callback.AuthEventListener
import contract.AuthRequestSender
import contract.AuthResultListener
import bean.IntegralInfoBean
import java.lang.ref.WeakReference

/**
 * 鉴权请求构建
 *
 */
class AuthRequestBuilder(activity: Activity) : AuthResultListener {
    /**
     * The activity is held weakly, so the builder does not keep it alive; getActivity dereferences
     * it.
     */
    private var activityRef: WeakReference<Activity>? = WeakReference(activity)

    private var listener: AuthEventListener? = null
    private var launcher: StartActivityLauncher? = null

    /**
     * 功能ID
     */
    private var functionId: Long = 0L

    /**
     * 鉴权类型
     */
    private var authType: String? = null

    /**
     * 额外信息
     */
    private var extras: Bundle? = null

    /**
     * 鉴权来源
     */
    private var authFrom: String? = null

    /**
     * 鉴权场景
     */
    private var authScene: String? = null

    /**
     * 页面名称
     */
    private var authSource: String? = null

    /**
     * 位置
     */
    private var authPlace: String? = null

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached to an activity.
     */
    constructor(fragment: Fragment) : this(fragment.requireActivity())

    /**
     * The sender is created on first use and receives this builder as its listener.
     */
    private val requestHelper: AuthRequestSender by lazy {
        CommonAuthImplement(this)
    }

    /**
     * 发送请求
     *
     * @param authTime 鉴权时机
     */
    fun sendRequest(authTime: String = "before") {
        // authTime defaults to "before"; all other values come from the setters, with functionId
        // defaulting to 0 and the rest to null.
        requestHelper.startAuth(
            functionId,
            authType,
            authTime,
            extras,
            authFrom,
            authScene,
            authSource,
            authPlace
        )
    }

    /**
     * 设置启动器
     *
     * @param launcher 启动器
     */
    fun setLauncher(launcher: StartActivityLauncher) = apply {
        this.launcher = launcher
    }

    /**
     * 设置回调接口
     *
     * @param listener 回调接口
     */
    fun setListener(listener: AuthEventListener) = apply {
        this.listener = listener
    }

    fun setFunctionId(functionId: Long) = apply {
        this.functionId = functionId
    }

    fun setAuthType(authType: String?) = apply {
        this.authType = authType
    }

    /**
     * The Bundle is stored by reference and passed as-is to startAuth.
     */
    fun setExtras(extras: Bundle?) = apply {
        this.extras = extras
    }

    fun setAuthFrom(authFrom: String?) = apply {
        this.authFrom = authFrom
    }

    fun setAuthScene(authScene: String?) = apply {
        this.authScene = authScene
    }

    fun setSource(authSource: String?) = apply {
        this.authSource = authSource
    }

    fun setAuthPlace(authPlace: String?) = apply {
        this.authPlace = authPlace
    }

    override fun onError(it: Throwable) {
        listener?.onError(it)
    }

    override fun onCancel() {
        listener?.onCancel()
    }

    override fun onIntegralInfo(info: IntegralInfoBean) {
        listener?.onIntegralInfo(info)
    }

    override fun onComplete() {
        listener?.onComplete()
    }

    override fun onFailure(it: Throwable) {
        listener?.onFailure(it)
    }

    override fun shouldIntercept(): Boolean {
        // With no listener set, the event is not intercepted.
        return listener?.shouldIntercept() ?: false
    }

    override fun onActivityResult(result: ActivityResult) {
        listener?.onActivityResult(result)
    }

    /**
     * Because of the !!, this throws NullPointerException once the activity has been
     * garbage-collected.
     */
    override fun getActivity(): Activity {
        val ref = activityRef ?: throw NullPointerException(
            "activity can't be null"
        )
        return ref.get()!!
    }

    override fun onPrepare() {
        listener?.onPrepare()
    }

    override fun onFinish() {
        listener?.onFinish()
    }
}
