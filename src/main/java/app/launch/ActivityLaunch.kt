/*
 * Extension functions that open the main screen, or a route, from an Activity or Fragment, in some
 * cases waiting for a result. The main-screen launchers first check
 * SwitchConfigManager.vipJumpRoutePathBean. When its resolvedRoutePath is non-empty, they pass
 * control to its openRoute and return. Otherwise they fall back to the path returned by
 * AdManager.getServiceProvider()!!.getUserAgent(). Result launches build an intent with TheRouter,
 * copy in the bundle's extras, tag the intent through Tracker.putReferrerTrackNode, and start it
 * with the given StartActivityLauncher. startRouteForResult skips the override check and uses the
 * caller's path when one is given.
 */
package app.launch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.dylanc.tracker.Tracker
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.therouter.TheRouter
import manager.AdManager
import me.charity.core.ext.startNavigationActivityAndFinish


/**
 * 启动主界面Activity
 */
fun Activity.startMainActivity(
    bundle: Bundle? = null ,
    finish: Boolean = false
) {
    // A null bean and a null or empty resolvedRoutePath are treated the same way, so in each case
    // the default route is used.
    if (!SwitchConfigManager.vipJumpRoutePathBean?.resolvedRoutePath.isNullOrEmpty()){
        SwitchConfigManager.vipJumpRoutePathBean?.openRoute(this,bundle,finish)
        return
    }
    // getServiceProvider() must return a non-null value here, because the !! throws
    // NullPointerException otherwise.
    startNavigationActivityAndFinish(
        AdManager.getServiceProvider()!!.getUserAgent() ,
        bundle ,
        finish
    )
}

/**
 * 启动主界面Fragment
 */
fun Fragment.startMainFragment(
    bundle: Bundle? = null ,
    finish: Boolean = false
) {

    if (!SwitchConfigManager.vipJumpRoutePathBean?.resolvedRoutePath.isNullOrEmpty()){
        SwitchConfigManager.vipJumpRoutePathBean?.openRoute(requireActivity(),bundle,finish)
        return
    }
    startNavigationActivityAndFinish(
        AdManager.getServiceProvider()!!.getUserAgent() ,
        bundle ,
        finish
    )
}

/**
 * 启动Activity并等待结果
 */
fun Activity.startActivityForResult(
    startActivityLauncher: StartActivityLauncher ,
    onActivityResult: ActivityResultCallback<ActivityResult> ,
    bundle: Bundle? = null
) {
    if (!SwitchConfigManager.vipJumpRoutePathBean?.resolvedRoutePath.isNullOrEmpty()){
        // The override route reports its result as a result code and an Intent, which
        // deliverActivityResult wraps into an ActivityResult before passing it to the caller's
        // callback.
        SwitchConfigManager.vipJumpRoutePathBean?.openRoute(this,bundle,false, { resultCode, data ->
            deliverActivityResult(onActivityResult, resultCode, data)
        })
        return
    }
    val intent = TheRouter.build(AdManager.getServiceProvider()!!.getUserAgent())
        .createIntent(this)
    bundle?.let { intent.putExtras(it) }
    startActivityLauncher.launch(
        Tracker.putReferrerTrackNode(intent, this),
        onActivityResult
    )
}

/**
 * 启动指定路由路径并等待结果
 */
fun Activity.startRouteForResult(
    startActivityLauncher: StartActivityLauncher ,
    routePath: String? ,
    onActivityResult: ActivityResultCallback<ActivityResult> ,
    bundle: Bundle? = null
) {

    // A null or empty routePath falls back to the getUserAgent() path.
    val targetPath = if (routePath.isNullOrEmpty()) {
        AdManager.getServiceProvider()!!.getUserAgent()
    } else {
        routePath
    }
    val intent = TheRouter.build(targetPath)
        .createIntent(this)
    bundle?.let { intent.putExtras(it) }
    startActivityLauncher.launch(
        Tracker.putReferrerTrackNode(intent, this),
        onActivityResult
    )
}


private fun deliverActivityResult(
    onActivityResult: ActivityResultCallback<ActivityResult>,
    resultCode: Int,
    data: Intent?
) {
    onActivityResult.onActivityResult(ActivityResult(resultCode, data))
}
