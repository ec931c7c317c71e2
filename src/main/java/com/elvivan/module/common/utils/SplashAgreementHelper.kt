/*
 * Shows a first-launch consent overlay: show inflates a layout, fills its text view with styled
 * runs that include two clickable links, wires the agree and exit buttons, and attaches the view
 * full-screen over the activity's content. Link taps reach the caller through onLinkClick as an
 * integer, 1 for the user agreement and 2 for the privacy policy. Button taps reach it through
 * onAgreeResult as true or false. The root view's empty click listener consumes taps so they don't
 * reach views underneath. Both callbacks are nullable, and when one is null the matching taps do
 * nothing beyond the view update.
 */
package com.elvivan.module.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SpanUtils
import com.elvivan.module.common.R
import com.elvivan.module.common.databinding.SplashAgreementWindowBinding
import me.charity.core.ext.getColor as getColorCompat
import me.charity.core.ext.setVisibleOrGone

/**
 * 首次启动隐私弹窗辅助类
 *
 * 主要功能：处理隐私弹窗的显示与交互
 */
object SplashAgreementHelper {

    /**
     * 点击进入应用
     */
    fun onAgreeClick(contentView: View, onAgreeResult: ((Boolean) -> Unit)?, view: View) {
        // 设置弹窗视图状态
        contentView.setVisibleOrGone(true)
        // 回调
        onAgreeResult?.invoke(true)
    }

    /**
     * 点击退出应用
     */
    fun onDisagreeClick(contentView: View, onAgreeResult: ((Boolean) -> Unit)?, view: View) {
        // 设置弹窗视图状态
        contentView.setVisibleOrGone(true)
        // 回调
        onAgreeResult?.invoke(false)
    }

    /**
     * 隐私协议
     */
    fun onPrivacyClick(onLinkClick: ((Int) -> Unit)?, view: View) {
        // Code 2 marks the privacy policy link; the caller must decode 1 and 2 the same way.
        onLinkClick?.invoke(2)
    }

    /**
     * 用户协议
     */
    fun onUserAgreementClick(onLinkClick: ((Int) -> Unit)?, view: View) {
        // Code 1 marks the user agreement link, distinct from the privacy code 2.
        onLinkClick?.invoke(1)
    }

    /**
     * 根视图点击
     */
    fun onRootClick(view: View) {
        // 不做任何处理
    }

    /**
     * 显示弹窗
     */
    @SuppressLint("InflateParams")
    fun show(activity: Activity, onLinkClick: ((Int) -> Unit)?, onAgreeResult: ((Boolean) -> Unit)?) {
        // 生成视图
        val contentView = LayoutInflater.from(activity).inflate(R.layout.splash_agreement_window, null, false)
        // 拦截点击事件
        contentView.setOnClickListener(::onRootClick)

        // The binding wraps the already inflated contentView, so its views are the ones later
        // added to the activity, and the button lambdas below capture that same contentView.
        val binding = SplashAgreementWindowBinding.bind(contentView)

        // 设置动态内容
        SpanUtils.with(binding.userAgreementContent)
            .append("欢迎使用本产品！我们将通过").setForegroundColor(activity.getColorCompat(R.color.c_999999))

            // 添加可点击的用户协议文本框
            .append("《用户协议》").setClickSpan(activity.getColorCompat(R.color.c_666666), false) { view -> onUserAgreementClick(onLinkClick, view) }

            // 连接文本
            .append("与").setForegroundColor(activity.getColorCompat(R.color.c_999999))

            // 添加可点击的隐私政策文本框
            .append("《隐私政策》").setClickSpan(activity.getColorCompat(R.color.c_666666), false) { view -> onPrivacyClick(onLinkClick, view) }

            // 说明文本
            .append(
                "帮助你了解我们提供的服务，及收集、处理个人信息的方式。\n" +
                    "为了给您提供更好的服务，我们将会向您申请以下权限和信息:\n" +
                    "1.我们会申请系统设备权限收集国际移动设备识别码以及收集其他设备信息如网络设备硬件地址，日志信息，用于识别设备，进行信息推送和安全风控。\n" +
                    "2.我们会申请存储权限，用于下载及缓存相关文件。\n" +
                    "3.上述权限以及摄像头、相册、存储空间敏感权限均不会默认或强制开启收集信息。您可以随时在系统中关闭授权，或进入APP内设置、取消。" +
                    "4.如果您未满14周岁，您需要和您的监护人一起阅读本政策，并在征得您监护人的同意或许可后，再使用我们的产品和服务。"
            ).create()
        // 禁用单击高亮显示
        binding.userAgreementContent.highlightColor = activity.getColorCompat(R.color.transparent)

        // 设置同意按钮点击事件
        binding.startApp.setOnClickListener { view -> onAgreeClick(contentView, onAgreeResult, view) }
        // 设置退出按钮
        binding.exitApp.setOnClickListener { view -> onDisagreeClick(contentView, onAgreeResult, view) }

        // 添加视图到当前内容区域
        activity.addContentView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
