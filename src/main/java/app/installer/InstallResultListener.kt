/*
 * Handles intents delivered back to the activity after an install session is committed. Intents
 * with the installer action and extras are read for their PackageInstaller status: a
 * pending-user-action status starts the system confirmation intent through the held activity, and
 * any other status goes to InstallStatusReporter.
 */
package app.installer

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import io.flutter.plugin.common.PluginRegistry

/* The `InstallResultListener` class is responsible for handling new intents and processing
installation status updates. */
class InstallResultListener(private var activity: Activity?): PluginRegistry.NewIntentListener {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onNewIntent(intent: Intent): Boolean {
        if (intent.action == InstallerConstants.action  && intent.extras != null) {
            val extras = intent.extras ?: return false
            val status = extras.getInt(PackageInstaller.EXTRA_STATUS)
            when (status) {
                PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                    // The nested intent opens the system's install confirmation screen; the
                    // activity may be null, and then nothing is shown.
                    val extraIntent = extras[Intent.EXTRA_INTENT] as Intent
                    extraIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    activity?.startActivity(extraIntent)
                }
                else -> {
                    InstallStatusReporter.report(status)
                }
            }
        }
        // Returns true even for unrelated intents, so every new intent counts as handled here.
        return true
    }
}
