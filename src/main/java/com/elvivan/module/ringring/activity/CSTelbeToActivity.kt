/*
 * Hosts the ringtone web page, supplying its views from the binding to the base activity and
 * deciding what to load first. initView records startTime and checks login, then either loads an
 * encrypted URL directly or asks TelbeToPresenter for ring info. Ring info from the view contract
 * arrives in showRingInfo, which opens the VIP center, stores ringOrder and then shows a pop
 * window or loads the web view. If the info is null, it routes elsewhere or finishes.
 */
package com.elvivan.module.ringring.activity

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import manager.AdManager
import app.bean.RingInfoBean
import contract.RingSubscribe
import app.telbeto.TelbeToPresenter
import toast.ToastUtil
import com.blankj.utilcode.util.LogUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.ringring.databinding.CsActivityRingBinding
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.ext.startRouteForActivityResult

@AndroidEntryPoint
class CSTelbeToActivity: BaseTelbeToActivity<CsActivityRingBinding>(), RingSubscribe.RingSubscribeView {

    override val webView: BridgeWebView? get() {
        return binding.webView
    }

    override val loadingView: View? get() {
        return binding.loadingView
    }

    override fun showRingInfo(e: RingInfoBean?) {
        val current = System.currentTimeMillis()
        // Logs the milliseconds elapsed since initView set startTime.
        LogUtils.d("splash time loginSuccess requestRingInfoCallback:${current - startTime}")
        if (e == null) {
            // When mixMemberStartType is "2", the page just finishes; any other value, including
            // null, routes on.
            if (mixMemberStartType == "2") {
                LogUtils.dTag("BaseTelbeToActivity", "当前结合付费是先跳转收银台，再跳转yys，所以直接返回")
                finish()
            } else {
                LogUtils.dTag("BaseTelbeToActivity", "当前结合付费为空或先跳转yys，再跳转收银台")
                // The callback copies the routed screen's result code to this activity and
                // finishes, so the caller gets that code.
                startRouteForActivityResult(
                    AdManager.getService()!!.getUserAgent(),
                    getStartActivityLauncher(),
                    {resultID: Int, data: Intent? ->
                        setResult(resultID)
                        finish()
                    },
                    bundleOf("cs_event_data" to customEventBean).apply {
                        // putAll runs after cs_event_data is set, so an intent extra with the same
                        // key replaces it.
                        putAll(intent.extras)
                    }
                )
            }
        } else {
            // Any exception in this block is printed and swallowed, so the page stays as it was.
            try {
                openVipCenter()
                ringOrder = e

                // The comparison with true makes a missing service or config count as disabled.
                val popWindowEnabled = AdManager.getService()?.config?.isRingPopEnabled == true
                // For example, with functionId 0 the pop window is skipped and the web view loads
                // with e.
                if (functionId != 0L && popWindowEnabled) {
                    // The presenter is found by its class name; if the map has no entry, the safe
                    // call skips the load.
                    val presenter = mPresenterMap[TelbeToPresenter::class.java.name] as TelbeToPresenter?
                    presenter?.loadRingPopWindow(functionId, e.bizType)
                } else {
                    loadWebView(e)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getErrorView(): View? {
        return binding.errorView
    }

    override val retryButton: View? get() {
        return binding.retryView
    }

    override val contentView: View? get() {
        return binding.containerView
    }

    override val progressBar: ProgressBar? get() {
        return binding.progressBar
    }

    override fun initView() {
        startTime = System.currentTimeMillis()

        //检查一下当前登录状态
        val userMobile = UserInfoManager.mobile
        // No stored mobile means not logged in, so checkLoginAndProceed takes over and the rest of
        // setup is skipped.
        if (userMobile.isNullOrEmpty()) {
            checkLoginAndProceed()
            return
        }

        // With urlType 1, the page needs encryptedUrl and loads without ring info; an empty value
        // shows a toast and exits.
        if (urlType == 1) {
            val encryptedUrl = encryptedUrl
            if (encryptedUrl.isNullOrEmpty()) {
                ToastUtil.show("数据异常")
                exitPage()
                return
            }
            loadWebView(null)
        } else {
            // Any other urlType first requests ring info, passing null.
            val presenter = mPresenterMap[TelbeToPresenter::class.java.name] as TelbeToPresenter?
            presenter?.loadRingInfo(null)
        }
    }

}
