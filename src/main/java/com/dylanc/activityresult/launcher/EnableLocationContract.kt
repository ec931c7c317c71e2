/*
 * Opens the system location settings screen. On return it ignores resultCode and intent and reads
 * isLocationEnabled from the caller's context, so the result reflects the setting as the user left
 * it.
 */
package com.dylanc.activityresult.launcher

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract

class EnableLocationContract(val caller: ActivityResultCaller) :
        ActivityResultContract<Unit?, Boolean>() {
    override fun createIntent(context: Context, input: Unit?) =
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
            caller.context.isLocationEnabled
}
