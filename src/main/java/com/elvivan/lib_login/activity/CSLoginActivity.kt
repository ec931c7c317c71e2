package com.elvivan.lib_login.activity

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.elvivan.lib_login.databinding.CsActivityLoginBinding
import manager.AdManager

/**
 * Hands the base login flow this screen's views: quickLogin parts serve the quick-login path,
 * normalLogin parts the account and password form.
 */
class CSLoginActivity : Hilt_CSLoginActivity<CsActivityLoginBinding>() {

    override fun getColorResId(): Int = com.elvivan.module.common_new.R.color.black

    override fun showStatusBar(): Boolean = false

    override fun getQuickLoginButton(): View? = mBinding.quickLogin.loginButton

    override fun getQuickLoginClose(): View? = mBinding.quickLogin.close

    override fun getQuickLoginLayout(): View? = mBinding.quickLogin.root

    override fun getQuickLoginOther(): View? = mBinding.quickLogin.otherLogin

    override fun getQuickAgreementText(): AppCompatTextView? = mBinding.quickLogin.agreementText

    override fun getClose(): View? = mBinding.normalLogin.close

    override fun getOneKeyLoginEntry(): View? = mBinding.normalLogin.oneKeyLoginEntry

    override fun getRegisterEntry(): View? = mBinding.normalLogin.registerEntry

    override fun getAccountClear(): View? = mBinding.normalLogin.accountClear

    override fun getPasswordEye(): View? = mBinding.normalLogin.passwordEye

    override fun getForgetPassword(): AppCompatTextView? = mBinding.normalLogin.forgetPassword

    override fun getLoginBtn(): View = mBinding.normalLogin.loginButton

    override fun getLoginTxtDebug(): LottieAnimationView? = mBinding.loadingAnim

    override fun updateCountryCode(code: String?) {
        mBinding.quickLogin.countryCodeText.text = code
    }

    override fun updatePhoneNumber(phoneNumber: String?) {
        mBinding.quickLogin.phoneNumberText.text = phoneNumber
    }

    override fun getPrivacyCheck(): View? = mBinding.normalLogin.privacyCheck

    /**
     * toString gives an empty string, never null, when the field is blank.
     */
    override fun getForgetLoginInput(): String? = mBinding.normalLogin.loginInput.text.toString()

    override fun getLoginInput(): EditText? = mBinding.normalLogin.loginInput

    override fun getForgetPasswordInput(): String? = mBinding.normalLogin.password.text.toString()

    override fun getNormalLoginLayout(): View? = mBinding.normalLogin.root

    override fun getAgreementText(): AppCompatTextView? = mBinding.normalLogin.agreementText

    override fun initView() {
        // Use the configured logo when one is set
        val adManager = AdManager.current()
        val adConfig = adManager?.config
        // Yields null when there is no current AdManager or it has no config, which skips the logo
        // override.
        val logo = if (adManager != null && adConfig != null) {
            adConfig.loginLogo
        } else {
            null
        }
        // Only a positive resource id is applied; 0 or a negative id leaves the layout's default
        // logo in place.
        logo?.takeIf { it > 0 }?.let {
            mBinding.logoIv.setImageResource(it)
        }
        // Called after the logo is set, so the base initView runs with the configured logo already
        // shown.
        super.initView()
    }

}
