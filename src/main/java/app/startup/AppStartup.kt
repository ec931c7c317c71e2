/*
 * Declares app startup hooks, marked with TheRouter's @Singleton. Implementers must provide
 * onStartApp and onAttachApp. Every other member has a default that does nothing or returns null,
 * true or false.
 */
package app.startup

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LifecycleOwner
import com.lxj.xpopup.core.BasePopupView
import com.therouter.inject.Singleton
import com.therouter.router.RouteItem

@Singleton
interface AppStartup {
    fun onCreateApp(application: Application) {}
    fun onStartApp(application: Application)
    fun onAttachApp(application: Application)

    fun createPopup(activity: Activity): BasePopupView?{return null}

    fun createPopupWithOwner(activity: Activity, lifecycleOwner:LifecycleOwner): BasePopupView?{return null}
    fun isEnabled(): Boolean {return true}

    /**
     * Returns true by default, so any implementer that does not override it reports test mode.
     */
    fun isTestMode(): Boolean {return true}

    fun getLocation(): String? = null


    /**
     * 路由拦截
     */
    fun interceptRoute(routerItem: RouteItem): Boolean = false
}
