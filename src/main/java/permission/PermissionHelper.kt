package permission

import android.Manifest
import android.app.Activity
import android.view.WindowManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * The piano tiles game's screen and permission needs: the screen stays on while it plays, and
 * reading storage (where song files lie) is asked before the game starts.
 */
object PermissionHelper {
    private val PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    fun keepScreenOn(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun hasPermission(activity: Activity): Boolean = PERMISSIONS.all { XXPermissions.isGranted(activity, it) }

    /** Asks for the permission; [onResult] runs once the user has answered, granted or not. */
    fun requestPermission(activity: Activity, onResult: () -> Unit) {
        XXPermissions.with(activity).permission(PERMISSIONS).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                if (allGranted) onResult()
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                onResult()
            }
        })
    }
}
