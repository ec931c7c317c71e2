/*
 * Bottom popup that binds a phone number to the logged-in account, either through the carrier's
 * one-key login or through a phone and SMS code form. onCreate wires the subclass's views, then
 * asks the carrier SDK for the number and shows either the one-key panel or the form. The
 * presenter makes the requests and answers through the LoginView methods below. A successful bind
 * dismisses the popup and calls bindCallback with true, while closing calls it with false. Both
 * paths check the agreement first; if it is not accepted, the agreement popup asks and then the
 * login continues.
 */
package com.elvivan.lib_login.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.elvivan.lib_common_new.util.timer.CountDownCallback
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_login.bean.OneKeyPhoneInfoBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.noober.background.drawable.DrawableCreator
import login.BaseLoginPresenter
import login.LoginView
import manager.AdManager
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.getColor
import me.charity.core.ext.getDimension
import me.charity.core.ext.startNavigationActivity
import org.json.JSONObject
import toast.ToastUtil

/**
 * The bind-phone (quick login) popup: a phone and SMS code bound to the logged-in account
 * (boundLogin), or the carrier's one-key login when the number is known. Subclasses hand over
 * their layout's views; bindCallback gets true once bound, false when closed.
 */
@SuppressLint("ViewConstructor")
abstract class BaseMobileLoginXPopup(context: Context, private val lifecycleOwner: LifecycleOwner) :
    BottomPopupView(context), LoginView {

    /** true before paying (the prompt asks to bind first), false after. */
    protected var mIsBefore = false
    /**
     * Handed to the presenter through getLoginType; 3 until setLoginType changes it.
     */
    private var loginType = 3
    /**
     * Agreement state of the SMS form only; the one-key panel keeps its own in its check view's
     * selection.
     */
    private var agreementChecked = false
    var bindCallback: ((Boolean) -> Unit)? = null

    /**
     * Created on first use, with this popup attached as its view; every request and its answers go
     * through it.
     */
    private val presenter by lazy { BaseLoginPresenter<LoginView>().apply { attachView(this@BaseMobileLoginXPopup) } }

    /**
     * Built on the first sent code; its lifecycle is the owner's, so the count stops when the
     * owner is destroyed.
     */
    private val smsTimer by lazy {
        CountDownTimer(lifecycleOwner.lifecycle, 60 * 1000L, 1000).apply {
            setListener(object : CountDownCallback {
                override fun onTick(currentTimeMillis: Long) {
                    // Whole seconds left, rounded down: 59999 ms shows "59s".
                    getNormalSendSmsCodeView()?.text = "${currentTimeMillis / 1000}s"
                }

                // Restores the send button that onSmsCodeSent disabled.
                override fun onFinish() {
                    getNormalSendSmsCodeView()?.apply {
                        text = "重新发送"
                        isEnabled = true
                    }
                }
            })
        }
    }

    abstract fun getPhoneBindErrorTextView(): AppCompatTextView?
    abstract fun getOnekeyContainerLayoutView(): View?
    abstract fun getOnekeyLoginBtnView(): View?
    abstract fun getOnekeyPrivacyView(): AppCompatTextView
    abstract fun getOnekeyPhoneNumberView(): AppCompatTextView?
    abstract fun getOnekeyTelecomTextView(): AppCompatTextView?
    abstract fun getOnekeyCheckView(): View?
    abstract fun getOnekeyOtherLoginBtnView(): View?
    abstract fun getNormalLoginRootView(): View?
    abstract fun getNormalMobileInputView(): AppCompatEditText?
    abstract fun getNormalCodeInputView(): AppCompatEditText?
    abstract fun getNormalSendSmsCodeView(): AppCompatTextView?
    abstract fun getNormalMobileLoginBtnView(): View?
    abstract fun getNormalUserAgreementCheckBox(): View?
    abstract fun getNormalUserAgreementContent(): AppCompatTextView
    abstract fun getCloseView(): View?
    abstract fun getHolderView(): View?

    open fun shouldUseDefaultBtnBackground(): Boolean = true

    fun setLoginType(type: Int) {
        loginType = type
    }

    fun setBeforePayOrBehidePay(isBefore: Boolean) {
        mIsBefore = isBefore
    }

    override fun onCreate() {
        super.onCreate()
        // When shouldUseDefaultBtnBackground is overridden to false, both login buttons get a 24
        // dp rounded gradient built from the app config's start and end colors.
        if (!shouldUseDefaultBtnBackground()) {
            val background = DrawableCreator.Builder()
                .setCornersRadius(getDimension(me.charity.core.R.dimen.dp_24))
                .setGradientAngle(0)
                .setGradientColor(
                    AdManager.getAppService()?.config?.getGradientStartColor()!!,
                    AdManager.getAppService()?.config?.getGradientEndColor()!!
                )
                .build()
            getNormalMobileLoginBtnView()?.background = background
            getOnekeyLoginBtnView()?.background = background
        }
        // Closing reports false, so the caller learns the phone was not bound.
        getCloseView()?.setOnClickListener {
            dismiss()
            bindCallback?.invoke(false)
        }
        getNormalSendSmsCodeView()?.setOnClickListener { presenter.sendSmsCode(getNormalMobileInputView()?.text?.toString()) }
        getNormalUserAgreementCheckBox()?.setOnClickListener { setAgreementChecked(!agreementChecked) }
        // The form binds only after the agreement box is checked; otherwise the agreement popup
        // asks first.
        getNormalMobileLoginBtnView()?.setOnClickListener { if (agreementChecked) bindPhone() else showAgreementPopup() }
        getOnekeyOtherLoginBtnView()?.setOnClickListener { showNormalForm() }
        getOnekeyCheckView()?.setOnClickListener { it.isSelected = !it.isSelected }
        // A missing check view counts as agreed, since null != false is true; a present but
        // unselected one opens the agreement popup.
        getOnekeyLoginBtnView()?.setOnClickListener { if (getOnekeyCheckView()?.isSelected != false) startOneKeyLogin() else showAgreementPopup() }
        setAgreementText(getNormalUserAgreementContent(), null)
        // The error line stays hidden until the server says the number is bound elsewhere.
        getPhoneBindErrorTextView()?.visibility = View.GONE
        // The carrier's number first; without it the phone and SMS form.
        OneKeyLoginManager.getInstance().getPhoneInfo { code, data ->
            val info = if (code == 1022) runCatching { GsonUtils.fromJson(data, OneKeyPhoneInfoBean::class.java) }.getOrNull() else null
            // Any other result code, or data that fails to parse, leaves the phone and SMS form.
            if (info == null) {
                showNormalForm()
            } else {
                // The one-key panel replaces the form, and its agreement text also links the
                // carrier's own protocol.
                getNormalLoginRootView()?.visibility = View.GONE
                getOnekeyContainerLayoutView()?.visibility = View.VISIBLE
                getOnekeyPhoneNumberView()?.text = info.number
                getOnekeyTelecomTextView()?.text = info.telecomName + "提供认证服务"
                setAgreementText(getOnekeyPrivacyView(), info)
            }
        }
    }

    private fun showNormalForm() {
        getOnekeyContainerLayoutView()?.visibility = View.GONE
        getNormalLoginRootView()?.visibility = View.VISIBLE
    }

    private fun setAgreementChecked(checked: Boolean) {
        agreementChecked = checked
        getNormalUserAgreementCheckBox()?.isSelected = checked
    }

    /**
     * Builds the agreement line with links in c_333333 and no underline; with info, a third link
     * opens the carrier's protocol page by its URL and name.
     */
    private fun setAgreementText(textView: AppCompatTextView, info: OneKeyPhoneInfoBean?) {
        val link = textView.getColor(me.charity.core.R.color.c_333333)
        val span = SpanUtils.with(textView).append("我已阅读并同意")
            .append("《用户协议》").setClickSpan(link, false) { openAgreement(1) }
            .append("《隐私政策》").setClickSpan(link, false) { openAgreement(2) }
        if (info != null) {
            span.append("《${info.protocolName.orEmpty()}》").setClickSpan(link, false) {
                startNavigationActivity("/common/webViewActivity", bundleOf("webUrl" to info.protocolUrl, "title" to info.protocolName))
            }
        }
        // create() puts the built text into the view passed to with().
        span.create()
    }

    private fun openAgreement(type: Int) {
        startNavigationActivity("/servicecenter/entrance/AgreementActivity", bundleOf("type" to type))
    }

    private fun showAgreementPopup() {
        XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(LoginUserAgreementXPopup(context).apply {
            setOnStartLoginClickListener {
                setAgreementChecked(true)
                getOnekeyCheckView()?.isSelected = true
                // After agreeing in the popup, both agreement states are set and the login
                // continues on whichever panel is showing.
                if (getOnekeyContainerLayoutView()?.visibility == View.VISIBLE) startOneKeyLogin() else bindPhone()
            }
        }).show()
    }

    /**
     * Hides any earlier error and sends the form's phone and code, either possibly null, for
     * binding to the current account.
     */
    private fun bindPhone() {
        getPhoneBindErrorTextView()?.visibility = View.GONE
        presenter.loginBoundAccount(getNormalMobileInputView()?.text?.toString(), getNormalCodeInputView()?.text?.toString())
    }

    private fun startOneKeyLogin() {
        OneKeyLoginManager.getInstance().loginAuth { code, data ->
            val token = if (code == 1000) runCatching { JSONObject(data).optString("token") }.getOrNull() else null
            // A missing token, from a code other than 1000 or a parse failure, falls back to the
            // form; otherwise the presenter binds with it.
            if (token.isNullOrEmpty()) showNormalForm() else presenter.oneClickBoundLogin(token, 2)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    //---------------------------------LoginView--------------------------------------

    override fun getLoginType(): Int = loginType

    /**
     * The send button stays disabled until the timer finishes; start restarts the full 60 s.
     */
    override fun onSmsCodeSent() {
        getNormalSendSmsCodeView()?.isEnabled = false
        smsTimer.start()
    }

    /**
     * A cancelled one-key login leaves the user the SMS form.
     */
    override fun onLoginCancel() = showNormalForm()

    /**
     * Dismisses before reporting true, so the callback runs with the popup already closing.
     */
    override fun onLoginSuccess() {
        dismiss()
        bindCallback?.invoke(true)
    }

    /**
     * Any loading dialog is closed before the bound-elsewhere message shows under the form.
     */
    override fun showAccountBoundDialog() {
        dismissLoading()
        getPhoneBindErrorTextView()?.apply {
            text = "该手机号已绑定其他账号"
            visibility = View.VISIBLE
        }
    }

    override fun getContext2(): Context = context

    override fun getActivity2(): Activity = context as Activity

    override fun getLifecycleOwner(): LifecycleOwner = lifecycleOwner

    /**
     * The loading and message calls reach the host only when its context is a BaseBindingActivity;
     * otherwise they do nothing.
     */
    override fun showLoading(message: String) {
        (context as? BaseBindingActivity<*>)?.showLoading2(message)
    }

    override fun showMessage(message: String, cancelable: Boolean) {
        (context as? BaseBindingActivity<*>)?.showLoadingDialog(message, cancelable)
    }

    override fun dismissLoading() {
        (context as? BaseBindingActivity<*>)?.dismissLoading2()
    }

    /**
     * Errors and warnings both appear as the same toast.
     */
    override fun showError(message: String) = ToastUtil.show(message)

    override fun showWarning(message: String) = ToastUtil.show(message)
}
