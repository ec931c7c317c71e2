/*
 * Shows a track's content in a WebView, with mContent and mTitle filled from routed extras.
 * mContent must be set before onCreate reads it. onCreate sets up the title bar and closes with a
 * toast when the content is empty. Otherwise it wires the close button, configures the WebView and
 * loads the content. The system back key and the close button both step back through WebView
 * history before leaving the page. onDestroy tears the WebView down before calling the superclass.
 */
package com.fendavo.app.tracklist

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import me.charity.core.aop.SingleClick
import com.gyf.immersionbar.ImmersionBar
import com.fendavo.app.R
import com.fendavo.app.databinding.ActivityTrackContentBinding
import com.therouter.router.Autowired
import com.therouter.router.Route
import toast.ToastUtil

@Route(path = "/piano/TrackContentActivity")
/**
 * 曲目详情 WebView 页。
 *
 * 功能：
 * 1. 支持 URL、HTML 字符串混合加载
 * 2. 支持 WebView 内部返回和系统返回键
 */
class TrackContentActivity : Hilt_TrackContentActivity<ActivityTrackContentBinding>() {

  companion object {
    const val EXTRA_CONTENT = "content"
    const val EXTRA_TITLE = "title"
  }

  @Autowired(name = EXTRA_CONTENT)
  @JvmField
  var mContent: String? = null

  @Autowired(name = EXTRA_TITLE)
  @JvmField
  var mTitle: String? = null

  /**
   * 自定义 WebViewClient，确保 WebView 内部导航而不是跳转到外部浏览器。
   */
  class LinkOpeningWebViewClient : WebViewClient() {
    /**
     * Loading the URL in the same view and returning true keeps every clicked link inside this
     * WebView and in its history, which canGoBack relies on.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
      view.loadUrl(url)
      return true
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ImmersionBar.setTitleBar(this, mBinding.titleContainer)
    ImmersionBar.with(this, false)
      .statusBarDarkFont(true)
      .init()

    val contentValue = mContent
    // Both null and "" end here, and the return is needed because finish() alone does not stop the
    // rest of onCreate.
    if (contentValue.isNullOrEmpty()) {
      ToastUtil.show("内容为空")
      finish()
      return
    }

    bindClickListeners(mBinding.pageFinish)
    setupWebView()
    loadContent(contentValue)
  }

  /**
   * 以 http:// 或 https:// 开头的按 URL 加载，其余按 HTML 字符串加载。
   */
  private fun loadContent(contentValue: String) {
    // 区分 URL 和 HTML：不以 http:// 或 https:// 开头的视为 HTML
    val isHtml = !contentValue.startsWith("http://") && !contentValue.startsWith("https://")

    if (isHtml) {
      // 加载 HTML 字符串
      mBinding.webView.loadDataWithBaseURL(
        null,
        contentValue,
        "text/html",
        "UTF-8",
        null
      )
    } else {
      // 加载 URL
      mBinding.webView.loadUrl(contentValue)
    }
  }

  /**
   * 配置 WebView：启用 JS、DOM 存储及自适应屏幕。
   */
  @SuppressLint("SetJavaScriptEnabled")
  private fun setupWebView() {
    mBinding.webView.settings.apply {
      javaScriptEnabled = true
      domStorageEnabled = true
      useWideViewPort = true
      loadWithOverviewMode = true
    }

    // 链接在 WebView 内部打开
    mBinding.webView.webViewClient = LinkOpeningWebViewClient()
  }

  override fun onBackPressed() {
    if (mBinding.webView.canGoBack()) {
      mBinding.webView.goBack()
    } else {
      super.onBackPressed()
    }
  }

  @SingleClick
  override fun onClick(v: View) {
    when (v.id) {
      R.id.page_finish -> {
        close()
      }
    }
  }

  /**
   * WebView 有历史记录时返回上一页，否则关闭页面。
   */
  private fun close() {
    // Calls super.onBackPressed rather than onBackPressed because the history check has already
    // been done here.
    if (mBinding.webView.canGoBack()) {
      mBinding.webView.goBack()
    } else {
      super.onBackPressed()
    }
  }

  /**
   * 取父类默认值的相反值。
   */
  override fun isTitleBarLayout(): Boolean = !super.isTitleBarLayout()

  /**
   * 清理 WebView 资源，防止内存泄漏。
   */
  override fun onDestroy() {
    mBinding.webView.apply {
      stopLoading()
      loadUrl("about:blank")
      removeAllViews()
      destroy()
    }
    super.onDestroy()
  }
}
