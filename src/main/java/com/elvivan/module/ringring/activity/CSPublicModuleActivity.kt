package com.elvivan.module.ringring.activity

import android.os.Bundle
import android.os.Message
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.blankj.utilcode.util.z1_2
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.module.ringring.databinding.CsActivityPublicModuleBinding
import contract.PublicModuleContracts
import me.charity.core.ext.setVisibleOrGone
import app.telbeto.MaterialPresenter
import org.json.JSONObject
import toast.ToastUtil

class CSPublicModuleActivity :
    Hilt_CSPublicModuleActivity<CsActivityPublicModuleBinding, PublicModuleContracts.PublicModuleView, MaterialPresenter>(),
    PublicModuleContracts.PublicModuleView {

    private fun initView() {
        binding.apply {
            bindClickListeners(c)
            b.apply {
                webViewClient = CSPublicModuleWebViewClient(this, this@CSPublicModuleActivity)
                webChromeClient = object : WebChromeClient() {
                    override fun onCreateWindow(
                        view: WebView?,
                        isDialog: Boolean,
                        isUserGesture: Boolean,
                        resultMsg: Message?
                    ): Boolean {
                        val context = this@CSPublicModuleActivity
                        val webViewNew = WebView(context)
                        view?.addView(webViewNew)
                        (resultMsg?.obj as? WebView.WebViewTransport)?.webView = webViewNew
                        resultMsg?.sendToTarget()
                        return true
                    }

                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        binding.d.apply {
                            progress = newProgress
                            setVisibleOrGone(progress >= 100)
                        }
                    }
                }
                settings.apply {
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    @Suppress("DEPRECATION")
                    allowFileAccess = true
                    @Suppress("DEPRECATION")
                    allowFileAccessFromFileURLs = false
                    @Suppress("DEPRECATION")
                    allowUniversalAccessFromFileURLs = false
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    @Suppress("DEPRECATION")
                    pluginState = WebSettings.PluginState.ON
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    setSupportZoom(false)
                    builtInZoomControls = false
                    mediaPlaybackRequiresUserGesture = false
                    domStorageEnabled = true
                }
                addJavascriptInterface(JsFunctionBridge(), "jsFunction")
                m("startDownloadMaterial") { data, _ ->
                    LogUtils.o("startDownloadMaterial:$data")
                    downloadMaterial(data)
                }
            }
        }
        presenters.loadSceneMaterial()
    }

    override fun loadPage(url: String?) {
        url?.let { binding.b.loadUrl(it) }
    }

    @Suppress("DEPRECATION")
    inner class JsFunctionBridge {
        @Suppress("UNUSED")
        @JavascriptInterface
        fun getStatusBarHeight(): Int {
            return z1_2.g(ImmersionBar.J0(this@CSPublicModuleActivity))
        }

        @Suppress("UNUSED")
        @JavascriptInterface
        fun getClipboardData(): String {
            return ClipboardUtils.f().toString()
        }
    }

    fun downloadMaterial(data: String?) {
        LogUtils.m("BaseTelbeToActivity", "下载媒体文件", data)
        if (data.isNullOrEmpty()) {
            ToastUtil.showToast("参数异常")
            return
        }
        try {
            JSONObject(data).let { jo ->
                jo.optString("url").let { url ->
                    jo.optInt("fileType").let { fileType ->
                        LogUtils.m("BaseTelbeToActivity", url, fileType)
                        presenters.downloadMaterial(url, fileType)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showToast("参数解析异常")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.v3(this, false).apply {
            V2(true)
            c1()
        }
        ImmersionBar.t2(this, binding.c)
        initView()
    }

    override fun interceptBackPressed(): Boolean {
        if (binding.b.canGoBack()) {
            binding.b.goBack()
        } else {
            finish()
        }
        return !super.interceptBackPressed()
    }

    override fun isSwipeBackEnable(): Boolean {
        return !super.isSwipeBackEnable()
    }
}
