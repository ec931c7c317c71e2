/*
 * Starts the loading activity with the target extra set to simulator.
 */
package app.elnovia

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.elvivan.module.elnovia.ElnoviaLoadingActivity

/**
 * 打开古筝加载页面，目标为模拟器。
 */
object ElnoviaLoadingLauncher {

    @JvmStatic
    fun launchLoading(context: Context) {
        val intent = Intent(context, ElnoviaLoadingActivity::class.java)
            .putExtra(
                "target",
                "simulator"
            )
        // As in the game launcher, any context other than an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
