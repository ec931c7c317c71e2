package strategy

import android.app.Activity
import app.auth.LoginCallback

/** One way to log in (LoginLauncher starts it). */
interface LoginStrategy<T : LoginInfo> {
    fun login(activity: Activity, loginInfo: T, callback: LoginCallback)
}
