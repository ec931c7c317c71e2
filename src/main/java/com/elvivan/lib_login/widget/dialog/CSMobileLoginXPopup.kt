package com.elvivan.lib_login.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.elvivan.lib_login.R
import com.elvivan.lib_login.databinding.CsXpopupMobileLoginBinding

/**
 * The view has no (Context, AttributeSet) constructor, so it cannot be inflated from XML and must
 * be created in code with a lifecycle owner.
 */
@SuppressLint("ViewConstructor")
class CSMobileLoginXPopup(context: Context, lifecycleOwner: LifecycleOwner) :
    BaseMobileLoginXPopup(context, lifecycleOwner) {
    /**
     * Binds popupImplView, so it must not be read before that view exists; every getter below
     * depends on it.
     */
    val bindingLazy = lazy { CsXpopupMobileLoginBinding.bind(popupImplView) }
    private val mBinding by bindingLazy

    override fun getPhoneBindErrorTextView(): AppCompatTextView? {
        return mBinding.normalLoginLayout.phoneBindErrorText
    }

    override fun E() {
        super.E()
        // Set after super.E() so this text replaces whatever the base sets; mIsBefore chooses
        // between the two prompts.
        mBinding.normalLoginLayout.tipText.text = if (mIsBefore) {
            "为保障会员权益与订单安全\n请先绑定手机号"
        } else {
            "为确保会员权益归属 \n请绑定手机号"
        }
    }

    /**
     * This layout styles its own buttons, so the base default background is not applied.
     */
    override fun shouldUseDefaultBtnBackground(): Boolean = false

    /**
     * Both the one-key and the SMS login views come from one binding, through two included
     * layouts.
     */
    override fun getOnekeyContainerLayoutView(): View? {
        return mBinding.onekeyLogin.root
    }

    override fun getOnekeyLoginBtnView(): View? {
        return mBinding.onekeyLogin.loginBtn
    }

    override fun getOnekeyPrivacyView(): AppCompatTextView {
        return mBinding.onekeyLogin.privacyView
    }

    override fun getOnekeyPhoneNumberView(): AppCompatTextView? {
        return mBinding.onekeyLogin.phoneNumber
    }

    override fun getOnekeyTelecomTextView(): AppCompatTextView? {
        return mBinding.onekeyLogin.telecomText
    }

    override fun getOnekeyCheckView(): View? {
        return mBinding.onekeyLogin.checkView
    }

    override fun getOnekeyOtherLoginBtnView(): View? {
        return mBinding.onekeyLogin.otherLoginBtn
    }

    override fun getNormalLoginRootView(): View? {
        return mBinding.normalLoginLayout.root
    }

    override fun getNormalMobileInputView(): AppCompatEditText? {
        return mBinding.normalLoginLayout.mobileInput
    }

    override fun getNormalCodeInputView(): AppCompatEditText? {
        return mBinding.normalLoginLayout.codeInput
    }

    override fun getNormalSendSmsCodeView(): AppCompatTextView? {
        return mBinding.normalLoginLayout.sendSmsCode
    }

    override fun getNormalMobileLoginBtnView(): View? {
        return mBinding.normalLoginLayout.mobileLoginBtn
    }

    override fun getNormalUserAgreementCheckBox(): View? {
        return mBinding.normalLoginLayout.userAgreementCheckBox
    }

    override fun getNormalUserAgreementContent(): AppCompatTextView {
        return mBinding.normalLoginLayout.userAgreementContent
    }

    override fun getCloseView(): View? {
        return mBinding.xpopupClose
    }

    override fun getHolderView(): View? {
        return mBinding.holderView
    }

    /**
     * Must stay the layout that CsXpopupMobileLoginBinding is generated from, or bind() fails on
     * the inflated view.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.cs_xpopup_mobile_login
    }

}
