package app.launcher2

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

// This class is used to launch intents and handle their results.
// This allows us to launch activities for result and handle the result in a callback.
class IntentLauncher(activity: ComponentActivity) {
    private var resultCallback: ((Int, Intent?) -> Unit)? = null
    private val launcher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> dispatchResult(result) }

    private fun dispatchResult(result: ActivityResult) {
        val callback = resultCallback
        resultCallback = null
        callback?.invoke(result.resultCode, result.data)
    }

    fun launch(intent: Intent, callback: (Int, Intent?) -> Unit) {
        resultCallback = callback
        launcher.launch(intent)
    }
}
