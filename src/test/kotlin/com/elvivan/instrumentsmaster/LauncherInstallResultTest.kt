/*
 * Feeds MainActivity install-status intents carrying InstallerConstants.action, as the package
 * installer reports them. A pending-user-action status makes the launcher start the confirm intent
 * nested under EXTRA_INTENT. A success status is passed on to InstallStatusReporter, whose status
 * the test reads afterwards.
 */
package com.elvivan.instrumentsmaster

import android.content.Intent
import android.content.pm.PackageInstaller
import app.installer.InstallStatusReporter
import app.installer.InstallerConstants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherInstallResultTest {
    @Test
    fun launcherHandsTheInstallersStatusToItsListener() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val confirm = Intent("android.content.pm.action.CONFIRM_INSTALL")
        // Both statuses reach the same running activity through onNewIntent.
        controller.newIntent(Intent(InstallerConstants.action)
            .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
            .putExtra(Intent.EXTRA_INTENT, confirm))
        assertEquals(confirm.action, shadowOf(controller.get()).nextStartedActivity.action)
        controller.newIntent(Intent(InstallerConstants.action).putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS))
        assertEquals(PackageInstaller.STATUS_SUCCESS, InstallStatusReporter.status)
    }
}
