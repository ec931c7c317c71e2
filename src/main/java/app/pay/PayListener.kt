/*
 * Two outcomes: success carries nothing, an error carries a code and an optional message.
 */
package app.pay

/** 签约结果回调 */
interface PayListener {
    fun onSuccess()

    fun onError(errorCode: Int, errorMsg: String?)
}
