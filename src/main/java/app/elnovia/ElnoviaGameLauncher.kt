/*
 * Starts the game activity with the score JSON path in the score_path extra, and skips blank
 * paths.
 */
package app.elnovia

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.elvivan.module.elnovia.ElnoviaGameActivity

/** 打开古筝游戏页面并传入乐谱 JSON 路径；路径为空白时不做任何事。 */
object ElnoviaGameLauncher {

    @JvmStatic
    fun launchGame(context: Context, scoreJsonAbsolutePath: String) {
        if (scoreJsonAbsolutePath.isBlank()) {
            return
        }
        val intent = Intent(context, ElnoviaGameActivity::class.java)
            .putExtra(
                "score_path",
                scoreJsonAbsolutePath
            )
        // A context that is not an Activity has no task to join, so the new-task flag is needed to
        // start from it.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
