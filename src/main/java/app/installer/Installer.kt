/*
 * Installs an APK through the platform PackageInstaller. installApk opens a full-install session
 * via openInstallSession, streams the file in with writeApk, then commits it with a PendingIntent
 * that reopens the current activity class with the installer action, where InstallResultListener
 * reads the outcome. Every openInstallSession call overwrites the session, its id and the package
 * manager fields. setActivity must supply a non-null activity before installApk runs.
 */
package app.installer

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import java.io.FileInputStream
import java.io.IOException

/**
 * Installer using [PackageInstaller]
 *
 */
class Installer(private val context: Context, private var activity: Activity?) {
    @get:RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private lateinit var session: PackageInstaller.Session
    /**
     * Id from the latest createSession call; it stays 0 until a session is created.
     */
    private var sessionId = 0

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private lateinit var packageManager: PackageManager

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private lateinit var packageInstaller: PackageInstaller

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun openInstallSession(activity: Activity): PackageInstaller.Session {
        packageManager = activity.packageManager
        packageInstaller = packageManager.packageInstaller
        // MODE_FULL_INSTALL means the written APK replaces the whole app rather than inheriting
        // splits from an installed version.
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        // setInstallReason exists only from API 26, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.setInstallReason(PackageManager.INSTALL_REASON_USER)
        }
        sessionId = packageInstaller.createSession(params)
        session = packageInstaller.openSession(sessionId)

        return session
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun installApk(apkPath: String) {
        var opened = false
        try {
            // If the activity is null, the !! throws before opened is set, so the catch rethrows
            // without abandoning anything.
            session = openInstallSession(activity!!)
            opened = true
            writeApk(apkPath,session)
            // The status intent targets the same activity class, so the result comes back to that
            // activity as a new intent.
            val intent = Intent(context, activity!!.javaClass)
            intent.action = InstallerConstants.action

            // FLAG_MUTABLE lets the system add the status extras to this intent when it reports
            // the result.
            val listenerIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_MUTABLE
            )
            val statusReceiver = listenerIntent.intentSender
            session.commit(statusReceiver) // Signals to the system that we have finished writing to this session.
            // Closing after commit only releases this handle; the system carries on with the
            // committed install.
            session.close()
        } catch (e: IOException) {
            // Abandoning discards a partly written session; IOException is wrapped as unchecked,
            // while other exceptions are rethrown unchanged.
            if (opened) session.abandon()
            throw RuntimeException("IO exception", e)
        } catch (e: Exception) {
            if (opened) session.abandon()
            throw e
        }
    }

    /**
     * Writes the APK into the session; use() closes both streams even when writing fails.
     * @param apkPath The downloaded APK path
     * @param session The installation session
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun writeApk(apkPath: String, session: PackageInstaller.Session) {
        // "package" names this APK inside the session; offset 0 and length -1 mean the total size
        // is not declared up front.
        session.openWrite("package", 0, -1).use { sessionOutputStream ->
            FileInputStream(apkPath).use { sourceInputStream ->
                val data = ByteArray(16384)
                var bytesCopied: Int
                // read returns -1 at end of file, which ends the loop; each pass copies up to
                // 16384 bytes.
                while (sourceInputStream.read(data).also { bytesCopied = it } >= 0) {
                    sessionOutputStream.write(data, 0, bytesCopied)
                }
            }
        }
    }

    /**
     * Sets the activity used to open sessions and to build the status intent.
     */
    fun setActivity(activity: Activity?) {
        this.activity = activity
    }
}
