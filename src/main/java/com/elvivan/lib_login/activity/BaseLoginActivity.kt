/*
 * Drives a login screen that first asks the one-key SDK for the device's phone number. Depending
 * on the result and the remote config, it then starts one-key login directly, shows a one-key
 * panel, or falls back to the phone-and-code form. Subclasses supply the views through the
 * getters, and bindListeners wires their listeners. Login actions go to CSLoginManager, whose
 * callbacks come back through ActivityLoginListener. Consent is tracked in two places:
 * agreementChecked for the form and the selected state of the one-key checkbox. When consent is
 * missing, a popup is shown and performLogin resumes the pending action; a successful login ends
 * in finishLoginSuccess.
 */
package com.elvivan.lib_login.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.dylanc.tracker.Tracker
import com.gyf.immersionbar.ktx.immersionBar
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.SwitchConfigManager
import me.charity.core.ext.startNavigationActivity
import com.elvivan.lib_common_new.util.timer.CountDownCallback
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_login.R
import com.elvivan.lib_login.bean.OneKeyPhoneInfoBean
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_login.util.CSLoginManager
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_login.widget.dialog.LoginUserAgreementXPopup
import com.noober.background.drawable.DrawableCreator
import com.qiyukf.unicorn.api.Unicorn
import com.rxjava.rxlife.lifeOnMain
import app.event.EventMessage
import io.reactivex.rxjava3.functions.Consumer
import loginpopup.showLoginPopup
import me.charity.core.aop.SingleClick
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.getColor
import me.charity.core.ext.getDimension
import me.charity.core.ext.post
import org.json.JSONObject
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import manager.AdManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.XPopup
import app.analytics.AnalyticsEvents

/**
 * 登录页面基类，负责统一处理一键登录、短信登录、协议弹窗等流程。
 */
abstract class BaseLoginActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {

    /** 登录流程中的回调动作 */
    interface LoginActions {
        /**
         * Hooks that CSLoginManager calls back into; ActivityLoginListener maps each one to an
         * open method of the activity.
         */
        fun getLoginType(): Int
        fun showLoading()
        fun onLoginRequested()
        fun onLoginCancelled()
        fun onSmsSent()
        fun onLoginDismissed()
    }


    /** 一键登录的本机号码信息 */
    var phoneInfo: OneKeyPhoneInfoBean? = null
    /**
     * Time of the last back press that showed the exit warning; a second press within 2000 ms of
     * it closes all activities.
     */
    private var lastBackPressTime = 0L

    /** 记录当前是验证码登录还是一键登录 */
    private var loginMode: Int = 0
    /** 登录类型 */
    @JvmField
    var loginType: Int = 1
    /** false 时返回键需连按两次退出应用 */
    @JvmField
    var loggedIn = true
    /** true 时登录成功后发送 EventLogin_1 事件 */
    @JvmField
    var reportLoginEvent = true

    /**
     * 用户是否已同意协议
     */
    private var agreementChecked = false

    /**
     * 按钮背景渐变色
     */
    private val buttonBackground by lazy {
        // Built on first access from the gradient start and end colors in the app service config,
        // with 24dp corners and gradient angle 0; shared by the submit button and the one-key
        // button when useDefaultButtonBackground returns false.
        DrawableCreator.Builder()
            .setCornersRadius(getDimension(me.charity.core.R.dimen.dp_24))
            .setGradientAngle(0)
            .setGradientColor(
                AdManager.getAppService()?.config?.getGradientStartColor()!!,
                AdManager.getAppService()?.config?.getGradientEndColor()!!
            )
            .build()
    }

    /**
     * 短信验证码倒计时
     */
    private val smsTimer by lazy {
        // Counts down 60 000 ms in 1000 ms steps, tied to the activity lifecycle;
        // CountDownListener writes the remaining seconds onto the get-code button and re-enables
        // it at the end.
        CountDownTimer(lifecycle, 60 * 1000L, 1000).apply {
            setListener(CountDownListener(this@BaseLoginActivity))
        }
    }

    /**
     * 负责处理登录逻辑
     */
    val loginManager by lazy {
        // Created lazily on first use, which is the resetState call in onCreate; its listener
        // forwards login events back into this activity.
        CSLoginManager(this).setListener(ActivityLoginListener(this))
    }

    /**
     * Returns the opposite of the base class default for this flag, as the next override does for
     * the title bar layout.
     */
    override fun isStatusBarEnabled() = !super.isStatusBarEnabled()

    override fun isTitleBarLayout() = !super.isTitleBarLayout()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar {
            statusBarDarkFont(true)
        }
        // Attaches a page track node tagged page_name = login, combined with the shared analytics
        // page params.
        Tracker.setTrackNode(this, com.dylanc.tracker.PageTrackNode(this, AnalyticsEvents.pageParams, "page_name" to "login"))
        // The manager state is reset before the views are bound and the phone number lookup in
        // initView starts.
        loginManager.resetState()
        initView()
        registerKeyboardListener()
    }

    /**
     * A tap outside the focused EditText's on-screen bounds clears its focus and hides the
     * keyboard; the event is still dispatched normally, so the tapped view also receives it.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val focused = currentFocus
            if (focused is EditText) {
                val outRect = Rect()
                focused.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    focused.clearFocus()
                    KeyboardUtils.hideSoftInput(this)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets KeyboardUtils release references the input method may hold to this window.
        KeyboardUtils.fixSoftInputLeaks(window)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While not logged in, back never simply closes the page. The first press, or one more
        // than 2000 ms after the last warning, shows a warning; a second press within 2000 ms
        // finishes all activities. For example, presses at t=0 and t=1500 exit, while presses at
        // t=0 and t=2500 only warn twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && !loggedIn) {
            val now = System.currentTimeMillis()
            if (now - lastBackPressTime > 2000) {
                lastBackPressTime = now
                loginManager.showWarning("再按一次退出应用")
            } else {
                ActivityUtils.finishAllActivities()
            }
            return true
        }
        // When logged in, back closes the page with RESULT_CANCELED instead of the default
        // behavior.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(Activity.RESULT_CANCELED)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 初始化视图并获取本机号码信息
     */
    @SuppressLint("SetTextI18n")
    open fun initView() {
        bindListeners()

        // The loading animation runs until onPhoneInfoResult decides which UI to show.
        playLoadingAnim(true)
        OneKeyLoginManager.getInstance().getPhoneInfo { code, data ->
            onPhoneInfoResult(code, data)
        }
    }

    /**
     * 处理本机号码信息结果，失败时展示短信登录页面
     */
    private fun onPhoneInfoResult(code: Int, data: String?) {
        // 1022 时返回本机号码信息
        if (code == 1022) {
            // Code 1022 parses the phone info. If one-key is enabled in config, login starts after
            // 300 ms, and the early return leaves the loading animation running for that flow;
            // otherwise the one-key panel is shown. A parse failure or any other code falls back
            // to the form.
            try {
                val info = GsonUtils.fromJson(data, OneKeyPhoneInfoBean::class.java)
                if (AdManager.getAppService()?.config?.isOneKeyEnabled() == true) {
                    binding.root.postDelayed({ showPhoneInfo(info) }, 300)
                    return
                }
                showOneKeyPanel(info)
            } catch (e: Exception) {
                e.printStackTrace()
                getOneKeyPanel()?.visibility = View.GONE
                contentViewVisibleOrGone(true)
            }
        } else {
            getOneKeyPanel()?.visibility = View.GONE
            contentViewVisibleOrGone(true)
        }

        playLoadingAnim(false)
    }

    fun registerKeyboardListener() {
        // Does nothing when a subclass turns keyboard adjustment off.
        if (!isKeyboardAdjustEnabled()) return
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            onKeyboardHeightChanged(height)
        }
    }

    private fun onKeyboardHeightChanged(height: Int) {
        val target = getKeyboardMoveView() ?: return
        // Shifts the target up by half the keyboard height, e.g. an 800 px keyboard gives
        // translationY -400; a height of 0 (keyboard hidden) moves it back to 0.
        val dy = if (height > 0) -height.toFloat() / 2 else 0f
        target.animate().translationY(dy).setDuration(200).start()
    }

    private fun bindListeners() {
        // Logs out of the Unicorn session before the login UI is set up.
        Unicorn.logout()

        getLoginHeaderView()?.isVisible = true
        getLoginFooterView()?.isVisible = true
        // Remote config can hide the login button and extra view; a null service or config counts
        // as not hidden.
        val loginDisabled = AdManager.getAppService()?.config?.isHideLoginEntrance() ?: false
        getLoginButton()?.isVisible = !loginDisabled
        getExtraView()?.isVisible = !loginDisabled
        // Login type 1 clears any stored login result, user info and shortcuts, and marks the user
        // logged out, which turns on the double-back exit. Other types force the login button and
        // extra view visible again, overriding the config.
        if (loginType == 1){
            UserInfoManager.saveLoginResult(false, null)
            UserInfoManager.saveUserInfo(UserInfoBean())
            ShortcutHelper.removeAllShortcuts(this)
            loggedIn = false
        }else{
            getLoginButton()?.isVisible = true
            getExtraView()?.isVisible = true
        }
        // The logout button, wired to close the page, only shows while not logged in.
        getLogoutButton()?.isVisible = !loggedIn
        getGetCodeButton()?.setOnClickListener(::onLoginButtonClick)
        if (!useDefaultButtonBackground()) {
            getSubmitView().background = buttonBackground
        }
        getSubmitView().setOnClickListener(::onSubmitClick)
        getProtocolCheckBox()?.setOnClickListener(::onAgreementCheckClick)
        getVerifyCodeInput()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // With auto-login on, typing the fourth character of the code clicks the submit view,
            // so it passes through the same checks as a manual tap.
            override fun afterTextChanged(s: Editable?) {
                if (SwitchConfigManager.isAutoLogin && s?.length == 4)
                    getSubmitView().performClick()
            }
        })
        getLoginButton()?.setOnClickListener(::onVerifyCodeClick)
        getLogoutButton()?.setOnClickListener(::onBackClick)
        setupAgreementText()
    }

    open fun isKeyboardAdjustEnabled() = true

    open fun useDefaultButtonBackground() = true

    abstract fun getAgreementTextView(): AppCompatTextView?

    abstract fun getAgreementCheckBox(): View?

    abstract fun getOneKeyLoginButton(): View?

    abstract fun getOneKeyPanel(): View?

    abstract fun getPhoneLoginSwitch(): View?

    abstract fun getOneKeyProtocolTextView(): AppCompatTextView?

    open fun getLoginHeaderView(): View? {
        return null
    }

    open fun getLoginFooterView(): View? {
        return null
    }

    open fun getKeyboardMoveView(): View? {
        return getContentView()
    }

    private fun setupAgreementText() {
        // Builds 用户协议 and 隐私政策 as two click spans in the primary color, joined by a word in the
        // secondary color; the transparent highlight hides the tap highlight on the spans.
        val textView = getAgreementTextView() ?: return
        SpanUtils.with(textView)
            .append("用户协议")
            .setClickSpan(textView.getColor(getPrimaryColorRes()), false, ::onUserAgreementClick)
            .append("和").setForegroundColor(textView.getColor(getSecondaryColorRes()))
            .append("隐私政策")
            .setClickSpan(textView.getColor(getPrimaryColorRes()), false, ::onPrivacyPolicyClick)
            .create()
        textView.highlightColor = textView.getColor(com.elvivan.module.common_new.R.color.transparent)
        getProtocolCheckBox()?.isSelected = agreementChecked
    }

    open fun getSecondaryColorRes(): Int {
        return com.elvivan.module.common_new.R.color.c_888888
    }

    open fun getPrimaryColorRes(): Int {
        return com.elvivan.module.common_new.R.color.black
    }

    open fun getProtocolTextSize(): Int {
        return 12
    }

    open fun currentLoginType(): Int {
        return loginType
    }

    private fun onUserAgreementClick(view: View) {
        openAgreement(1)
    }

    private fun onPrivacyPolicyClick(view: View) {
        openAgreement(2)
    }

    @SingleClick
    private fun openAgreement(type: Int) {
        // Type 1 opens the user agreement and type 2 the privacy policy, matching the two span
        // handlers above.
        startNavigationActivity("/servicecenter/entrance/AgreementActivity", bundleOf("type" to type))
    }

    fun requestLoginCheck() {
        loginManager.launchLoginPage(this)
    }

    private fun onLoginButtonClick(view: View) {
        KeyboardUtils.hideSoftInput(this)

        // Only when auto-login is on does missing consent block sending the code; otherwise the
        // account is verified right away.
        if (SwitchConfigManager.isAutoLogin && !agreementChecked) {
            showAgreementDialog()
            return
        }
        loginManager.verifyAccount(getPhoneNumberInput())
    }

    private fun onSubmitClick(view: View) {
        KeyboardUtils.hideSoftInput(this)

        // Checks run in order: phone, then code, then consent. loginMode 2 is set before the
        // consent popup, so performLogin later logs in with the code.
        if (getPhoneNumberInput().isNullOrEmpty()) {
            loginManager.showWarning("请输入手机号")
            return
        }

        if (getVerifyCode().isNullOrEmpty()) {
            loginManager.showWarning("请输入验证码")
            return
        }
        loginMode = 2
        if (agreementChecked) {
            loginWithCode()
        } else {
            showAgreementPopupDelayed()
        }
    }

    private fun onAgreementCheckClick(view: View) {
        agreementChecked = !agreementChecked
        getProtocolCheckBox()?.isSelected = agreementChecked
    }

    private fun onVerifyCodeClick(view: View) {
        KeyboardUtils.hideSoftInput(this)

        // loginMode 1 makes performLogin call closeSession once consent is given in the popup.
        loginMode = 1
        if (agreementChecked) {
            loginManager.closeSession()
        } else {
            showAgreementPopupDelayed()
        }
    }

    private fun onBackClick(view: View) {
        finishWithResult(Activity.RESULT_CANCELED)
    }

    /**
     * 展示一键登录面板
     */
    private fun showOneKeyPanel(info: OneKeyPhoneInfoBean?) {
        // Shows the panel and wires its button, switch and checkbox, then fills the number,
        // operator text and protocol line from the SDK info; nothing is filled when info is null.
        getOneKeyPanel()?.visibility = View.VISIBLE
        getOneKeyLoginButton()?.setOnClickListener(::onOneKeyConfirmClick)
        if (!useDefaultButtonBackground()) {
            getOneKeyLoginButton()?.background = buttonBackground
        }
        getPhoneLoginSwitch()?.setOnClickListener(::onSwitchToPhoneLogin)
        getAgreementCheckBox()?.setOnClickListener(::onOneKeyCheckToggle)
        this.phoneInfo = info
        if (info != null) {
            setPhoneNumber(info.number)
            setOperatorName(info.telecomName + "提供认证服务")
            // A protocol name of 10 or more characters is split after its sixth character and
            // shown on two lines; e.g. a 12-character name becomes 6 characters, a line break,
            // then the other 6. Shorter or empty names stay whole.
            val customName = if (!info.protocolName.isNullOrEmpty() && info.protocolName!!.length >= 10) {
                info.protocolName!!.substring(0, 6)
            } else null
            val customHeader = if (customName != null) {
                info.protocolName!!.substring(6, info.protocolName!!.length)
            } else null

            // Returning here leaves the phone number and operator already set even when the
            // subclass has no protocol text view.
            val textView = getOneKeyProtocolTextView() ?: return
            val spanUtils = SpanUtils.with(textView)
            // The 我已同意 span toggles the checkbox, the next two spans open agreement pages 1 and 2
            // in the member web view, and the span appended below opens the operator protocol URL.
            spanUtils
                .append("我已同意").setFontSize(getProtocolTextSize(), true)
                .setClickSpan(textView.getColor(getSecondaryColorRes()), false, ::onAgreeCheckToggle)
                .append("用户协议").setFontSize(getProtocolTextSize(), true).setClickSpan(
                    textView.getColor(getPrimaryColorRes()),
                    false,
                    ::onUserAgreementLinkClick
                )
                .append("、").setFontSize(getProtocolTextSize(), true)
                .setForegroundColor(textView.getColor(getSecondaryColorRes()))
                .append("隐私政策").setFontSize(getProtocolTextSize(), true)
                .setClickSpan(textView.getColor(getPrimaryColorRes()), false, ::onPrivacyLinkClick)
                .append("和").setFontSize(getProtocolTextSize(), true)
                .setForegroundColor(textView.getColor(getSecondaryColorRes()))

            if (!customName.isNullOrEmpty()) {
                spanUtils.append("$customName\n$customHeader").setFontSize(getProtocolTextSize(), true)
                    .setClickSpan(textView.getColor(getPrimaryColorRes()), false) {
                        onProtocolCustomClick(info, it)
                    }
            } else {
                spanUtils.append(info.protocolName.orEmpty()).setFontSize(getProtocolTextSize(), true)
                    .setClickSpan(textView.getColor(getPrimaryColorRes()), false) {
                    onProtocolClick(info, it)
                }
            }

            spanUtils.create()
            getOneKeyProtocolTextView()?.highlightColor =
                textView.getColor(com.elvivan.module.common_new.R.color.transparent)

        }
    }

    /**
     * Opens the operator protocol in the member service web page with code 7, passing its URL and
     * full name as the title.
     */
    private fun onProtocolCustomClick(info: OneKeyPhoneInfoBean, view: View) {
        AdManager.getMemberService()?.startToWebViewPage(
            this,
            7,
            bundleOf("webUrl" to info.protocolUrl, "title" to info.protocolName)
        )
    }

    /**
     * Same as onProtocolCustomClick; used when the protocol name was not split.
     */
    private fun onProtocolClick(info: OneKeyPhoneInfoBean, view: View) {
        AdManager.getMemberService()?.startToWebViewPage(
            this,
            7,
            bundleOf("webUrl" to info.protocolUrl, "title" to info.protocolName)
        )
    }

    /**
     * Tapping the consent text toggles the same checkbox as tapping the box itself.
     */
    private fun onAgreeCheckToggle(view: View) {
        getAgreementCheckBox()?.let {
            it.isSelected = !it.isSelected
        }
    }

    private fun onUserAgreementLinkClick(view: View) {
        AdManager.getMemberService()?.startToWebViewPage(this, 1, null)
    }

    private fun onPrivacyLinkClick(view: View) {
        AdManager.getMemberService()?.startToWebViewPage(this, 2, null)
    }

    private fun onOneKeyConfirmClick(view: View) {
        // Consent here is the one-key checkbox's selected state, not agreementChecked; with no
        // checkbox view, auth starts without asking.
        getAgreementCheckBox()?.let {
            if (!it.isSelected) {
                showAgreementPopupDelayed()
                return
            }
        }
        startOneKeyAuth()
    }

    private fun onSwitchToPhoneLogin(view: View) {
        // Reveals the form and hides the panel; phoneInfo is kept, but the agreement popup only
        // uses it while the panel is visible.
        contentViewVisibleOrGone(true)
        getOneKeyPanel()?.visibility = View.GONE
    }

    private fun onOneKeyCheckToggle(view: View) {
        getAgreementCheckBox()?.let {
            it.isSelected = !it.isSelected
        }
    }

    private fun showPhoneInfo(info: OneKeyPhoneInfoBean) {
        startOneKeyLogin(info)
    }

    /**
     * 一键登录
     */
    fun startOneKeyLogin(info: OneKeyPhoneInfoBean) {
        // Reached from onPhoneInfoResult when one-key is enabled; the resulting token is checked
        // against the server together with the given info.
        OneKeyLoginManager.getInstance().loginAuth { code, data ->
            onOneKeyLoginResult(info, code, data)
        }
    }

    private fun onOneKeyLoginResult(info: OneKeyPhoneInfoBean, code: Int, data: String?) {
        // The token value is masked in the log, e.g. "token":"abc" is logged as "token":"***".
        LogUtils.d(
            "CSOneKeyLoginUtil",
            code,
            data?.replace(Regex("\"token\"\\s*:\\s*\"[^\"]*\""), "\"token\":\"***\"")
        )
        // 1000 表示授权成功，结果中带有 token
        if (code == 1000) {
            // A missing token field gives an empty string and unparsable data gives null; both
            // return to the one-key panel.
            val token = try {
                JSONObject(data).optString("token")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (token.isNullOrEmpty()) {
                playLoadingAnim(false)
                showOneKeyPanel(info)
                return
            }

            // Sends the token with type 2 to the check endpoint. The subscription is bound to this
            // activity and delivers on the main thread, and either outcome ends by showing the
            // panel.
            RxHttp.postJson("/open/common/user/oneClickCheck")
                .add("loginToken", token)
                .add("type", 2)
                .toObservableResponse<UserInfoBean>()
                .lifeOnMain(this)
                .subscribe(LoginSuccessConsumer(this, info), LoginErrorConsumer(this, info))
        } else {
            // Any code other than 1000 stops loading and shows the panel so the user can retry or
            // switch.
            playLoadingAnim(false)
            showOneKeyPanel(info)

        }
    }

    @SingleClick
    private fun startOneKeyAuth() {
        playLoadingAnim(true)
        OneKeyLoginManager.getInstance().loginAuth { code, data ->
            onOneKeyAuthResult(code, data)
        }
    }

    private fun onOneKeyAuthResult(code: Int, data: String?) {
        if (code == 1000) {
            val token = try {
                JSONObject(data).optString("token")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // A failed auth, or one without a token, drops the panel and falls back to the form.
            if (token.isNullOrEmpty()) {
                getOneKeyPanel()?.visibility = View.GONE
                contentViewVisibleOrGone(true)
                playLoadingAnim(false)
                return
            }

            // Type 1 passes the token to requestCaptcha and type 2 to sendSmsCode, both with 2;
            // any other type does nothing and leaves loading showing.
            when (loginType) {
                1 -> {
                    loginManager.requestCaptcha(token, 2)
                }

                2 -> {
                    loginManager.sendSmsCode(token, 2)
                }
            }
        } else {
            getOneKeyPanel()?.visibility = View.GONE
            contentViewVisibleOrGone(true)
            playLoadingAnim(false)
        }
    }

    @SingleClick
    private fun loginWithCode() {
        // Type 1 sends phone and code through loginWithCredentials, and type 2 passes the same two
        // values to loginWithPassword; other types do nothing.
        when (loginType) {
            1 -> {
                loginManager.loginWithCredentials(getPhoneNumberInput(), getVerifyCode())
            }

            2 -> {
                loginManager.loginWithPassword(getPhoneNumberInput(), getVerifyCode())
            }
        }
    }

    // ---- 以下为留给子类使用的存取方法 ----
    abstract fun setPhoneNumber(number: String?)

    abstract fun setOperatorName(operator: String?)

    abstract fun getSubmitView(): View

    abstract fun getProtocolCheckBox(): View?

    abstract fun getVerifyCode(): String?

    open fun getVerifyCodeInput(): EditText? {
        return null
    }

    abstract fun getPhoneNumberInput(): String?

    open fun getLottieView(): LottieAnimationView? {
        return null
    }

    abstract fun getContentView(): View?

    abstract fun getLoginButton(): View?

    abstract fun getLogoutButton(): View?

    abstract fun getGetCodeButton(): AppCompatTextView?

    open fun getExtraView(): View? {
        return null
    }

    /**
     * 登录后检测用户类型
     */
    open fun onLoginPrecheck() {
        // Tourist accounts must confirm in the login popup before the page closes; others finish
        // at once.
        playLoadingAnim(false)
        if (UserInfoManager.isTourist) {
            showLoginPopup(this) { finishLoginSuccess() }
        } else {
            finishLoginSuccess()
        }
    }

    /**
     * 完成登录后的统一收尾逻辑
     */
    fun finishLoginSuccess() {
        if (reportLoginEvent)
            post(EventMessage("EventLogin_1"))
        finishWithResult(Activity.RESULT_OK)
    }

    /**
     * 关闭本页面并向前返回
     */
    private fun finishWithResult(result: Int) {
        // The result is set before finish so the caller receives it.
        setResult(result)
        finish()
    }

    /**
     * 一键登录获取本机号码信息拿到一键登录结果回调
     */
    private class LoginSuccessConsumer(
        private val activity: BaseLoginActivity<*>,
        private val phoneInfo: OneKeyPhoneInfoBean
    ) : Consumer<UserInfoBean> {
        /**
         * Replaces the SDK number with the masked mobile from the server response and redraws the
         * panel with it.
         */
        override fun accept(t: UserInfoBean) {
            activity.playLoadingAnim(false)
            phoneInfo.number = UserInfoManager.maskMobile(t.mobile)
            activity.showOneKeyPanel(phoneInfo)
        }
    }

    /**
     * 一键登录获取本机号码信息拿到一键登录结果回调
     */
    private class LoginErrorConsumer(
        private val activity: BaseLoginActivity<*>,
        private val phoneInfo: OneKeyPhoneInfoBean
    ) : Consumer<Throwable> {
        /**
         * A failed check still shows the panel with the SDK number.
         */
        override fun accept(t: Throwable) {
            activity.playLoadingAnim(false)
            activity.showOneKeyPanel(phoneInfo)
        }
    }

    /**
     * [CSLoginManager] 的回调，转发给当前页面
     */
    private class ActivityLoginListener(private val activity: BaseLoginActivity<*>) :
        LoginActions {
        /**
         * Each callback maps one-to-one to an open method, so subclasses can change the reaction
         * without touching the manager.
         */
        override fun getLoginType(): Int {
            return activity.currentLoginType()
        }

        override fun showLoading() {
            activity.showLoginProgress()
        }

        override fun onLoginRequested() {
            activity.onLoginRequest()
        }

        override fun onLoginCancelled() {
            activity.hideLoginUi()
        }

        override fun onSmsSent() {
            activity.startSmsCountDown()
        }

        override fun onLoginDismissed() {
            activity.hideLoginUiOnCancel()
        }
    }


    /**
     * 同意用户协议后继续登录流程
     */
    fun performLogin() {
        // Resumes whatever the user tried before consenting: one-key auth when the panel is
        // visible, otherwise the code login for loginMode 2, or closeSession for any other mode.
        getOneKeyPanel()?.let {
            if (it.isVisible) {
                startOneKeyAuth()
                return
            }
        }
        if (loginMode == 2) {
            loginWithCode()
        } else {
            loginManager.closeSession()
        }
    }

    /**
     * 延迟弹出用户协议弹窗，同意后发送验证码
     */
    private fun showAgreementDialog() {
        // Waits 200 ms on the main looper before showing the popup; accepting it marks consent and
        // verifies the account so the code is sent.
        Handler(Looper.getMainLooper()).postDelayed({
            showLoginAgreementPopup()
        }, 200)
    }

    private fun showLoginAgreementPopup() {
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(LoginUserAgreementXPopup(this).apply {
                setOnStartLoginClickListener {
                    onAgreementAcceptStart()
                }
            })
            .show()
    }

    private fun onAgreementAcceptStart() {
        agreementChecked = true
        getProtocolCheckBox()?.isSelected = true
        loginManager.verifyAccount(getPhoneNumberInput())
    }

    open fun showAgreementPopupDelayed() {
        Handler(Looper.getMainLooper()).postDelayed({
            showOneKeyAgreementPopup()
        }, 200)
    }

    private fun showOneKeyAgreementPopup() {
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(LoginUserAgreementXPopup(this).apply {
                // Only while the one-key panel is visible does the popup also list the operator
                // protocol from phoneInfo.
                if (getOneKeyPanel()?.isVisible == true) {
                    this.setTitleAndUrl(phoneInfo?.protocolName, phoneInfo?.protocolUrl)
                }
                setOnStartLoginClickListener {
                    onOneKeyAgreementAccepted()
                }
            })
            .show()
    }

    private fun onOneKeyAgreementAccepted() {
        // Consent is stored in agreementChecked and the form checkbox; the one-key checkbox is not
        // changed, so performLogin goes straight to auth without re-checking it.
        agreementChecked = true
        getProtocolCheckBox()?.isSelected = true
        performLogin()
    }

    open fun playLoadingAnim(isShow: Boolean, message: String = "") {
        val loadingView = getLottieView() ?: return
        if (isShow) {
            // Starts the looping animation only if it is not already shown, so repeated calls
            // don't restart it.
            if (loadingView.visibility != View.VISIBLE) {
                loadingView.visibility = View.VISIBLE
                loadingView.setAnimation(R.raw.cs_login_loading)
                loadingView.repeatCount = ValueAnimator.INFINITE
                loadingView.playAnimation()
            }
        } else {
            loadingView.visibility = View.GONE
            loadingView.cancelAnimation()
        }
    }

    open fun showLoginProgress() {
        playLoadingAnim(true, "正在登录中...")
    }

    open fun onLoginRequest() {
        playLoadingAnim(false)
        // User login type 4 goes through onLoginPrecheck's tourist check; all other types finish
        // directly.
        if (UserInfoManager.userLoginType == 4) {
            onLoginPrecheck()
        } else {
            finishLoginSuccess()
        }
    }

    /**
     * Falls back to the form and stops loading; hideLoginUiOnCancel below does the same for the
     * dismissed callback.
     */
    open fun hideLoginUi() {
        contentViewVisibleOrGone(true)
        getOneKeyPanel()?.visibility = View.GONE
        playLoadingAnim(false)
    }

    open fun startSmsCountDown() {
        // The button stays disabled until the timer's onFinish re-enables it.
        getGetCodeButton()?.isEnabled = false
        smsTimer.start()
    }

    open fun hideLoginUiOnCancel() {
        contentViewVisibleOrGone(true)
        getOneKeyPanel()?.visibility = View.GONE
        playLoadingAnim(false)
    }

    private class CountDownListener(private val activity: BaseLoginActivity<*>) : CountDownCallback {
        @SuppressLint("SetTextI18n")
        override fun onTick(timeInMillis: Long) {
            activity.getGetCodeButton()?.let {
                // Whole seconds left, truncated; e.g. 59 400 ms shows 59s.
                val sec = timeInMillis / 1000

                it.text = "${sec}s"
            }
        }

        override fun onFinish() {
            activity.getGetCodeButton()?.let {
                it.text = "重新发送"
                it.isEnabled = true
            }
        }
    }

    private fun contentViewVisibleOrGone(visible: Boolean) {
        getContentView()?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
