package me.charity.wx.h5pay

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.blankj.utilcode.util.LogUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import me.charity.wx.databinding.WxActivityWeixinPayWebviewBinding
import toast.ToastUtil
import com.github.lzyzsd.jsbridge.BridgeWebViewClient as BridgeWebClient

class WeixinPayWebViewActivity : ComponentActivity() {

    private lateinit var mBinding: WxActivityWeixinPayWebviewBinding
    private var webUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content draws under the transparent bars, and the insets listener below pads the
        // root back by the bar sizes.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // 状态栏和导航栏使用浅色外观（深色图标）
        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
        windowInsetsController.isAppearanceLightNavigationBars = true

        mBinding = WxActivityWeixinPayWebviewBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view, insets ->
            applyWindowInsets(view, insets)
        }
        webUrl = intent.getStringExtra("webUrl")
        if (webUrl.isNullOrEmpty()) {
            ToastUtil.show("数据异常")
            finish()
            return
        }
        initView()
    }

    private fun initView() {
        mBinding.webView.webViewClient =
            PayWebViewClient(
                mBinding.webView,
                this@WeixinPayWebViewActivity
            )
        // Only reached after onCreate has checked that webUrl is not empty.
        mBinding.webView.loadUrl(webUrl!!)
    }

    /**
     * The extension starts at the first dot of the last path segment, so "/a/b.tar.gz" gives
     * "tar.gz", while "/a/b" and "/a/b." give null.
     */
    fun getFileExtension(input: String): String? {
        // 提取最后一个斜杠之后的部分
        val filename = input.substringAfterLast("/")

        // 查找点的位置
        val dotIndex = filename.indexOf(".")

        // 如果没有点，返回 null
        if (dotIndex < 0) {
            return null
        }

        // 提取点之后的部分作为扩展名
        val extension = filename.substring(dotIndex + 1)

        // 如果扩展名是空的，则返回 null（例如，文件名以点结尾）
        return if (extension.isNotEmpty()) extension else null
    }

    class PayWebViewClient(
        view: BridgeWebView,
        private val activity: WeixinPayWebViewActivity
    ) : BridgeWebClient(view) {
        //     重写方法
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // Passes the newer callback to the deprecated overload so that one handler serves
            // both; a missing error becomes ERROR_UNKNOWN.
            val errorCode: Int = error?.errorCode ?: ERROR_UNKNOWN
            val description = error?.description?.toString() ?: "加载失败，请稍后再试"
            val failingUrl = request?.url.toString()
            onReceivedError(view, errorCode, description, failingUrl)
        }

        @Deprecated("Deprecated in Java")
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            LogUtils.d("failingUrl:" + failingUrl)
            if (failingUrl.isNullOrEmpty()) {
                return
            }
            // 如果是拦截了静态资源，直接不用处理
            val extension = extensionOf(activity, Uri.parse(failingUrl).path ?: "")
            if (!extension.isNullOrEmpty()) return
            // 如果是拦截了URL,就加载错误内容
            var url = failingUrl
            if (url.indexOf('?') > 0) {
                url = failingUrl.substring(0, url.indexOf('?'))
            }
            val webUrl = activity.getWebUrl()!!
            if (webUrl.contains(url)){
                view?.loadDataWithBaseURL(null, "加载失败，请稍后再试。", "text/html", "UTF-8", null)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url.isNullOrEmpty()) return false
            LogUtils.d("WeixinPayWebView shouldOverrideUrlLoading url:" + url)
            // The link is not loaded; returning true tells the WebView the navigation was handled,
            // while other URLs return false and load normally.
            if (url.startsWith("weixin://")) {
                val intent = Intent()
                intent.putExtra("weixinUrl", url)
                activity.setResult(RESULT_OK, intent)
                activity.finish()
                return true
            }
            return false
        }
    }

    companion object {
         fun extensionOf(activity: WeixinPayWebViewActivity, path: String): String? {
            return activity.getFileExtension(path)
        }

        /**
         * Lets the nested client, which holds only the activity reference, read the private webUrl
         * field.
         */
        private fun WeixinPayWebViewActivity.getWebUrl(): String? {
            return webUrl
        }
        /**
         * Keeps left and right padding, sets top and bottom to the system bar sizes and returns
         * the insets unchanged.
         */
        fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                view.paddingLeft,
                systemBarsInsets.top,
                view.paddingRight,
                systemBarsInsets.bottom
            )
            return insets
        }

    }

}
