/*
 * Keeps the app's splash screens from showing. install stores a hide flag in a multi-process MMKV
 * store and registers lifecycle callbacks on the application. When a splash activity is created,
 * the callbacks start the package's launch intent and finish the splash. When the main window is
 * created or resumed, they hide two named views on a task posted to its decor view.
 */
package app.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tencent.mmkv.MMKV

/**
 * Prevent the host app from ever starting its splash activities.
 *
 * Sets CS_LocalFlagManager.isHideHotSplash=true, redirects any splash activity to the launch
 * intent and hides selected views of the main window.
 */
object HostPianoSplashBlocker {
    private const val tag = "HostPianoSplashBlocker"
    private const val flagStoreId = "CS_LocalFlagManager"
    private const val hideSplashKey = "isHideHotSplash"
    private const val mainWindowClass = "com.fendavo.app.keyboard.MainWindow"

    private val splashActivities = setOf(
        "com.fendavo.app.splash.SplashActivity",
        "com.fendavo.app.splash.HotSplashActivity",
    )

    // View ids hidden and made unclickable in the main window, if present.
    private val blockedViewIds = listOf("second_left_key", "seventh_right_key")

    /**
     * Each call registers another set of callbacks, so it should run once per application.
     */
    fun install(application: Application) {
        setHideFlag()
        application.registerActivityLifecycleCallbacks(SplashRedirectCallbacks(application))
    }

    private fun setHideFlag() {
        try {
            // MULTI_PROCESS_MODE shares the flag store across the app's processes; any throwable
            // is swallowed so that callback registration still happens.
            MMKV.mmkvWithID(flagStoreId, MMKV.MULTI_PROCESS_MODE)?.encode(hideSplashKey, true)
        } catch (_: Throwable) {
            // Ignored; the lifecycle callback below still redirects splash activities.
        }
    }

    private class SplashRedirectCallbacks(private val application: Application) :
        Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Matching uses the exact runtime class name, so subclasses of the listed activities
            // are not caught.
            when (activity.javaClass.name) {
                mainWindowClass -> scheduleHide(activity)
                in splashActivities -> {
                    // If there is no launch intent, the restart is skipped, but the splash is
                    // still finished.
                    application.packageManager.getLaunchIntentForPackage(application.packageName)
                        ?.apply {
                            // CLEAR_TOP with SINGLE_TOP reuses an existing launch activity at the
                            // top instead of stacking a new copy.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            activity.startActivity(this)
                        }
                    activity.finish()
                }
            }
        }

        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityResumed(activity: Activity) {
            // Hiding runs on every resume, not only on creation, so it is applied again each time
            // the window returns.
            if (activity.javaClass.name == mainWindowClass) scheduleHide(activity)
        }

        override fun onActivityPaused(activity: Activity) = Unit
        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = Unit

        private fun scheduleHide(activity: Activity) {
            // onActivityCreated fires during the activity's onCreate, so posting delays the lookup
            // until its content view exists; a null window or decor view skips hiding.
            activity.window?.decorView?.post {
                hideBlockedViews(activity)
            }
        }

        private fun hideBlockedViews(activity: Activity) {
            blockedViewIds.forEach { idName ->
                val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
                // getIdentifier returns 0 for an unknown name, so ids missing from this build are
                // skipped.
                if (id == 0) return@forEach
                activity.findViewById<View>(id)?.apply {
                    // GONE also removes the view's layout space, unlike INVISIBLE.
                    visibility = View.GONE
                    isClickable = false
                    setOnClickListener(null)
                }
            }
        }
    }
}
