package payerror

/**
 * 把支付宝的 resultStatus 换成错误码与提示。
 */
object PayErrorUtil {
    /** The status itself as a number; a missing or non-numeric status gives -1. */
    fun getErrorCode(status: String?): Int = status?.toIntOrNull() ?: -1

    fun getErrorMsg(status: String?): String = when (status) {
        "4000" -> "订单支付失败"
        "5000" -> "重复请求"
        "6001" -> "用户中途取消"
        "6002" -> "网络连接出错"
        "8000", "6004" -> "支付结果未知，请查询订单状态"
        else -> "支付失败"
    }
}
