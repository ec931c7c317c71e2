/*
 * Answers the Dart call getUserAgent on a method channel with the WebView default User-Agent
 * string.
 */
package app.bridge

import android.content.Context
import android.webkit.WebSettings

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

// 读取 WebView 默认 User-Agent 字符串
class UserAgentHandler(private val context: Context) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getUserAgent" -> result.success(readUserAgent())
            else -> result.notImplemented()
        }
    }

    /** 与 WebView 默认 UA 一致，取不到时退回 http.agent */
    fun readUserAgent(): String =
        try {
            WebSettings.getDefaultUserAgent(context) ?: ""
        } catch (_: Exception) {
            // Only Exception is caught here; a null from either source becomes an empty string, so
            // Dart always receives a String.
            System.getProperty("http.agent") ?: ""
        }

    companion object {
        const val CHANNEL = "com.elvivan.centerservice/user_agent"
    }
}
