/*
 * Extension functions that turn a failed request's Throwable into things the UI can use: a
 * user-facing message chosen by exception type, a numeric code read from a ParseException, and any
 * payload carried by a ServerException.
 */
package app.net

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonSyntaxException
import rxhttp.wrapper.exception.ParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

/**
 * True for the codes that mean the login is no longer valid.
 */
fun Throwable.isAuthError(): Boolean =
    errorCode() == 402
            || errorCode() == 404
            || errorCode() == 406
            || errorCode() == 401

/**
 * For an unknown host it asks NetworkUtils whether a connection exists to choose the text;
 * unmatched types fall back to message, then toString().
 */
fun Throwable.errorMessage(): String = when (this) {
    is UnknownHostException -> if (NetworkUtils.isConnected())
        "网络连接不可用，请稍后重试"
    else
        "当前无网络，请检查你的网络设置"
    is SocketTimeoutException, is TimeoutException -> "连接超时，请稍后再试"
    is ConnectException -> "网络不给力，请稍候重试"
    is JsonSyntaxException -> "数据解析失败,请稍后再试"
    else -> message ?: this.toString()
}


/**
 * Other throwables and non-numeric codes give -1, so isAuthError is false for them.
 */
fun Throwable.errorCode(): Int = (this as? ParseException)?.errorCode?.toIntOrNull() ?: -1

fun Throwable.errorDetail(): String? = null

fun Throwable.errorData(): Any? = (this as? ServerException)?.data
