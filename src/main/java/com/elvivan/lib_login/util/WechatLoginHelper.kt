/*
 * Runs a WeChat login for one activity and reports the outcome through a Boolean callback. It acts
 * as the LoginView for a lazily created BaseLoginPresenter and holds the activity only weakly.
 * When the activity is a BaseBindingActivity, it observes that activity's lifecycle, so onDestroy
 * detaches the presenter and unregisters itself. Callers set the callback, then call launchLogin.
 */
package com.elvivan.lib_login.util

import android.app.Activity
import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import login.BaseLoginPresenter
import login.LoginView

import java.lang.ref.WeakReference

import me.charity.core.base.activity.BaseBindingActivity

import toast.ToastUtil

class WechatLoginHelper(
    activity: Activity,
) : LoginView, DefaultLifecycleObserver {

    private var resultCallback: ((Boolean) -> Unit)? = null

    private var activityRef: WeakReference<Activity>? = WeakReference(activity)
    private var lifecycle: Lifecycle? = null

    private val presenter by lazy { BaseLoginPresenter<LoginView>().apply { attachView(this@WechatLoginHelper) } }
    /**
     * Resolved once, in init, while the activity is still referenced; it is null when the activity
     * is not a BaseBindingActivity, which turns the loading methods into no-ops.
     */
    private val baseActivity by lazy { activityRef!!.get()!! as? BaseBindingActivity<*>}


    init {
        lifecycle = baseActivity?.lifecycle
        lifecycle?.addObserver(this)
    }

    /**
     * Returns this so the call can be chained with launchLogin.
     */
    fun setResultCallback(callback: ((Boolean) -> Unit)?): WechatLoginHelper {
        this.resultCallback = callback
        return this
    }

    fun launchLogin() {
        presenter.authWechat(baseActivity!!)
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        presenter.detachView()
        lifecycle?.removeObserver(this)
        lifecycle = null
    }
    override fun onLoginStart() {

    }

    override fun onLoginSuccess() {
        // 登录成功
        dismissLoading()
        // The callback receives true here and false from onLoginFailure; nothing fires on start or
        // cancel.
        resultCallback?.invoke(true)
    }

    override fun onLoginFailure() {
        // 登录失败
        dismissLoading()
        resultCallback?.invoke(false)
    }

    override fun onLoginCancel() {

    }

    override fun getActivity2(): Activity {
        if (activityRef?.get() == null){
            throw NullPointerException("activity can't be null")
        }
        return activityRef?.get()!!
    }

    /**
     * Throws when the activity has been collected or is not a BaseBindingActivity.
     */
    override fun getLifecycleOwner(): LifecycleOwner {
        if (activityRef?.get() == null){
            throw NullPointerException("activity can't be null")
        }
        if (baseActivity == null){
            throw NullPointerException("baseActivity can't be null")
        }
        return baseActivity!!
    }

    override fun getContext2(): Context {
        if (activityRef?.get() == null){
            throw NullPointerException("activity can't be null")
        }
        return activityRef?.get()!!
    }

    override fun showLoading(msg: String) {
        baseActivity?.showLoading2(msg)
    }

    override fun dismissLoading() {
        baseActivity?.dismissLoading2()
    }

    /**
     * Routed to the activity's loading dialog, passing isFinish along unchanged.
     */
    override fun showMessage(msg: String, isFinish: Boolean) {
        baseActivity?.showLoadingDialog(msg,isFinish)
    }

    override fun showError(message: String) {
        ToastUtil.show(message)
    }

    override fun showWarning(message: String) {
        ToastUtil.show(message)
    }
}
