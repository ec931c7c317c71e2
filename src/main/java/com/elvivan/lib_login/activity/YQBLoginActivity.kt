/*
 * Drives the login screen: it clears the stored session, then asks the one-key SDK for the
 * device's phone info and shows either the one-key panel or the phone/SMS form. Clicks go through
 * onClick, which checks input and, unless the agreement box is ticked, sends login through an
 * agreement popup that replays the chosen login type. The presenter does the login work and
 * reports back through the LoginView callbacks, which switch the form panel and the loading
 * animation. loginMode picks which presenter calls are made, and the outcome goes back to the
 * caller through setResult.
 */
package com.elvivan.lib_login.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.dylanc.tracker.Tracker
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.util.ShortcutHelper
import me.charity.core.ext.startNavigationActivity
import com.elvivan.lib_common_new.util.timer.CountDownCallback
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_login.R
import com.elvivan.lib_login.bean.OneKeyPhoneInfoBean
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_login.databinding.CsYqbLoginActivityBinding
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_login.widget.dialog.LoginUserAgreementXPopup
import com.qiyukf.unicorn.api.Unicorn
import dagger.hilt.android.AndroidEntryPoint
import app.event.EventMessage
import login.BaseLoginPresenter
import login.LoginView
import me.charity.core.aop.SingleClick
import me.charity.core.ext.post
import me.charity.core.ext.loadImage
import org.json.JSONObject
import manager.AdManager
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.XPopup
import toast.ToastUtil
import app.analytics.AnalyticsEvents

/**
 * 登录页
 */

@AndroidEntryPoint
class YQBLoginActivity :
    Hilt_YQBLoginActivity<CsYqbLoginActivityBinding, LoginView, BaseLoginPresenter<LoginView>>(), LoginView {
    /**
     * Chooses the presenter calls: 1 uses loginBySms/oneClickLogin and makes setupBackground wipe
     * the saved session, 2 uses ringLogin/oneClickRingLogin. Any other value makes submitLogin and
     * the token branch do nothing. getLoginType returns this value.
     */
    @JvmField
    var loginMode: Int = 1

    /**
     * While true, back finishes with RESULT_CANCELED. setupBackground sets it false when loginMode
     * is 1, which switches back to the press-twice-to-exit behaviour.
     */
    @JvmField
    var firstLaunch = true
    /**
     * Time of the back press that showed the exit hint. A second press within 2000 ms finishes
     * every activity.
     */
    private var lastBackPressTime = 0L
    /**
     * Records which button asked for login so the agreement popup can replay it: 2 for the SMS
     * button, 1 for tourist. onAgreementAccepted treats any value other than 2 as tourist.
     */
    private var loginType = 0
    /**
     * Flipped by the agreement checkbox. While false, both login buttons open the agreement popup
     * instead of logging in.
     */
    private var agreementChecked = false

    /**
     * When true, a successful login posts EventLogin_1 before the screen finishes.
     */
    @JvmField
    var trackLoginEvent = true

    /**
     * Set by showOneKeyPhone before its null check, so it can hold null.
     */
    private var phoneInfo: OneKeyPhoneInfoBean? = null
    /**
     * Built on the first onSmsCodeSent. It is bound to the activity lifecycle and runs for 60000
     * ms with 1000 ms ticks, which drive the get-code button label.
     */
    private val countDownTimer: CountDownTimer by lazy {
        CountDownTimer(lifecycle, 60000, 1000).apply {
            setListener(CountdownListener(this@YQBLoginActivity))
        }
    }

    /**
     * Integer division truncates the remaining time: 42500 ms left shows 重新获取42s. onFinish
     * re-enables the button that onSmsCodeSent disabled.
     */
    private class CountdownListener(private val activity: YQBLoginActivity) : CountDownCallback {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            activity.binding.getCode.text = "重新获取" + millisUntilFinished / 1000 + "s"
        }

        override fun onFinish() {
            activity.binding.getCode.apply {
                text = "重新获取"
                isEnabled = true
            }
        }
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {
                finishWithResult(RESULT_CANCELED)
            }
            R.id.user_agreement -> {
                agreementChecked = !agreementChecked
                binding.userAgreement.isSelected = agreementChecked
            }
            R.id.get_code -> {
                // The phone number goes to the presenter unchecked. The button is disabled only
                // once onSmsCodeSent reports success.
                KeyboardUtils.hideSoftInput(this)
                presenter.sendSmsCode(binding.phoneEdit.text.toString())
            }
            R.id.login_button -> {
                KeyboardUtils.hideSoftInput(this)
                // Only emptiness is checked here, first for the phone and then for the code, each
                // with its own toast.
                if (binding.phoneEdit.text.isNullOrEmpty()) {
                    ToastUtil.show("请输入手机号")
                    return
                }
                if (binding.codeEdit.text.isNullOrEmpty()) {
                    ToastUtil.show("请输入验证码")
                    return
                }
                // loginType is set before the agreement branch so the popup callback knows to call
                // submitLogin.
                loginType = 2
                if (agreementChecked) submitLogin() else showAgreementThenLogin()
            }
            R.id.youke_login -> {
                KeyboardUtils.hideSoftInput(this)
                // Tourist login needs no input, but it still passes through the agreement popup
                // when the box is unticked.
                loginType = 1
                if (agreementChecked) {
                    presenter.loginAsTourist()
                } else {
                    showAgreementThenLogin()
                }
            }
            R.id.okey_login -> {
                startOneKeyLogin()
            }
            R.id.other_login -> {
                // Switches from the one-key panel to the SMS form.
                setOneKeyPanelVisible(true)
                binding.onekeyLogin.root.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply { statusBarDarkFont(true) }.init()
        // Registers this page with the tracker under page_name "login", merged with the shared
        // page parameters.
        Tracker.setTrackNode(this, com.dylanc.tracker.PageTrackNode(this, AnalyticsEvents.pageParams, "page_name" to "login"))
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super so the window's input connection is released when the activity is
        // destroyed.
        KeyboardUtils.fixSoftInputLeaks(window)
    }

    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent?): Boolean {
        // After firstLaunch is cleared, the first back press only shows a hint and a second one
        // within 2000 ms closes every activity. Before that, back cancels and finishes only this
        // screen.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && !firstLaunch) {
            val now = System.currentTimeMillis()
            if (now - lastBackPressTime > 2000) {
                lastBackPressTime = now; ToastUtil.show("再按一次退出应用")
            } else ActivityUtils.finishAllActivities()
            return true
        } else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            finishWithResult(RESULT_CANCELED)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun setupBackground() {
        // The customer-service logout runs in every mode. Only mode 1 also clears the login result
        // and user info and removes shortcuts.
        Unicorn.logout()
        if (loginMode == 1) {
            UserInfoManager.saveLoginResult(false, null)
            UserInfoManager.saveUserInfo(UserInfoBean())
            ShortcutHelper.removeAllShortcuts(this)
            firstLaunch = false
        }
        // 点击事件
        binding.run {
            // Binds the SMS-form controls here. The one-key buttons are bound later, in
            // showOneKeyPhone.
            bindClickListeners(getCode, loginButton, userAgreement)
        }
        // The tenant name from the ad service config picks the background image. A null config or
        // an unknown name falls back to the first image.
        val bgRes = when (AdManager.getAppServiceProvider()?.getConfig()?.getTenantName()) {
            "逾期宝" -> R.mipmap.cs_yqb_login_bgyqb
            "债总管" -> R.mipmap.cs_yqb_login_bgzzg
            "好信上岸" -> R.mipmap.cs_yqb_login_bghxsh
            else -> R.mipmap.cs_yqb_login_bgyqb
        }
        binding.imageBg.loadImage(bgRes)
        // 协议文本
        setupProtocolText()

    }

    @SingleClick
    private fun submitLogin() {
        // Reads both fields at call time, so the values typed after the popup opened are the ones
        // sent.
        when (loginMode) {
            1 -> {
                presenter.loginBySms(
                    binding.phoneEdit.text.toString(), binding.codeEdit.text.toString()
                )
            }

            2 -> {
                presenter.ringLogin(
                    binding.phoneEdit.text.toString(), binding.codeEdit.text.toString()
                )
            }
        }

    }

    private fun showAgreementThenLogin() {
        // 延迟 200ms 弹协议框
        val activity = this
        // Posts to the main looper after 200 ms, so the keyboard hidden just before can close
        // first. The popup is not tied to the lifecycle at this point.
        android.os.Handler(android.os.Looper.getMainLooper())
            .postDelayed({ showAgreementPopup(activity) }, 200)
    }

    override fun onBeforeLogin() {
        super.onBeforeLogin()
    }

    override fun getLoginType(): Int {
        return loginMode
    }

    override fun onAfterLogin() {
        super.onAfterLogin()
    }

    override fun onLoginStart() {
        // Hides the form and starts the loading animation while the presenter works.
        setOneKeyPanelVisible(false)
        setLoadingVisible(true)
    }

    override fun onLoginSuccess() {
        if (trackLoginEvent) {
            post(EventMessage("EventLogin_1"))
        }
        // Returns RESULT_OK to the caller, after the optional event post.
        finishWithResult(RESULT_OK)

    }

    override fun onLoginFailure() {
        // Shows the form and hides the one-key panel, so after a failure the user continues with
        // SMS login.
        setOneKeyPanelVisible(true)
        binding.onekeyLogin.root.visibility = View.GONE
        setLoadingVisible(false)

    }

    private fun setLoadingVisible(visible: Boolean) {
        val lottie = binding.lottieLoading
        if (visible) {
            // The guard stops a second show request from restarting the animation. Hiding always
            // cancels it.
            if (lottie.visibility != View.VISIBLE) {
                lottie.visibility = View.VISIBLE
                lottie.setAnimation(R.raw.cs_login_loading)
                lottie.repeatCount = com.airbnb.lottie.LottieDrawable.INFINITE
                lottie.playAnimation()
            }
        } else {
            lottie.visibility = View.GONE
            lottie.cancelAnimation()
        }
    }

    private fun setOneKeyPanelVisible(visible: Boolean) {
        binding.mobileLoginLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onSmsCodeSent() {
        binding.getCode.apply {
            isEnabled = false
        }
        // The button is re-enabled only by the timer's onFinish, 60 s later.
        countDownTimer.start()
    }

    override fun onLoginCancel() {
        setOneKeyPanelVisible(true)
        binding.onekeyLogin.root.visibility = View.GONE
        setLoadingVisible(false)
    }

    @SingleClick
    private fun openAgreement(type: Int) {
        startNavigationActivity(
            "/servicecenter/entrance/AgreementActivity", bundleOf("type" to type)
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        setupBackground()
        setLoadingVisible(true)
        val activity = this
        // Only result code 1022 shows the one-key panel with the parsed phone info. A parse
        // failure, or any other code, shows the SMS form instead. Loading is hidden in every case.
        OneKeyLoginManager.getInstance().getPhoneInfo { code, result ->
            if (code == 1022) {
                activity.binding.onekeyLogin.root.visibility = View.VISIBLE
                try {
                    val bean = GsonUtils.fromJson(result, OneKeyPhoneInfoBean::class.java)
                    activity.showOneKeyPhone(bean)
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.binding.onekeyLogin.root.visibility = View.GONE
                    activity.setOneKeyPanelVisible(true)
                }
            } else {
                activity.setOneKeyPanelVisible(true)
            }
            activity.setLoadingVisible(false)
        }
    }

    private fun finishWithResult(
        resultCode: Int
    ) {
        // Sets the result before finish so the caller receives it.
        setResult(resultCode)
        finish()
    }

    private fun setupProtocolText() {
        // Builds two clickable spans that open AgreementActivity with type 1 and type 2. The
        // transparent highlight stops a tapped span from being tinted.
        SpanUtils.with(binding.userAgreementContent).append("《用户协议》")
                .setClickSpan(getColor(com.elvivan.module.common_new.R.color.c_6293ce), false) { openAgreement(1) }
            .append("、").setForegroundColor(getColor(com.elvivan.module.common_new.R.color.c_6293ce)).append("《隐私政策》")
                .setClickSpan(getColor(com.elvivan.module.common_new.R.color.c_6293ce), false) { openAgreement(2) }.create()
        binding.userAgreementContent.setHighlightColor(getColor(com.elvivan.module.common_new.R.color.transparent))
        binding.userAgreement.isSelected = agreementChecked
    }

    private fun showOneKeyPhone(info: OneKeyPhoneInfoBean?) {
        phoneInfo = info
        // With null info, the panel stays without a number or click bindings.
        if (info == null) return
        val oneKeyView = binding.onekeyLogin
        val okbtn = oneKeyView.okeyLogin
        val otherbtn = oneKeyView.otherLogin
        bindClickListeners(okbtn, otherbtn)
        oneKeyView.phoneNumber.text = info.number
        oneKeyView.telecomText.text = info.telecomName + "提供认证服务"
        val context = this
        // The leading text is a click span with an empty action. The user agreement, privacy and
        // operator protocol open the member web page with types 1, 2 and 7, and type 7 passes the
        // bean's protocol URL and name.
        SpanUtils.with(oneKeyView.privacyView).append("我已经阅读并同意").setFontSize(12, true)
            .setClickSpan(context.getColor(com.elvivan.module.common_new.R.color.c_999999), false) { }
            .append("《用户协议》、").setFontSize(12, true)
            .setClickSpan(context.getColor(me.charity.core.R.color.c_333333), false) {
                val memberService = AdManager.getMemberService()
                memberService?.startToWebViewPage(context, 1, null)
            }.append("《隐私政策》、").setFontSize(12, true)
            .setClickSpan(context.getColor(me.charity.core.R.color.c_333333), false) {
                val memberService = AdManager.getMemberService()
                memberService?.startToWebViewPage(context, 2, null)
            }.append("《" + info.protocolName.orEmpty() + "》").setFontSize(12, true)
            .setClickSpan(context.getColor(me.charity.core.R.color.c_333333), false) {
                val memberService = AdManager.getMemberService()
                memberService?.startToWebViewPage(
                    context, 7, bundleOf("webUrl" to info.protocolUrl, "title" to info.protocolName)
                )
            }.create()
        oneKeyView.privacyView.setHighlightColor(
            context.getColor(com.elvivan.module.common_new.R.color.transparent)
        )
    }

    // 点击登录/换号时触发，调用此api发起拉起授权页面请求
    private fun startOneKeyLogin() {
        setLoadingVisible(true)
        val activity = this
        OneKeyLoginManager.getInstance().loginAuth { code, result ->
            when (code) {
                1000 -> {
                    var token: String? = null
                    try {
                        val json = JSONObject(result)
                        token = json.optString("token")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (token.isNullOrEmpty()) {
                        activity.setOneKeyPanelVisible(true)
                        activity.setLoadingVisible(false)
                    } else {
                        when (activity.loginMode) {
                            1 -> {
                                activity.presenter.oneClickLogin(token, 2)
                            }

                            2 -> {
                                activity.presenter.oneClickRingLogin(token, 2)
                            }
                        }

                    }

                }

                else -> {
                    activity.setOneKeyPanelVisible(true)
                    activity.setLoadingVisible(false)
                }
            }


        }
    }

    private fun showAgreementPopup(activity: YQBLoginActivity) {
        // The popup is destroyed on dismiss. Its start-login button replays the login type stored
        // in loginType.
        XPopup.Builder(activity).isDestroyOnDismiss(true)
            .asCustom(LoginUserAgreementXPopup(activity).apply {
                setOnStartLoginClickListener { onAgreementAccepted(activity) }
            }).show()
    }

    private fun onAgreementAccepted(activity: YQBLoginActivity) {
        activity.apply {
            if (loginType == 2) {
                submitLogin() // 登录
            } else {
                presenter.loginAsTourist() // 游客登录
            }
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        // Inverts the base class default, and the same applies to isTitleBarLayout below.
        return !super.isStatusBarEnabled()
    }

    override fun isTitleBarLayout(): Boolean {
        return !super.isTitleBarLayout()
    }
}
