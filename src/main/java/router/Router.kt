package router

import android.app.Activity
import manager.AdManager

/** The splash's login when the switches force one: the member service's login page. */
fun startPrivacyFlow(activity: Activity, isLoading: Boolean) {
    AdManager.memberService?.startToLogin(activity, isLoading, null)
}

/** The operator's first-start login: the login page without the loading variant. */
fun startYYSFirstLogin(activity: Activity) {
    AdManager.memberService?.startToOnlyLogin(activity, null)
}
