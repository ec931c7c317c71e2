// Stand-in for ActivityResultLauncher's StartActivityLauncher (com.dylanc.activityresult.launcher,
// DylanCaiCoding), which no registry serves: registers StartActivityForResult with its activity or
// fragment (so it must be made before they start) and hands each result to the launch's callback.
package com.dylanc.activityresult.launcher

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

class StartActivityLauncher(caller: ActivityResultCaller) {
    private var callback: ActivityResultCallback2<Int, Intent?>? = null
    private val launcher = caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val cb = callback
        callback = null
        cb?.onActivityResult(it.resultCode, it.data)
    }

    fun launch(intent: Intent, callback: ActivityResultCallback2<in Int, in Intent>) {
        @Suppress("UNCHECKED_CAST")
        this.callback = callback as ActivityResultCallback2<Int, Intent?>
        launcher.launch(intent)
    }

    fun launch(intent: Intent, callback: ActivityResultCallback<ActivityResult>) =
        launch(intent) { resultCode, data -> callback.onActivityResult(ActivityResult(resultCode, data)) }
}
