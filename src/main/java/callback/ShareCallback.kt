/*
 * A share ends in success, in cancel, or in an error code with an optional message.
 */
package callback

/** 分享结果回调 */
interface ShareCallback {
    fun onSuccess()

    fun onCancel()

    fun onError(errorCode: Int, errorMsg: String?)
}
