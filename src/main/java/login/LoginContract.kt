package login

import android.app.Activity
import app.net.UserSettings
import me.charity.core.base.mvp.MvpView
import me.charity.core.ext.startNavigationActivity

/** The login requests that BaseLoginPresenter answers; callers leave out the trailing arguments. */
interface LoginContract<V : MvpView> {
    fun fetchLoginConfig(isWhite: Boolean)

    fun loginBySms(mobile: String?, smsCode: String?, uuid: String? = null)

    fun logOff()

    fun loginAsTourist()

    fun loginBoundAccount(mobile: String?, smsCode: String?, uuid: String? = null)

    fun authWechat(activity: Activity, isBind: Boolean = false)

    fun oneClickRingLogin(loginToken: String?, type: Int, isShowErrorMsg: Boolean = true)

    fun oneClickLogin(loginToken: String?, type: Int)

    fun oneClickBoundLogin(loginToken: String?, type: Int)

    fun ringLogin(mobile: String?, smsCode: String?, uuid: String? = null)

    fun ringLoginByMobile(mobile: String?)

    fun sendSmsCode(mobile: String?, mobileUuid: String? = null)

    /** Opens the app's login page (the route that the settings name). */
    fun openLoginPage(activity: Activity) = activity.startNavigationActivity(UserSettings.loginActivityRoutePath)
}
