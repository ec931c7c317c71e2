/*
 * Shows a login popup over an Activity and starts navigation activities keyed by the configured
 * version name. Each popup helper asks AdManager's factory for a BaseMobileLoginXPopup, falls back
 * to CSMobileLoginXPopup when that yields null, stores the caller's callback on it, then shows it
 * through an XPopup builder. The helpers differ only in builder options and in the settings
 * applied before showing.
 */
package loginpopup

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.elvivan.lib_login.widget.dialog.BaseMobileLoginXPopup
import com.elvivan.lib_login.widget.dialog.CSMobileLoginXPopup
import com.lxj.xpopup.XPopup
import me.charity.core.ext.startNavigationActivity
import me.charity.core.ext.startNavigationActivityAndFinish
import manager.AdManager

/**
 * The activity must implement LifecycleOwner or the cast throws; a factory popup that is not a
 * BaseMobileLoginXPopup also throws at the cast.
 */
fun showLoginPopup(activity: Activity, result: ((Boolean) -> Unit)?) {
    (AdManager.getLoginPopupFactory()?.createPopupWithOwner(activity, activity as LifecycleOwner) as BaseMobileLoginXPopup?
        ?: CSMobileLoginXPopup(
        activity,
        activity as LifecycleOwner
    )).apply {
        bindCallback = result
    }.let {
        // Drag, outside taps and back presses are all disabled, so none of these gestures can
        // close the popup.
        XPopup.Builder(activity)
            .enableDrag(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(it).show()
    }
}

fun showLoginPopupSimple(activity: Activity, result: ((Boolean) -> Unit)?) {
    (AdManager.getLoginPopupFactory()?.createPopupWithOwner(activity, activity as LifecycleOwner) as BaseMobileLoginXPopup?
            ?: CSMobileLoginXPopup(
                activity,
                activity as LifecycleOwner
            )).apply {
        bindCallback = result
    }.let {
        // Unlike showLoginPopup, this keeps XPopup's default dismissal behaviour.
        XPopup.Builder(activity)
            .asCustom(it).show()
    }
}

/**
 * loginType falls back to 3 when the caller omits it.
 */
fun showLoginPopupWithType(activity: Activity,loginType:Int=3,result: ((Boolean) -> Unit)?){
    (AdManager.getLoginPopupFactory()?.createPopupWithOwner(activity, activity as LifecycleOwner) as BaseMobileLoginXPopup?
        ?: CSMobileLoginXPopup(activity, activity as LifecycleOwner)).apply {
        setLoginType(loginType)
        setBeforePayOrBehidePay(true)
        bindCallback = result
    }.let {
        XPopup.Builder(activity).asCustom(it).show()
    }
}

fun startWebPage(activity: Activity) {
    // Throws NullPointerException when AdManager has no app config; the version name is the first
    // argument and type is fixed at 2.
    activity.startNavigationActivityAndFinish(AdManager.getAppConfig()!!.getVersionName(), bundleOf("type" to 2))
}

fun startWebPageFragment(fragment: Fragment) {
    fragment.startNavigationActivityAndFinish(AdManager.getAppConfig()!!.getVersionName(), bundleOf("type" to 2))
}

fun startWebPageWithType(context: Context, type: Int) {
    // Unlike the helpers around it, this uses the startNavigationActivity call rather than the
    // AndFinish one, and it takes any Context and a caller-chosen type.
    context.startNavigationActivity(AdManager.getAppConfig()!!.getVersionName(), bundleOf("type" to type))
}

fun startWebPageNoBundle(activity: Activity) {
    // Same call as startWebPage, but passes no bundle at all.
    activity.startNavigationActivityAndFinish(AdManager.getAppConfig()!!.getVersionName())
}
