package com.elvivan.module.ringring.activity

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import app.ad.AdManager
import app.bean.RingInfoBean
import app.contract.TelbeToContract
import app.telbeto.TelbeToPresenter
import app.util.ToastUtil
import com.blankj.utilcode.util.LogUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.ringring.databinding.CsActivityRingBinding
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.ext.ARouteUtil

@AndroidEntryPoint
class CSTelbeToActivity: BaseTelbeToActivity<CsActivityRingBinding>(), TelbeToContract.View {
    private var startTime: Long = 0

    override fun getWebView(): BridgeWebView? {
        return binding.webView
    }

    override fun getLoadingView(): View ? {
        return binding.loadingView
    }

    override fun onRequestRingInfoCallback(e: RingInfoBean?) {
        val current = System.currentTimeMillis()
        LogUtils.o("splash time loginSuccess requestRingInfoCallback:${current - startTime}")
        if (e == null) {
            if (mixStartType == "2") {
                LogUtils.m("BaseTelbeToActivity", "当前结合付费是先跳转收银台，再跳转yys，所以直接返回")
                finish()
            } else {
                LogUtils.m("BaseTelbeToActivity", "当前结合付费为空或先跳转yys，再跳转收银台")
                ARouteUtil.startRouteForActivityResult(
                    this,
                    provider = AdManager.getService()!!.getUserAgent(),
                    activityLauncher = getStartActivityLauncher(),
                    callback = {resultID: Int, data: Intent? ->
                        setResult(resultID)
                        finish()
                    },
                    params = bundleOf("cs_event_data" to customEventBean).apply {
                        putAll(intent.extras)
                    }
                )
            }
        } else {
            try {
                onRingInfoReceived()
                setRingOrder(e)

                val popWindowEnabled = AdManager.getService()?.config?.isPopWindowEnabled() == true
                if (functionId != 0L && popWindowEnabled) {
                    val presenter = mPresenterMap[TelbeToPresenter::class.java.name] as TelbeToPresenter?
                    presenter?.loadRingPopWindow(functionId, e.getBizTypeValue())
                } else {
                    loadWebView(e)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getErrorView(): View? {
        return binding.errorView
    }

    override fun getRetryView(): View? {
        return binding.retryView
    }

    override fun getContainerView(): View? {
        return binding.containerView
    }

    override fun getProgressBar(): ProgressBar? {
        return binding.progressBar
    }

    override fun initView() {
        startTime = System.currentTimeMillis()

        //检查一下当前登录状态
        val userMobile = UserInfoManager.getMobile2()
        if (userMobile.isNullOrEmpty()) {
            checkLoginAndProceed()
            return
        }

        if (urlType == 1) {
            val encryptedUrl = encryptedUrl
            if (encryptedUrl.isNullOrEmpty()) {
                ToastUtil.show("数据异常")
                exitPage()
                return
            }
            loadWebView(null)
        } else {
            val presenter = mPresenterMap[TelbeToPresenter::class.java.name] as TelbeToPresenter?
            presenter?.getRingInfo()
        }
    }

}
