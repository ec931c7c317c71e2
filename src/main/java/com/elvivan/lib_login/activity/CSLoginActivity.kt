/*
 * Login screen that hands its layout's views to the superclass through overridden getters, one per
 * role, taken from the one-key login section (onekeyLogin) or the phone and code login section
 * (normalLogin). The only writes are the operator name and phone number texts, plus an optional
 * background image chosen in initView before the superclass runs its own setup.
 */
package com.elvivan.lib_login.activity

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.elvivan.lib_login.databinding.CsActivityLoginBinding
import manager.AdManager

class CSLoginActivity : Hilt_CSLoginActivity<CsActivityLoginBinding>() {

    fun getColorResId(): Int = com.elvivan.module.common_new.R.color.black

    override fun isStatusBarEnabled(): Boolean = false

    override fun getOneKeyLoginButton(): View? = mBinding.onekeyLogin.okeyLogin

    override fun getAgreementCheckBox(): View? = mBinding.onekeyLogin.checkView

    override fun getOneKeyPanel(): View? = mBinding.onekeyLogin.root

    override fun getPhoneLoginSwitch(): View? = mBinding.onekeyLogin.otherLogin

    override fun getOneKeyProtocolTextView(): AppCompatTextView? = mBinding.onekeyLogin.privacyView

    override fun getLogoutButton(): View? = mBinding.normalLogin.back

    override fun getLoginButton(): View? = mBinding.normalLogin.youkeLogin

    override fun getExtraView(): View? = mBinding.normalLogin.wechatLogin

    override fun getLoginHeaderView(): View? = mBinding.normalLogin.phoneInputView

    override fun getLoginFooterView(): View? = mBinding.normalLogin.codeInputView

    override fun getGetCodeButton(): AppCompatTextView? = mBinding.normalLogin.getCode

    /**
     * The only getter declared non-null, so the submit view must always be present in the layout.
     */
    override fun getSubmitView(): View = mBinding.normalLogin.loginButton

    override fun getLottieView(): LottieAnimationView? = mBinding.lottieLoading

    override fun setOperatorName(code: String?) {
        mBinding.onekeyLogin.telecomText.text = code
    }

    override fun setPhoneNumber(phoneNumber: String?) {
        mBinding.onekeyLogin.phoneNumber.text = phoneNumber
    }

    override fun getProtocolCheckBox(): View? = mBinding.normalLogin.userAgreement

    /**
     * Reads the field's current text each call, so an empty field gives an empty string rather
     * than null.
     */
    override fun getPhoneNumberInput(): String? = mBinding.normalLogin.phoneEdit.text.toString()

    /**
     * Returns the field itself, while getVerifyCode returns a copy of its text at call time.
     */
    override fun getVerifyCodeInput(): EditText? = mBinding.normalLogin.codeEdit

    override fun getVerifyCode(): String? = mBinding.normalLogin.codeEdit.text.toString()

    override fun getContentView(): View? = mBinding.normalLogin.root

    override fun getAgreementTextView(): AppCompatTextView? = mBinding.normalLogin.userAgreementContent

    override fun initView() {
        // Use the configured logo when one is set
        val adManager = AdManager.current()
        val adConfig = adManager?.config
        // Stays null unless both the manager and its config exist.
        val logo = if (adManager != null && adConfig != null) {
            adConfig.loginLogo
        } else {
            null
        }
        // Only a positive resource id replaces the image; zero or a negative value keeps the
        // layout's default.
        logo?.takeIf { it > 0 }?.let {
            mBinding.loginBgImage.setImageResource(it)
        }
        // Runs after the background is set, so the superclass setup sees the final image.
        super.initView()
    }

}
