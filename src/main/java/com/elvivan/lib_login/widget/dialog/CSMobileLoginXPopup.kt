/*
 * A bottom-sheet style mobile login popup that binds its layout once and hands its views to
 * BaseMobileLoginXPopup through overrides, so the base class can drive both the one-key login
 * section and the SMS code login section. The one-key getters all read from
 * xpopupOnekeyLoginLayout, the SMS getters and the error text from xpopupNormalLoginLayout, and
 * the close and holder views sit directly on the root binding. The only logic of its own is
 * choosing the title text in onCreate from mIsBefore.
 */
package com.elvivan.lib_login.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.elvivan.lib_login.R
import com.elvivan.lib_login.databinding.CsXpopupMobileLoginBinding

@SuppressLint("ViewConstructor")
class CSMobileLoginXPopup(context: Context, lifecycleOwner: LifecycleOwner) :
    BaseMobileLoginXPopup(context, lifecycleOwner) {
    /**
     * The binding is created on first access, so it must not be read before popupImplView has been
     * inflated from getImplLayoutId.
     */
    val bindingLazy = lazy { CsXpopupMobileLoginBinding.bind(popupImplView) }
    private val mBinding by bindingLazy

    /**
     * The error text for a failed phone bind is shown in the kefu view of the SMS login layout.
     */
    override fun getPhoneBindErrorTextView(): AppCompatTextView? {
        return mBinding.xpopupNormalLoginLayout.kefu
    }

    override fun onCreate() {
        super.onCreate()
        // mIsBefore comes from the base class; true gives the binding prompt that also mentions
        // order safety, false gives the shorter prompt.
        mBinding.xpopupNormalLoginLayout.loginTitle.text = if (mIsBefore) {
            "为保障会员权益与订单安全\n请先绑定手机号"
        } else {
            "为确保会员权益归属 \n请绑定手机号"
        }
    }

    override fun shouldUseDefaultBtnBackground(): Boolean = false

    override fun getOnekeyContainerLayoutView(): View? {
        return mBinding.xpopupOnekeyLoginLayout.root
    }

    override fun getOnekeyLoginBtnView(): View? {
        return mBinding.xpopupOnekeyLoginLayout.okeyLogin
    }

    override fun getOnekeyPrivacyView(): AppCompatTextView {
        return mBinding.xpopupOnekeyLoginLayout.privacyView
    }

    override fun getOnekeyPhoneNumberView(): AppCompatTextView? {
        return mBinding.xpopupOnekeyLoginLayout.phoneNumber
    }

    override fun getOnekeyTelecomTextView(): AppCompatTextView? {
        return mBinding.xpopupOnekeyLoginLayout.telecomText
    }

    override fun getOnekeyCheckView(): View? {
        return mBinding.xpopupOnekeyLoginLayout.checkView
    }

    override fun getOnekeyOtherLoginBtnView(): View? {
        return mBinding.xpopupOnekeyLoginLayout.otherLogin
    }

    override fun getNormalLoginRootView(): View? {
        return mBinding.xpopupNormalLoginLayout.root
    }

    override fun getNormalMobileInputView(): AppCompatEditText? {
        return mBinding.xpopupNormalLoginLayout.mobileInput
    }

    override fun getNormalCodeInputView(): AppCompatEditText? {
        return mBinding.xpopupNormalLoginLayout.smsCodeInput
    }

    override fun getNormalSendSmsCodeView(): AppCompatTextView? {
        return mBinding.xpopupNormalLoginLayout.sendSmsCode
    }

    override fun getNormalMobileLoginBtnView(): View? {
        return mBinding.xpopupNormalLoginLayout.mobileLogin
    }

    override fun getNormalUserAgreementCheckBox(): View? {
        return mBinding.xpopupNormalLoginLayout.userAgreement
    }

    override fun getNormalUserAgreementContent(): AppCompatTextView {
        return mBinding.xpopupNormalLoginLayout.userAgreementContent
    }

    override fun getCloseView(): View? {
        return mBinding.xpopupClose
    }

    override fun getHolderView(): View? {
        return mBinding.holderView
    }

    /**
     * This layout is inflated into popupImplView, which the lazy binding above wraps.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.cs_xpopup_mobile_login
    }

}
