package auth

import app.auth.LoginCallback

/** Hands the WeChat auth answer (WXEntryActivity's type 1 response) to the login that waits for it. */
object WXAuthHandler {
    /** One login at a time: a new login replaces an unfinished one, and onAuthResult clears it. */
    var pendingCallback: LoginCallback? = null

    fun onAuthResult(code: String?, errCode: Int, errStr: String?) {
        val callback = pendingCallback ?: return
        pendingCallback = null
        // 0 means success, -2 means the user cancelled
        when (errCode) {
            0 -> callback.onSuccess(code)
            -2 -> callback.onCancel()
            else -> callback.onFailure(errCode, errStr)
        }
    }
}
