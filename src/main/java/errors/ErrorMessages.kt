/*
 * Maps local error codes to text the user can read, with a generic message for unknown codes.
 */
package errors

/** 支付、分享的本地错误码对应的提示 */
object ErrorMessages {
    fun messageFor(code: Int): String = when (code) {
        1000 -> "未安装微信"
        1003 -> "缺少微信 appId"
        else -> "未知错误"
    }
}
