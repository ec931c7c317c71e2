package login

import me.charity.core.base.mvp.MvpView

/**
 * What BaseLoginPresenter reports to: the login pages, the login helpers and the login popup.
 * Each step has one name here (the pages, helpers and presenter used several); a step that a view
 * doesn't show keeps the empty default.
 */
interface LoginView : MvpView {
    /** A login request is on its way. */
    fun onLoginStart() {}

    /** The user is logged in and the follow-up requests (user info, config) are done. */
    fun onLoginSuccess() {}

    /** A login request failed; its message comes through showWarning. */
    fun onLoginFailure() {}

    /** A one-key login ended without a message: the view goes back to its form. */
    fun onLoginCancel() {}

    fun onSmsCodeSent() {}

    fun onLogoffSuccess() {}

    /** Binding answered that the phone already belongs to another account. */
    fun showAccountBoundDialog() {}

    fun onBindSuccess() {}

    fun onTouristLogin() {}

    fun onBeforeLogin() {}

    fun onAfterLogin() {}

    /** 1 is the page's own login (it clears the old session first); the presenter reads it after login. */
    fun getLoginType(): Int = 0
}
