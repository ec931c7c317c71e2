/*
 * Runs a one-key phone login. If CSOneKeyLoginUtil has no successful prefetch cached, it first
 * prefetches phone info through OneKeyLoginManager. It then opens the auth page, reads a token
 * from the JSON result and hands the token to BaseLoginPresenter. The helper is the presenter's
 * LoginView, so presenter callbacks come back to the overrides below and become a single Boolean
 * for the callback set with setResultCallback. The activity is held weakly, and when it is a
 * BaseBindingActivity its lifecycle is observed so the presenter is detached on destroy.
 */
package com.elvivan.lib_login.oneKey

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import login.BaseLoginPresenter
import login.LoginView
import me.charity.core.base.activity.BaseBindingActivity
import org.json.JSONObject
import java.lang.ref.WeakReference
import com.hjq.toast.Toaster

/**
 * 一键登录
 */
class CSOneKeyLoginHelper(activity: Activity) : LoginView, DefaultLifecycleObserver {

    /**
     * Gets true from onLoginSuccess and false from every failure path; while null, results are
     * dropped, so set it before startOneKeyLogin.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null

    /**
     * Built on first access, which attaches this helper as the view so that presenter callbacks
     * reach the overrides below.
     */
    val presenter by lazy {
        BaseLoginPresenter<LoginView>().apply {
            attachView(this@CSOneKeyLoginHelper)
        }
    }

    /**
     * Evaluated once and cached; it is null when the activity is not a BaseBindingActivity, and
     * then the loading calls do nothing and getLifecycleOwner throws.
     */
    private val baseActivity by lazy { if (activityRef!!.get()!! is BaseBindingActivity<*>) activityRef!!.get()!! as BaseBindingActivity<*> else null }
    private var activityRef: WeakReference<Activity>? = null
    private var lifecycle: Lifecycle? = null


    init {
        activityRef = WeakReference(activity)
        // Reading baseActivity here fixes the lazy value while the constructor argument still
        // keeps the activity alive; for a plain Activity, lifecycle stays null and onDestroy is
        // never observed.
        lifecycle = baseActivity?.lifecycle
        lifecycle?.addObserver(this)
    }

    //---------------------------------公开方法--------------------------------------

    /*
* 发起一键登录*/
    fun startOneKeyLogin() {
        // Reuses the cached prefetch outcome so a second getPhoneInfo call is skipped.
        if (CSOneKeyLoginUtil.isPhoneInfoReady) {
            startLoginAuth()
        } else {
            /**
             * 预取号，结果码 1022 表示成功
              */
            OneKeyLoginManager.getInstance().getPhoneInfo { code, result -> LogUtils.d(code, result)
                // The outcome is stored for later calls, and startLoginAuth runs afterwards
                // whether or not the prefetch succeeded.
                CSOneKeyLoginUtil.setPhoneInfoReady(code == 1022)
                startLoginAuth()
            }
        }
    }

    /**
     * Returns this so the call can be chained with startOneKeyLogin.
     */
    fun setResultCallback(listener: ((Boolean) -> Unit)?): CSOneKeyLoginHelper {
        this.resultCallback = listener
        return this
    }

    //---------------------------------公开方法 end--------------------------------------


    //---------------------------------BaseLoginView--------------------------------------

    override fun getContext2(): Context {
        // Throws once the weak reference has been cleared, so callers must not use it after the
        // activity is collected.
        if (activityRef?.get() == null) {
            throw NullPointerException("activity can't be null")
        }
        return activityRef!!.get()!!
    }

    override fun getActivity2(): Activity {
        if (activityRef?.get() == null) {
            throw NullPointerException("activity can't be null")
        }
        return activityRef!!.get()!!
    }

    /**
     * Needs both a live activity and a BaseBindingActivity; either missing throws.
     */
    override fun getLifecycleOwner(): LifecycleOwner {
        if (activityRef?.get() == null) {
            throw NullPointerException("activity can't be null")
        }
        if (baseActivity == null) {
            throw NullPointerException("baseActivity can't be null")
        }
        return baseActivity!!
    }

    override fun showLoading(msg: String) {
        baseActivity?.showLoading2(msg)
    }

    override fun showMessage(msg: String, isShowMask: Boolean) {
        baseActivity?.showLoadingDialog(msg, isShowMask)
    }

    /**
     * Hides the loading view before reporting false, so the callback can show its own UI.
     */
    override fun onLoginFailure() {
        dismissLoading()
        resultCallback?.invoke(false)
    }

    override fun dismissLoading() {
        baseActivity?.dismissLoading2()
    }

    override fun showWarning(message: String) {
        Toaster.show(message)
    }

    override fun showError(message: String) {
        Toaster.show(message)
    }

    override fun onSmsCodeSent() {

    }

    override fun onLoginStart() {
        //显示加载框
        showLoading("")
    }

    override fun onLoginSuccess() {
        //隐藏正在加载框
        dismissLoading()
        //返回结果
        resultCallback?.invoke(true)
    }

    override fun onLogoffSuccess() {
        super.onLogoffSuccess()
    }

    override fun getLoginType(): Int {
        return super.getLoginType()
    }

    override fun onBindSuccess() {
        super.onBindSuccess()
    }

    override fun onTouristLogin() {
        super.onTouristLogin()
    }
    //---------------------------------BaseLoginView end--------------------------------------

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Detaching after destroy stops presenter results from reaching this helper; removing the
        // observer drops the lifecycle's reference to it.
        presenter.detachView()
        lifecycle?.removeObserver(this)
        lifecycle = null
    }


    //---------------------------------私有方法--------------------------------------

    /*
    拉起授权页，成功时用返回的 token 登录*/
    private fun startLoginAuth() {
        // Stays visible through the auth page and the presenter call until a success or failure
        // path dismisses it.
        showLoading("")
        OneKeyLoginManager.getInstance().loginAuth { code, result ->
            if (code == 1000) { //成功
                // Malformed JSON yields null, and a missing "token" key makes optString return an
                // empty string; both take the failure branch below.
                val token = try {
                    val jsonObj = JSONObject(result)
                    jsonObj.optString("token")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (token.isNullOrEmpty()) {
                    dismissLoading()
                    resultCallback?.invoke(false)
                } else {
                    // Loading is not dismissed here; onLoginSuccess or onLoginFailure does it when
                    // the presenter answers.
                    presenter.oneClickRingLogin(token, 2, false)
                }
            } else { //失败
                // Any code other than 1000 ends here, with no distinction between cancel and
                // error.
                resultCallback?.invoke(false)
                dismissLoading()
            }
        }
    }


}
