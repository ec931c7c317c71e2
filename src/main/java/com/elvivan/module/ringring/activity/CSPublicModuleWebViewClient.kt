/*
 * WebView client for CSPublicModuleActivity built on the jsbridge client. It forwards each page
 * start to the activity so the clipboard gate follows the current host. It also routes link clicks
 * and replaces the page with error text when a main-frame load fails. The newer onReceivedError
 * passes main-frame errors to the deprecated overload, which does the replacement.
 */
package com.elvivan.module.ringring.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.blankj.utilcode.util.LogUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient

class CSPublicModuleWebViewClient(private val webView: BridgeWebView, val activity: CSPublicModuleActivity) : BridgeWebViewClient(webView) {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.onPageStarted(url)
    }

    @Deprecated("Deprecated in Java",
        ReplaceWith("super.onReceivedError(view, errorCode, description, failingUrl)", "com.github.lzyzsd.jsbridge.BridgeWebViewClient")
    )
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        LogUtils.d("failingUrl:$failingUrl")
        // Without a failing URL the current page is left as it is.
        if (failingUrl.isNullOrEmpty()) return
        // Failed subresources are ignored; only page loads show the error text
        view?.loadDataWithBaseURL(null, "加载失败，请稍后再试。", "text/html", "UTF-8", null)
    }


    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // The result of super is ignored; only the URL's scheme decides the return value below.
        super.shouldOverrideUrlLoading(view, url)
        if (url.isNullOrEmpty()) return false
        url.let {
            var scheme = Uri.parse(it)?.scheme
            if (scheme != null) {
                when (scheme) {
                    "https", "http" -> {
                        val extraHeaders = HashMap<String, String?>()
                        extraHeaders["Referer"] = view?.url
                        webView.loadUrl(url, extraHeaders)
                        return true
                    }
                    else -> {
                        // Other schemes are handed to whichever app can open them
                        try {
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                        } catch (e: Exception) {
                            LogUtils.d("无法处理该链接:$it", "exception:$e")
                        }
                        // True is returned even when no app accepted the intent, so the web view
                        // never tries such a URL itself.
                        return true
                    }
                }
            }
        }
        // Reached only when the URL has no scheme, letting the web view load it normally.
        return false
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Subresource errors stop here. A null request counts as the main frame and passes the
        // text "null" as failingUrl, which still replaces the page.
        if (request?.isForMainFrame == false) return
        onReceivedError(
            view,
            error?.errorCode ?: -1,
            error?.description?.toString() ?: "加载失败，请稍后再试",
            request?.url.toString()
        )
    }
}
