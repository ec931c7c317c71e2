/*
 * Web screen for scene material. On create it styles the status bar, configures the bridge web
 * view and asks MaterialPresenter for scene material; showSceneContent then records the URL's host
 * and loads it. CSPublicModuleWebViewClient reports each page start to onPageStarted, which
 * recomputes onOwnHost, and the jsFunction bridge hands out clipboard text only while that flag is
 * true. Page script calls the startDownloadMaterial handler with a JSON string that
 * downloadMaterial parses into a url and fileType for the presenter. Back presses walk the web
 * history before finishing.
 */
package com.elvivan.module.ringring.activity

import android.os.Bundle
import android.os.Message
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.net.toUri
import com.blankj.utilcode.util.SizeUtils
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

    /**
     * Host of the last URL passed to showSceneContent; it is null before then, and also when that
     * URL has no host.
     */
    private var sceneHost: String? = null

    // Whether the page now shown is on the host of the scene page this screen loaded; set on the main thread, read by the bridge
    @Volatile
    private var onOwnHost = false

    /**
     * Same-host pages keep clipboard access because only hosts are compared. While sceneHost is
     * still null, a URL that yields no host also matches.
     */
    fun onPageStarted(url: String?) {
        onOwnHost = url?.toUri()?.host == sceneHost
    }

    private fun initView() {
        binding.apply {
            bindClickListeners(titleBar)
            webView.apply {
                webViewClient = CSPublicModuleWebViewClient(this, this@CSPublicModuleActivity)
                webChromeClient = object : WebChromeClient() {
                    // Each popup window gets a fresh WebView added as a child of the requesting
                    // view. Setting it on the WebViewTransport and sending resultMsg lets the
                    // engine load the new window into it.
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
                        binding.progressBar.apply {
                            progress = newProgress
                            setVisibleOrGone(progress >= 100)
                        }
                    }
                }
                // JavaScript must be on for the jsFunction interface and the registered handlers
                // to be reachable. File URLs may not read other files or other origins, and
                // LOAD_NO_CACHE fetches every load from the network.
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
                // Exposed to page script as window.jsFunction. Its methods run on a WebView
                // background thread rather than the main thread, which is why onOwnHost is
                // volatile.
                addJavascriptInterface(JsFunctionBridge(), "jsFunction")
                // The response callback is never invoked, so the page gets no reply from this
                // handler.
                registerHandler("startDownloadMaterial") { data, _ ->
                    LogUtils.d("startDownloadMaterial:$data")
                    downloadMaterial(data)
                }
            }
        }
        // Requested only after the clients, settings and bridge are in place.
        getPresenterInstance().loadSceneMaterial()
    }

    override fun showSceneContent(url: String?) {
        // sceneHost is set before loading so the next onPageStarted compares against the new host.
        // A null url clears sceneHost and loads nothing.
        sceneHost = url?.toUri()?.host
        url?.let { binding.webView.loadUrl(it) }
    }

    @Suppress("DEPRECATION")
    inner class JsFunctionBridge {
        @Suppress("UNUSED")
        @JavascriptInterface
        fun getStatusBarHeight(): Int {
            // Converts the status bar height to dp, for example 72 px at density 3 gives 24.
            return SizeUtils.px2dp(ImmersionBar.getStatusBarHeight(this@CSPublicModuleActivity).toFloat())
        }

        @Suppress("UNUSED")
        @JavascriptInterface
        fun getClipboardData(): String {
            // Pages on any other host get an empty string instead of the clipboard text.
            if (!onOwnHost) return ""
            return ClipboardUtils.getText().toString()
        }
    }

    /**
     * Expects JSON such as {"url": "...", "fileType": 2}. Missing keys become an empty url and
     * fileType 0 through optString and optInt, so only empty input or a parse failure shows an
     * error toast.
     */
    fun downloadMaterial(data: String?) {
        LogUtils.dTag("BaseTelbeToActivity", "下载媒体文件", data)
        if (data.isNullOrEmpty()) {
            ToastUtil.show("参数异常")
            return
        }
        try {
            JSONObject(data).let { jo ->
                jo.optString("url").let { url ->
                    jo.optInt("fileType").let { fileType ->
                        LogUtils.dTag("BaseTelbeToActivity", url, fileType)
                        getPresenterInstance().downloadMaterial(url, fileType)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.show("参数解析异常")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dark status bar text, with the title bar padded to sit below the status bar.
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            init()
        }
        ImmersionBar.setTitleBar(this, binding.titleBar)
        initView()
    }

    /**
     * Each back press steps one page back in the web history and finishes only once no history is
     * left.
     */
    override fun interceptBackPressed(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
        return !super.interceptBackPressed()
    }

    override fun isSwipeBackEnable(): Boolean {
        return !super.isSwipeBackEnable()
    }
}
