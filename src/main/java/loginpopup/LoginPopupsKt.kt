package loginpopup

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.elvivan.lib_login.widget.dialog.BaseMobileLoginXPopup
import com.elvivan.lib_login.widget.dialog.CSMobileLoginXPopup
import dc.b_2
import me.charity.core.ext.ARouteUtil
import services.AdManager

/**
 * Uses the factory popup if one exists, else CSMobileLoginXPopup. The activity must be a
 * LifecycleOwner or the cast throws.
 */
fun showLoginPopup(activity: Activity, result: ((Boolean) -> Unit)?) {
    (AdManager.getLoginPopupFactory()?.createPopupWithOwner(activity, activity as LifecycleOwner) as BaseMobileLoginXPopup?
        ?: CSMobileLoginXPopup(
        activity,
        activity as LifecycleOwner
    )).apply {
        bindCallback = result
    }.let {
        b_2.b_3(activity)
            .O(false)
            .M(false)
            .N(false)
            .r(it).K()
    }
}

/**
 * Same popup choice as showLoginPopup, without the three false builder options.
 */
fun showLoginPopupSimple(activity: Activity, result: ((Boolean) -> Unit)?) {
    (AdManager.getLoginPopupFactory()?.createPopupWithOwner(activity, activity as LifecycleOwner) as BaseMobileLoginXPopup?
            ?: CSMobileLoginXPopup(
                activity,
                activity as LifecycleOwner
            )).apply {
        bindCallback = result
    }.let {
        b_2.b_3(activity)
            .r(it).K()
    }
}

/**
 * loginType is 3 when the caller omits it.
 */
fun showLoginPopupWithType(activity: Activity,loginType:Int=3,result: ((Boolean) -> Unit)?){
    (AdManager.getLoginPopupFactory()?.createPopupWithOwner(activity, activity as LifecycleOwner) as BaseMobileLoginXPopup?
        ?: CSMobileLoginXPopup(activity, activity as LifecycleOwner)).apply {
        setLoginType(loginType)
        setBeforePayOrBehidePay(true)
        bindCallback = result
    }.let {
        b_2.b_3(activity).r(it).K()
    }
}

fun startWebPage(activity: Activity) {
    // The !! throws NullPointerException when AdManager has no app config.
    ARouteUtil.startNavigationActivityAndFinish(activity, AdManager.getAppConfig()!!.getVersionName(), bundleOf("type" to 2))
}

fun startWebPageFragment(fragment: Fragment) {
    ARouteUtil.startNavigationActivityAndFinish(fragment, AdManager.getAppConfig()!!.getVersionName(), bundleOf("type" to 2))
}

/**
 * Unlike the other starters, this calls startNavigationActivity rather than the AndFinish variant.
 */
fun startWebPageWithType(context: Context, type: Int) {
    ARouteUtil.startNavigationActivity(context, AdManager.getAppConfig()!!.getVersionName(), bundleOf("type" to type))
}

/**
 * No bundle is passed, so no "type" entry is sent.
 */
fun startWebPageNoBundle(activity: Activity) {
    ARouteUtil.startNavigationActivityAndFinish(activity, AdManager.getAppConfig()!!.getVersionName())
}
