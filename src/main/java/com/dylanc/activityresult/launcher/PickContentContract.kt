/*
 * Starts an ACTION_PICK chooser filtered by the given MIME type, or with no type when the input is
 * null. It returns the picked URI only when the result is RESULT_OK and the intent is non-null.
 */
package com.dylanc.activityresult.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class PickContentContract : ActivityResultContract<String?, Uri?>() {
    override fun createIntent(context: Context, input: String?) =
            Intent(Intent.ACTION_PICK).apply { type = input }

    override fun parseResult(resultCode: Int, intent: Intent?) =
            if (resultCode == Activity.RESULT_OK && intent != null) intent.data else null
}
