/*
 * Opens the system details screen for the calling app, which is identified by a package URI built
 * from the context's package name. The result carries no data, because parseResult delegates to a,
 * whose body is empty.
 */
package com.dylanc.activityresult.launcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

class AppDetailsSettingsContract : ActivityResultContract<Unit?, Unit>() {
    override fun createIntent(context: Context, input: Unit?) =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", context.packageName, null)
            }

    override fun parseResult(resultCode: Int, intent: Intent?) = a(resultCode, intent)

    fun a(resultCode: Int, intent: Intent?) {}
}
