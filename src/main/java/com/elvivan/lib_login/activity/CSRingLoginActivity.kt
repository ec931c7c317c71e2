/*
 * Runs a login screen that offers carrier one-key login first and falls back to a phone-number and
 * SMS-code form. On creation it asks the presenter for login config, shows a loading animation and
 * asks OneKeyLoginManager for phone info. The answer decides whether the one-key panel or the
 * phone form appears. Taps go through onClick, which checks the agreedToTerms flag and shows an
 * agreement popup before submitting when it is false. The presenter reports back through the
 * LoginView callbacks, which switch the same three views (phone form, one-key panel, loading
 * animation) or finish with RESULT_OK or RESULT_CANCELED.
 */
package com.elvivan.lib_login.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.elvivan.lib_common_new.util.SwitchConfigManager
import me.charity.core.ext.startNavigationActivity
import com.elvivan.lib_common_new.util.timer.CountDownCallback
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_login.R
import com.elvivan.lib_login.bean.OneKeyPhoneInfoBean
import com.elvivan.lib_login.databinding.CsRingActivityLoginBinding
import com.elvivan.lib_login.widget.dialog.LoginUserAgreementXPopup
import com.noober.background.drawable.DrawableCreator
import com.qiyukf.unicorn.api.Unicorn
import login.BaseLoginPresenter
import login.LoginView
import manager.AdManager
import com.lxj.xpopup.XPopup
import me.charity.core.aop.SingleClick
import me.charity.core.ext.getDimension
import me.charity.core.ext.setVisibleOrGone
import org.json.JSONObject
import toast.ToastUtil

class CSRingLoginActivity  : Hilt_CSRingLoginActivity<CsRingActivityLoginBinding, LoginView, BaseLoginPresenter<LoginView>>(), LoginView {

    /**
     * Set by showOneKeyPhoneInfo, even to null. showLoginAgreementPopup reads it for the protocol
     * title and URL.
     */
    var phoneInfo: OneKeyPhoneInfoBean? = null
    /**
     * Mirrors the selected state of the userAgreement checkbox; every place that changes this flag
     * also sets isSelected to the same value.
     */
    var agreedToTerms = false

    /**
     * Runs 60 s in 1 s ticks and is tied to the activity lifecycle. Because it is lazy, it is
     * created on the first onSmsCodeSent.
     */
    val countDownTimer by lazy {
        CountDownTimer(lifecycle, 60_000, 1_000).apply {
            setListener(TimerListener(this@CSRingLoginActivity))
        }
    }
    /**
     * onTick divides with integer division, so 59_999 ms left shows "重新获取59s". The button that
     * onSmsCodeSent disabled is enabled again only in onFinish.
     */
    private class TimerListener(private val activity: CSRingLoginActivity) : CountDownCallback {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            activity.mBinding.ringLoginLayout.getCode.text =
                "重新获取${millisUntilFinished / 1000}s"
        }

        override fun onFinish() {
            activity.mBinding.ringLoginLayout.getCode.run {
                text = "重新获取"
                isEnabled = true
            }
        }
    }
    /**
     * Shared by loginButton and okeyLogin. The `!!` calls require AdManager's app service, its
     * config and both gradient colors to be non-null when this is first read in initView.
     */
    val loginButtonBackground by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(getDimension(me.charity.core.R.dimen.dp_24))
            .setGradientAngle(0)
            .setGradientColor(
                AdManager.getAppService()?.config?.getGradientStartColor()!!,
                AdManager.getAppService()?.config?.getGradientEndColor()!!
            )
            .build()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Logs out of the Unicorn session every time the screen is set up.
        Unicorn.logout()

        mBinding.ringLoginLayout.apply {
            bindClickListeners(
                getCode,
                loginButton,
                userAgreement,
                mBinding.back,
            )
            // Reading the lazy background here also builds the drawable that showOneKeyPhoneInfo
            // reuses later.
            loginButton.background = loginButtonBackground

            youkeLogin.setVisibleOrGone(true)
            QQLogin.setVisibleOrGone(true)
            wechatLogin.setVisibleOrGone(true)


            // Only a positive resource id replaces the background image. 0 or a negative value
            // keeps the layout's default.
            AdManager.getAppService()?.config?.getLogoResId()?.let { logo ->
                if (logo <= 0) return@let
                mBinding.loginBgImage.setImageResource(logo)
            }

        }
        // Start state: the form stays hidden and the loading animation plays until getPhoneInfo
        // answers.
        setPhoneFormVisible(false)
        setLoadingVisible(true)

        mBinding.ringLoginLayout.codeEdit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Submits on its own when auto-login is switched on and the code reaches exactly 4
                // characters. performClick goes through onClick, so the empty-field and agreement
                // checks still apply.
                if (SwitchConfigManager.isAutoLogin && s?.length == 4) {
                    mBinding.ringLoginLayout.loginButton.performClick()
                }
            }
        })

        // Moves the phone form up while the soft keyboard is open.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            translateForKeyboard(height)
        }
        setupAgreementText()
        OneKeyLoginManager.getInstance()
            .getPhoneInfo { code, data ->
                setLoadingVisible(false)
                if (code == 1022) {
                    mBinding.onekeyLogin.root.visibility = View.VISIBLE
                    try {
                        showOneKeyPhoneInfo(
                            GsonUtils.fromJson(
                                data,
                                OneKeyPhoneInfoBean::class.java
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mBinding.onekeyLogin.root.visibility = View.GONE
                        setPhoneFormVisible(true)
                    }
                } else {
                    setPhoneFormVisible(true)
                }
            }
    }

    /**
     * Shifts up by half the keyboard height: an 800 px keyboard gives -400f, and a height of 0
     * moves the form back to 0f.
     */
    private fun translateForKeyboard(keyboardHeight: Int) {
        mBinding.ringLoginLayout.root.animate()
            .translationY(if (keyboardHeight > 0) -keyboardHeight.toFloat() / 2 else 0f)
            .setDuration(200)
            .start()
    }

    /**
     * Builds two clickable spans that call openAgreementPage with type 1 or 2. The "和" between
     * them is colored but not clickable.
     */
    fun setupAgreementText() {
        mBinding.ringLoginLayout.apply {
            SpanUtils.with(userAgreementContent)
                .append("用户协议")
                .setClickSpan(getColor(com.elvivan.module.common_new.R.color.c_1D4788), false) {
                    openAgreementPage(1)
                }
                .append("和")
                .setForegroundColor(
                    getColor(com.elvivan.module.common_new.R.color.c_1D4788)
                )
                .append("隐私政策")
                .setClickSpan(getColor(com.elvivan.module.common_new.R.color.c_1D4788), false) {
                    openAgreementPage(2)
                }
                .create()
            // A transparent highlight keeps a tapped span from leaving a colored background.
            userAgreementContent.highlightColor = getColor(com.elvivan.module.common_new.R.color.transparent)

            // Brings the checkbox in line with the current flag.
            userAgreement.isSelected = agreedToTerms
        }
    }

    fun setPhoneFormVisible(visible: Boolean) {
        mBinding.ringLoginLayout.root.visibility = if (visible) View.VISIBLE else View.GONE
    }


    fun setLoadingVisible(visible: Boolean) {
        mBinding.lottieLoading.also { animView ->
            if (visible) {
                // The animation starts only when the view is not already visible, so repeated
                // calls do not restart it. Hiding the view always cancels the animation.
                if (animView.visibility != View.VISIBLE) {
                    animView.visibility = View.VISIBLE
                    animView.setAnimation(R.raw.cs_login_loading)
                    animView.repeatCount = ValueAnimator.INFINITE
                    animView.playAnimation()
                }
            } else {
                animView.visibility = View.GONE
                animView.cancelAnimation()
            }
        }
    }


    /**
     * Opens the agreement route, passing the type in the bundle under "type".
     */
    @SingleClick
    private fun openAgreementPage(type: Int) {
        startNavigationActivity(
            "/servicecenter/entrance/AgreementActivity",
            bundleOf("type" to type)
        )
    }

    /**
     * Stores the info before the null check, so a null argument clears phoneInfo and leaves the
     * panel's views untouched.
     */
    fun showOneKeyPhoneInfo(phoneInfo1: OneKeyPhoneInfoBean?) {
        this.phoneInfo = phoneInfo1
        if (phoneInfo1 == null) return
        mBinding.onekeyLogin.apply {
            bindClickListeners(
                okeyLogin,
                otherLogin,
            )

            phoneNumber.text = phoneInfo1.number
            telecomText.text = "${phoneInfo1.telecomName}提供认证服务"

            okeyLogin.background = loginButtonBackground

            // Long protocol names are shown over two lines, split after the first 6 characters
            var nextStr : String ?= null
            // Example: a 12-character name becomes its first 6 characters, a newline and the other
            // 6. A 9-character name stays on one line.
            var prefixStr : String ?= null
            phoneInfo1.protocolName?.let {
                if (it.length >= 10) {
                    nextStr = it.substring(0, 6)
                    prefixStr = it.substring(6, phoneInfo1.protocolName!!.length)
                }
            }
            // The leading gray text gets an empty click span only for its color.
            SpanUtils.with(privacyView)
                .append("登录即代表你已阅读并同意").setFontSize(12, true)
                .setClickSpan(getColor(com.elvivan.module.common_new.R.color.c_888888), false) {}
                .append("用户协议").setFontSize(12, true)
                .setClickSpan(getColor(me.charity.core.R.color.c_333333), false) {
                    onUserAgreementClick()
                }
                .append("、").setFontSize(12, true)
                .setForegroundColor(getColor(com.elvivan.module.common_new.R.color.c_888888))
                .append("隐私政策").setFontSize(12, true)
                .setClickSpan(getColor(me.charity.core.R.color.c_333333), false) {
                    onPrivacyPolicyClick()
                }
                .append("和").setFontSize(12, true)
                .setForegroundColor(getColor(com.elvivan.module.common_new.R.color.c_888888))
                .run {

                    // Either branch opens the same type-7 web page, using the protocol URL and
                    // using the name as its title.
                    if (nextStr.isNullOrEmpty()) {
                        append(phoneInfo1.protocolName.orEmpty()).setFontSize(12, true)
                            .setClickSpan(getColor(me.charity.core.R.color.c_333333), false) {
                                onProtocolPrefixClick(phoneInfo1)
                            }
                    } else {
                        append("${nextStr}\n${prefixStr}").setFontSize(12, true)
                            .setClickSpan(getColor(me.charity.core.R.color.c_333333), false) {
                                onProtocolNameClick(phoneInfo1)
                            }
                    }
                }
                .create()
            privacyView.highlightColor = getColor(com.elvivan.module.common_new.R.color.transparent)
        }

    }

    /**
     * Opens web page type 1 with no extras.
     */
    private fun onUserAgreementClick() {
        AdManager.getMemberService()?.startToWebViewPage(
            this,
            1, null
        )
    }

    /**
     * Opens web page type 2 with no extras.
     */
    private fun onPrivacyPolicyClick() {
        AdManager.getMemberService()?.startToWebViewPage(
            this,
            2, null
        )
    }

    private fun onProtocolPrefixClick(info: OneKeyPhoneInfoBean) {
        AdManager.getMemberService()?.startToWebViewPage(
            this,
            7,
            bundleOf(
                "webUrl" to info.protocolUrl,
                "title" to info.protocolName
            )
        )
    }

    private fun onProtocolNameClick(info: OneKeyPhoneInfoBean) {
        AdManager.getMemberService()?.startToWebViewPage(
            this,
            7,
            bundleOf(
                "webUrl" to info.protocolUrl,
                "title" to info.protocolName
            )
        )
    }

    /**
     * Loading stays visible until a presenter callback only when code 1000 comes with a non-empty
     * token. Any other outcome goes back to the phone form.
     */
    fun startOneKeyLogin() {
        setLoadingVisible(true)
        OneKeyLoginManager.getInstance()
            .loginAuth { code, data ->
                if (code == 1000) {
                    // Malformed JSON throws and gives null, and a missing key gives "" from
                    // optString. Both fall back the same way.
                    val token = try {
                        JSONObject(data).optString("token")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (token.isNullOrEmpty()) {
                        setPhoneFormVisible(true)
                        mBinding.onekeyLogin.root.visibility = View.GONE
                        setLoadingVisible(false)
                    } else {
                        // Hands the token to the presenter with the fixed argument 2.
                        presenter.oneClickRingLogin(token, 2)
                    }
                } else {
                    setPhoneFormVisible(true)
                    mBinding.onekeyLogin.root.visibility = View.GONE
                    setLoadingVisible(false)
                }
            }
    }

    override fun onSmsCodeSent() {
        // Keeps the button disabled until the timer's onFinish enables it.
        mBinding.ringLoginLayout.getCode.isEnabled = false
        countDownTimer.start()
    }

    override fun onLoginStart() {
        // Hides the form behind the loading animation while the presenter works.
        setPhoneFormVisible(false)
        setLoadingVisible(true)
    }

    private fun scheduleLoginAgreementPopup() {
        // Shows the popup on the main thread after 200 ms. onClick hides the keyboard just before
        // calling this.
        Handler(Looper.getMainLooper()).postDelayed({
            showLoginAgreementPopup()
        }, 200)
    }

    fun scheduleAgreementDialog() {
        // Same 200 ms delayed post, used for the SMS-code agreement dialog.
        Handler(Looper.getMainLooper()).postDelayed({
            showAgreementDialog()
        }, 200)
    }

    private fun showAgreementDialog() {
        val popup = LoginUserAgreementXPopup(this).apply {
            // Confirming counts as agreement and sends a code to the phone number entered at that
            // moment.
            setOnStartLoginClickListener {
                agreedToTerms = true
                mBinding.ringLoginLayout.userAgreement.isSelected = true
                presenter.sendSmsCode(
                    mBinding.ringLoginLayout.phoneEdit.text.toString()
                )
            }
        }
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
            .show()
    }

    private fun showLoginAgreementPopup() {
        val popup = LoginUserAgreementXPopup(this).apply {
            // The one-key protocol title and URL are used only while the one-key panel is visible.
            if (mBinding.onekeyLogin.root.visibility == View.VISIBLE) {
                setTitleAndUrl(phoneInfo?.protocolName, phoneInfo?.protocolUrl)
            }
            setOnStartLoginClickListener {
                // The path is chosen from which panel is visible when the user confirms, not when
                // the popup was built.
                if (mBinding.onekeyLogin.root.visibility == View.VISIBLE) {
                    startOneKeyLogin()
                } else {
                    agreedToTerms = true
                    mBinding.ringLoginLayout.userAgreement.isSelected = true
                    submitPhoneLogin()
                }
            }
        }
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
            .show()
    }

    /**
     * Sends the raw field texts. The onClick login_button branch checks both for emptiness before
     * reaching here, directly or through the popup.
     */
    fun submitPhoneLogin() {
        presenter.loginBySms(
            mBinding.ringLoginLayout.phoneEdit.text.toString(),
            mBinding.ringLoginLayout.codeEdit.text.toString()
        )
    }

    override fun onLoginFailure() {
        // Restores the phone form and drops the one-key panel so the user can retry by SMS.
        setPhoneFormVisible(true)
        mBinding.onekeyLogin.root.visibility = View.GONE
        setLoadingVisible(false)
    }

    override fun onLoginCancel() {
        // Same reset as onLoginFailure.
        setPhoneFormVisible(true)
        mBinding.onekeyLogin.root.visibility = View.GONE
        setLoadingVisible(false)
    }

    override fun onLoginSuccess() {
        // Tells the caller the login succeeded.
        finishWithResult(RESULT_OK)
    }

    override fun onBackPressed() {
        // Ends with RESULT_CANCELED without calling super, so back behaves like the back button in
        // onClick.
        finishWithResult(RESULT_CANCELED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Config is requested before the views are set up.
        presenter.fetchLoginConfig(true)
        initView()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases keyboard-related references held by the window once the activity is destroyed.
        KeyboardUtils.fixSoftInputLeaks(window)
    }

    /**
     * A touch outside the focused EditText clears focus and hides the keyboard. Raw screen
     * coordinates match the global rect, and the event is still dispatched normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let { focus ->
                if (focus is EditText) {
                    val rect = Rect()
                    focus.getGlobalVisibleRect(rect)
                    if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                        focus.clearFocus()
                        KeyboardUtils.hideSoftInput(this)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Turns the base class's defaults for status bar and title bar around.
     */
    override fun isStatusBarEnabled(): Boolean = !super.isStatusBarEnabled()
    override fun isTitleBarLayout(): Boolean = !super.isTitleBarLayout()

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> finishWithResult(RESULT_CANCELED)
            R.id.get_code -> {
                KeyboardUtils.hideSoftInput(this)
                // The dialog appears only when auto-login is on and terms are not agreed.
                // Otherwise the code is sent without checking agreement.
                if (SwitchConfigManager.isAutoLogin && !agreedToTerms) {
                    scheduleAgreementDialog()
                    return
                }
                presenter.sendSmsCode(mBinding.ringLoginLayout.phoneEdit.text.toString())
            }

            R.id.login_button -> {
                KeyboardUtils.hideSoftInput(this)
                val phone  = mBinding.ringLoginLayout.phoneEdit.text
                if (phone.isNullOrEmpty()) {
                    ToastUtil.show("请输入手机号")
                    return
                }
                val code = mBinding.ringLoginLayout.codeEdit.text
                if (code.isNullOrEmpty()) {
                    ToastUtil.show("请输入验证码")
                    return
                }
                when {
                    agreedToTerms -> submitPhoneLogin()
                    else -> scheduleLoginAgreementPopup()
                }
            }

            R.id.user_agreement -> {
                // Each tap toggles the flag and the checkbox together.
                agreedToTerms = !agreedToTerms
                mBinding.ringLoginLayout.userAgreement.isSelected = agreedToTerms
            }

            R.id.okey_login -> startOneKeyLogin()
            R.id.other_login -> {
                // Switches from the one-key panel to the SMS form without changing agreement
                // state.
                setPhoneFormVisible(true)
                mBinding.onekeyLogin.root.visibility = View.GONE
            }
        }
    }

    fun finishWithResult(code: Int) {
        // The result is set before finish so the caller receives it.
        setResult(code)
        finish()
    }
}
