/*
 * Shows the user agreement and privacy prompt, choosing one of two layouts by the provider's
 * themeName. getImplLayoutId and onCreate test the same condition, so the binding class matches
 * the inflated layout. onCreate builds a styled paragraph whose two bracketed titles are clickable
 * spans reporting to agreementClickListener. It routes the start and exit buttons to onClick,
 * which dismisses first and then reports to xPopupClickListener. Both listeners come from their
 * setters and may be null, in which case taps only dismiss or do nothing.
 */
package com.elvivan.module.basepage.widget.dialog

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.elvivan.module.basepage.databinding.CsBasepageXpopupUserAgreementBinding
import com.elvivan.module.basepage.databinding.CsBasepageXpopupUserAgreementLingxiuBinding
import com.lxj.xpopup.core.CenterPopupView
import manager.AdManager
import me.charity.core.R
import me.charity.core.aop.SingleClick
import me.charity.core.ext.getColor

/**
 * 用户协议与隐私政策弹窗
 *
 */
class CSUserAgreementXPopup(context: Context) : CenterPopupView(context), View.OnClickListener {

    /**
     * Gets true for start_app and false for exit_app, in each case only after the dismissal
     * finishes.
     */
    private var xPopupClickListener: ((Boolean) -> Unit)? = null

    /**
     * Gets 1 for the user agreement link and 2 for the privacy policy link, in either theme.
     */
    private var agreementClickListener: ((Int) -> Unit)? = null

    private fun onStartAppClick() {
        xPopupClickListener?.invoke(true)
    }

    private fun onExitAppClick() {
        xPopupClickListener?.invoke(false)
    }

    private fun onLingxiuUserAgreementClick(view: View) {
        agreementClickListener?.invoke(1)
    }

    private fun onLingxiuPrivacyClick(view: View) {
        agreementClickListener?.invoke(2)
    }

    private fun onUserAgreementClick(view: View) {
        agreementClickListener?.invoke(1)
    }

    private fun onPrivacyClick(view: View) {
        agreementClickListener?.invoke(2)
    }

    override fun onCreate() {
        super.onCreate()

        // Compares against a literal theme name; a null provider or config gives false and falls
        // to the default layout.
        if ("灵秀" == AdManager.getProvider()?.config?.themeName) {
            CsBasepageXpopupUserAgreementLingxiuBinding.bind(popupImplView).apply {
                // Grey text alternates with darker clickable titles. The false argument turns off
                // underlining of the spans, and create applies the result to tvAgreement.
                SpanUtils.with(tvAgreement)
                    .append("欢迎使用本产品！我们将通过")
                    .setForegroundColor(getColor(R.color.c_999999))
                    .append("《用户协议》")
                    .setClickSpan(getColor(R.color.c_666666), false) { onLingxiuUserAgreementClick(it) }
                    .append("与")
                    .setForegroundColor(getColor(R.color.c_999999))
                    .append("《隐私政策》")
                    .setClickSpan(getColor(R.color.c_666666), false) { onLingxiuPrivacyClick(it) }
                    .append("帮助你了解我们提供的服务，及收集、处理个人信息的方式。\n为了给您提供更好的服务，我们将会向您申请以下权限和信息:\n1.我们会申请系统设备权限收集国际移动设备识别码以及收集其他设备信息如网络设备硬件地址，日志信息，用于识别设备，进行信息推送和安全风控。\n2.我们会申请存储权限，用于下载及缓存相关文件。\n3.上述权限以及摄像头、相册、存储空间敏感权限均不会默认或强制开启收集信息。您可以随时在系统中关闭授权，或进入APP内设置、取消。")
                    .create()
                    .also {
                        // Keeps a tapped span from showing a colored highlight.
                        tvAgreement.highlightColor = getColor(R.color.transparent)
                    }
                // Both buttons share this popup as their listener, so onClick tells them apart by
                // view id.
                startApp.setOnClickListener(this@CSUserAgreementXPopup)
                exitApp.setOnClickListener(this@CSUserAgreementXPopup)
            }
        } else {
            // Same text and wiring as the themed branch, but with the default binding and its own
            // handlers.
            CsBasepageXpopupUserAgreementBinding.bind(popupImplView).apply {
                SpanUtils.with(tvAgreement)
                    .append("欢迎使用本产品！我们将通过")
                    .setForegroundColor(getColor(R.color.c_999999))
                    .append("《用户协议》")
                    .setClickSpan(getColor(R.color.c_666666), false) { onUserAgreementClick(it) }
                    .append("与")
                    .setForegroundColor(getColor(R.color.c_999999))
                    .append("《隐私政策》")
                    .setClickSpan(getColor(R.color.c_666666), false) { onPrivacyClick(it) }
                    .append("帮助你了解我们提供的服务，及收集、处理个人信息的方式。\n为了给您提供更好的服务，我们将会向您申请以下权限和信息:\n1.我们会申请系统设备权限收集国际移动设备识别码以及收集其他设备信息如网络设备硬件地址，日志信息，用于识别设备，进行信息推送和安全风控。\n2.我们会申请存储权限，用于下载及缓存相关文件。\n3.上述权限以及摄像头、相册、存储空间敏感权限均不会默认或强制开启收集信息。您可以随时在系统中关闭授权，或进入APP内设置、取消。")
                    .create()
                    .also {
                        tvAgreement.highlightColor = getColor(R.color.transparent)
                    }
                startApp.setOnClickListener(this@CSUserAgreementXPopup)
                exitApp.setOnClickListener(this@CSUserAgreementXPopup)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        // Must stay in step with the check in onCreate, or bind would look for views of the other
        // layout.
        return if ("灵秀" == AdManager.getProvider()?.config?.themeName) {
            com.elvivan.module.basepage.R.layout.cs_basepage_xpopup_user_agreement_lingxiu
        } else {
            com.elvivan.module.basepage.R.layout.cs_basepage_xpopup_user_agreement
        }
    }

    @SingleClick
    override fun onClick(v: View?) {
        val id = v?.id

        when {
            id == com.elvivan.module.basepage.R.id.start_app -> {
                // dismissWith runs the callback after the popup has closed, so the caller acts on
                // an already dismissed dialog.
                dismissWith {
                    onStartAppClick()
                }
            }

            id == com.elvivan.module.basepage.R.id.exit_app -> {
                dismissWith {
                    onExitAppClick()
                }
            }
        }
    }

    fun setOnAgreementClickListener(listener: ((Int) -> Unit)? = null) {
        agreementClickListener = listener
    }

    fun setOnXPopupClickListener(listener: ((Boolean) -> Unit)? = null) {
        xPopupClickListener = listener
    }

    override fun getMaxHeight(): Int = 0

    override fun getMaxWidth(): Int = 0
}
