package app.auth

/** The outcome of a third-party (WeChat) login: the auth code on success. */
interface LoginCallback {
    fun onSuccess(openId: String?)

    fun onFailure(code: Int, message: String?)

    fun onCancel()
}
