/*
 * Gives login screens a facade over BaseLoginPresenter. Each public method forwards its arguments
 * to one presenter call, and the presenter's LoginView callbacks are passed on to the LoginActions
 * listener. Warnings and errors appear through Toaster with a custom black style offset from the
 * screen centre. The activity is held weakly. When the activity is a BaseBindingActivity, its
 * lifecycle is observed so onDestroy detaches the presenter. Call setListener before any request,
 * because callbacks that arrive while no listener is set are dropped.
 */
package com.elvivan.lib_login.util

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ScreenUtils
import login.BaseLoginPresenter
import login.LoginView
import com.elvivan.lib_login.activity.BaseLoginActivity.LoginActions
import me.charity.core.R
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.getDimensionPixelSize
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.BlackToastStyle
import java.lang.ref.WeakReference

/**
 * Forwards presenter results to LoginActions and shows messages in a dialog. The activity
 * is held weakly.
 */
class CSLoginManager(activity: Activity) : LoginView, DefaultLifecycleObserver {

    /**
     * Null until setListener is called; every forwarded callback is skipped while null.
     */
    private var listener: LoginActions? = null

    /**
     * Cached on first access; null for an activity that is not a BaseBindingActivity, and then the
     * loading calls do nothing.
     */
    private val baseActivity by lazy { if (activityRef!!.get()!! is BaseBindingActivity<*>) activityRef!!.get()!! as BaseBindingActivity<*> else null }
    private var activityRef: WeakReference<Activity>? = null
    private var lifecycle: Lifecycle? = null

    /**
     * The first public call creates it and attaches this manager as the view.
     */
    private val presenter by lazy {
        BaseLoginPresenter<LoginView>().apply {
            attachView(this@CSLoginManager)
        }
    }

    init {
        activityRef = WeakReference(activity)
        // For a plain Activity, lifecycle stays null, so onDestroy cleanup never runs.
        lifecycle = baseActivity?.lifecycle
        lifecycle?.addObserver(this)
    }

    //---------------------------------公开方法--------------------------------------

    fun setListener(listener: LoginActions): CSLoginManager {
        this.listener = listener
        return this
    }

    /**
     * Each public method forwards unchanged to the presenter call it contains, and that call, not
     * the method name, decides the behaviour; for example, closeSession calls loginAsTourist.
     */
    fun resetState(){
        presenter.fetchLoginConfig(true)
    }

    /*
   展示登录页面
    */
    fun launchLoginPage(activity: Activity){
        presenter.openLoginPage(activity)
    }

    fun closeSession(){
        presenter.loginAsTourist()
    }

    fun verifyAccount(phone : String? , message: String? = null){
        presenter.sendSmsCode(phone, message)
    }

    fun registerAccount(phone : String? , password : String?, smsCode: String? = null){
        presenter.ringLogin(phone, password, smsCode)
    }

    fun loginWithCredentials(phone : String? , smsCode: String?, password: String? = null){
        presenter.loginBySms(phone, smsCode, password)
    }

    /**
     * This one-argument overload calls ringLoginByMobile; the two-argument showMessage below is
     * the LoginView override that shows a loading dialog.
     */
    fun showMessage(phone : String?){
        presenter.ringLoginByMobile(phone)
    }

    /**
     * The defaults are busType 1 and checkCode true, whereas CSOneKeyLoginHelper calls the
     * presenter directly with 2 and false.
     */
    fun loginWithToken(token : String?, busType: Int = 1, checkCode: Boolean = true){
        presenter.oneClickRingLogin(token, busType, checkCode)
    }

    fun sendSmsCode(phone : String? , busType: Int = 1){
        presenter.oneClickBoundLogin(phone, busType)
    }

    fun refreshSession(){
        presenter.logOff()
    }

    fun loginWithPassword(phone : String? , smsCode: String?, token: String? = null){
        presenter.loginBoundAccount(phone, smsCode, token)
    }

    fun requestCaptcha(phone : String? , busType: Int = 1){
        presenter.oneClickLogin(phone, busType)
    }



    //---------------------------------公开方法 end--------------------------------------


    //---------------------------------BaseLoginView--------------------------------------

    override fun getContext2(): Context {
        // Throws once the weak reference is cleared.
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
     * Needs a live activity that is also a BaseBindingActivity.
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
     * Unlike CSOneKeyLoginHelper, this does not dismiss loading; hiding the view is left to the
     * listener.
     */
    override fun onLoginFailure() {
        listener?.onLoginCancelled()
    }

    override fun dismissLoading() {
        baseActivity?.dismissLoading2()
    }

    override fun showWarning(message: String) {
        showDialog(message)
    }

    override fun showError(message: String) {
        showDialog(message)
    }

    override fun onSmsCodeSent() {
       listener?.onSmsSent()
    }

    override fun onLoginStart() {
       // Sent to the listener's showLoading, not to baseActivity, so the listener controls the
       // loading UI.
       listener?.showLoading()
    }

    override fun onLoginSuccess() {
      // onTouristLogin below calls the same listener method, so the listener cannot tell the two
      // outcomes apart by callback.
      listener?.onLoginRequested()
    }
    override fun onLogoffSuccess() {
        listener?.onLoginDismissed()
    }

    override fun getLoginType(): Int {
        // Returns -1 when no listener is set.
        return listener?.getLoginType() ?: -1
    }

    override fun onBindSuccess() {
        super.onBindSuccess()
    }

    override fun onTouristLogin() {
      listener?.onLoginRequested()
    }
    //---------------------------------BaseLoginView end--------------------------------------

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Stops presenter results from reaching a destroyed screen and drops the lifecycle's
        // reference to this observer.
        presenter.detachView()
        lifecycle?.removeObserver(this)
        lifecycle = null
    }


    //---------------------------------私有方法--------------------------------------

    private fun showDialog(msg: String) {
        val dialogConfig = ToastParams()
        dialogConfig.text = msg
        dialogConfig.duration = 0
        dialogConfig.style = object : BlackToastStyle() {
            // Converts 15sp to pixels with the context's metrics; for example, density 3 with font
            // scale 1 gives 45 px.
            override fun getTextSize(context: Context?) = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                15f,
                context?.resources?.displayMetrics
            )

            // 20dp becomes 60 px at density 3; toInt truncates fractions.
            override fun getHorizontalPadding(context: Context?) =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    context?.resources?.displayMetrics
                ).toInt()

            // 10dp becomes 30 px at density 3.
            override fun getVerticalPadding(context: Context?) =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    context?.resources?.displayMetrics
                ).toInt()

            override fun getYOffset(): Int {
                // Example: a dp_355 pixel size of 1065 and a ScreenUtils.getScreenHeight() of 2400 give 1065 − 1200 =
                // −135. This throws once the activity is gone.
                return getContext2().getDimensionPixelSize(R.dimen.dp_355) - ScreenUtils.getScreenHeight() / 2
            }
        }
        // Toaster displays the message with the style above, so a warning and an error look the
        // same.
        Toaster.show(dialogConfig)
    }

}
