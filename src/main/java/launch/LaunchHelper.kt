package launch

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.elvivan.module.basepage.app.BaseApp

/** Start-up timing: the moment a splash reports itself ready, counted from the application's start. */
object LaunchHelper {
    var splashReadyTime = 0L
        private set

    fun onSplashReady(activity: Activity) {
        splashReadyTime = System.currentTimeMillis()
        LogUtils.d("splash ready: ${splashReadyTime - BaseApp.startTime} ms", activity.localClassName)
    }
}
