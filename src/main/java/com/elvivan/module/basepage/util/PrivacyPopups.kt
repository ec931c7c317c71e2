/*
 * Shows two full-screen consent overlays on an Activity and reports the user's choices through
 * caller-supplied callbacks. The agreement overlay shows styled text with two tappable links,
 * which report 1 or 2, and agree/exit buttons, which report true or false. The retain overlay
 * shows a message with the app name and reports true or false the same way. Each view is added on
 * top of the activity's content with a root click listener that consumes taps; nothing is
 * persisted here, so the caller must act on the results.
 */
package com.elvivan.module.basepage.util

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SpanUtils
import com.elvivan.module.basepage.R
import com.elvivan.module.basepage.databinding.CsBasepageXpopupUserAgreementBinding
import com.elvivan.module.basepage.databinding.CsBasepageXpopupUserRetainBinding
import manager.AdManager
import me.charity.core.ext.getColor as getColorCompat
import me.charity.core.ext.setVisibleOrGone

object PrivacyPopups {
	/** 显示用户协议弹窗 */
	@SuppressLint("InflateParams")
	fun showUserAgreement(
		activity: Activity,
		onAgreementLinkClick: ((Int) -> Unit)?,
		onAgreementClick: ((Boolean) -> Unit)?
	) {
		// Inflated with no parent; the no-op root click listener consumes taps on empty areas, so
		// they do not reach views underneath the overlay.
		val popupView =
			LayoutInflater.from(activity).inflate(R.layout.cs_basepage_xpopup_user_agreement, null, false).apply {
				setOnClickListener(::ignoreAgreementClick)
			}
		CsBasepageXpopupUserAgreementBinding.bind(popupView).apply {
			// Each setter styles the text appended just before it, so the intro and "与" get
			// c_222222, while the two titled links get c_387ee4 click spans without underline;
			// create() then sets the built text on tvAgreement.
			SpanUtils
				.with(tvAgreement)
				.append("欢迎使用本产品！我们将通过")
				.setForegroundColor(activity.getColorCompat(com.elvivan.module.common_new.R.color.c_222222))
				.append("《用户协议》")
				.setClickSpan(activity.getColorCompat(R.color.c_387ee4), false) {
					onUserAgreementClick(onAgreementLinkClick, it)
				}
				.append("与")
				.setForegroundColor(activity.getColorCompat(com.elvivan.module.common_new.R.color.c_222222))
				.append("《隐私政策》")
				.setClickSpan(activity.getColorCompat(R.color.c_387ee4), false) {
					onPrivacyPolicyClick(onAgreementLinkClick, it)
				}
				.append(
					"""
					帮助你了解我们提供的服务，我们如何处理个人信息以及您享有的权利。我们会严格按照相关法律法规要求，采取各种安全措施来保护您的个人信息。
					我们重视未成年人的个人信息保护，若您是未满18周岁的未成年人，请在监护人的指导下阅读并同意以上协议。
					点击“同意”按钮，表示您已知情并同意以上协议和以下约定。
					1.我们会申请系统设备权限收集国际移动设备识别码以及收集其他设备信息如网络设备硬件地址，日志信息，用于识别设备，进行信息推送和安全风控。
					2.我们会申请存储权限，用于下载及缓存相关文件。
					3.上述权限以及摄像头、相册、存储空间敏感权限均不会默认或强制开启收集信息。您可以随时在系统中关闭授权，或进入APP内设置、取消。
					4.如果您未满14周岁，您需要和您的监护人一起阅读本政策，并在征得您监护人的同意或许可后，再使用我们的产品和服务。
				""".trimIndent()
				).create()
			// A transparent highlight keeps a tapped link from showing a colored background.
			tvAgreement.setHighlightColor(activity.getColorCompat(me.charity.core.R.color.transparent))
			// Both buttons pass the root view so the handler can change its visibility before it
			// reports true or false.
			startApp.setOnClickListener { onAgreeClick(popupView, onAgreementClick, it) }
			exitApp.setOnClickListener { onDisagreeClick(popupView, onAgreementClick, it) }
		}
		// MATCH_PARENT in both directions makes the overlay cover the screen; each call adds a new
		// view, so repeated calls stack overlays.
		activity.addContentView(popupView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
	}

	@SuppressLint("InflateParams", "MissingInflatedId", "SetTextI18n")
	fun showUserRetain(activity: Activity, onAgreeClick: ((Boolean) -> Unit)?) {
		val summaryView = LayoutInflater.from(activity).inflate(R.layout.cs_basepage_xpopup_user_retain, null, false)
			.apply { setOnClickListener(::ignoreRetainClick) }
		summaryView.findViewById<AppCompatTextView>(R.id.user_retain_content).apply {
			// If the provider, config or appName is null, the template inserts the literal text
			// "null".
			text = "${AdManager.appServiceProvider()?.config?.appName}仅会将您的信息用于提供服务和改善体验。我们将全力保障您的信息安全请同意后使用。\n\n若您不同意本隐私政策，很遗憾我们将无法为您提供完整的产品和服务。"
		}
		CsBasepageXpopupUserRetainBinding.bind(summaryView).apply {
			startApp.setOnClickListener { onRetainAgreeClick(summaryView, onAgreeClick, it) }
			exitApp.setOnClickListener { onRetainDisagreeClick(summaryView, onAgreeClick, it) }
		}
		activity.addContentView(summaryView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
	}

	/**
	 * 忽略用户协议点击
	 */
	private fun ignoreAgreementClick(view: View) = Unit

	/**
	 * 用户协议点击
	 */
	private fun onUserAgreementClick(onAgreementLinkClick: ((Int) -> Unit)?, view: View) {
		// 1 marks the user-agreement link and 2 the privacy-policy link; with a null callback, the
		// tap does nothing.
		onAgreementLinkClick?.invoke(1)
	}

	/**
	 * 隐私政策点击
	 */
	private fun onPrivacyPolicyClick(onAgreementLinkClick: ((Int) -> Unit)?, view: View) {
		onAgreementLinkClick?.invoke(2)
	}

	/**
	 * 同意协议
	 */
	private fun onAgreeClick(popupView: View, onAgreementClick: ((Boolean) -> Unit)?, view: View) {
		popupView.setVisibleOrGone(true)
		// With a null callback, the visibility change above is the only effect.
		onAgreementClick?.invoke(true)
	}

	/**
	 * 拒绝协议
	 */
	private fun onDisagreeClick(popupView: View, onAgreementClick: ((Boolean) -> Unit)?, view: View) {
		popupView.setVisibleOrGone(true)
		onAgreementClick?.invoke(false)
	}

	/**
	 * 忽略留存点击
	 */
	private fun ignoreRetainClick(view: View) = Unit

	/**
	 * 开启app点击
	 */
	private fun onRetainAgreeClick(summaryView: View, onAgreeClick: ((Boolean) -> Unit)?, view: View) {
		summaryView.setVisibleOrGone(true)
		onAgreeClick?.invoke(true)
	}

	/**
	 * 关闭app点击
	 */
	private fun onRetainDisagreeClick(summaryView: View, onAgreeClick: ((Boolean) -> Unit)?, view: View) {
		summaryView.setVisibleOrGone(true)
		onAgreeClick?.invoke(false)
	}
}
