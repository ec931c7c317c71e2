/*
 * Runs the update popup end to end against a local BackendServer. The version check goes over
 * RxHttp to the server, its answer fills an AppUpdateXPopup, and clicking start_update downloads
 * the package into the download folder. setUp deletes any earlier piano_110.apk and points
 * RxHttpManager at a fresh server, so each test downloads again. Answers arrive off the main
 * thread and are delivered through the main looper, which waitFor keeps idling. Whether the
 * download goes to the installer depends on the archive info the package manager reports for the
 * file.
 */
package com.elvivan.lib_common_new.widget.dialog

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import app.facade.AppServiceFacade
import app.net.RxHttpManager
import callback.ResultCallback
import com.elvivan.export_module_servicecenter.bean.AppVersionBean
import com.blankj.utilcode.util.Utils
import com.elvivan.lib_common_new.util.StoragePaths
import com.elvivan.module.common_new.R
import me.charity.core.frame.NumberProgressBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppUpdateXPopupTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    /**
     * This is a getter, so the path is built each time it is read; the first read happens in setUp
     * after Utils.init.
     */
    private val apk get() = StoragePaths.getDownloadApkDir() + File.separator + "piano_110.apk"

    @Before
    fun setUp() {
        // AndroidUtilCode's provider does this when the process starts; Robolectric creates providers lazily
        Utils.init(app)
        File(apk).delete()
        server = BackendServer(null).start()
        RxHttpManager.baseUrl = server.baseUrl
        RxHttpManager.init(app)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, idling the main looper each
     * round so that posted callbacks run. It returns the first non-null value and otherwise fails
     * the test.
     */
    private fun <T> waitFor(what: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The member service asks the server about this build's version; the popup shows the answer. */
    private fun showUpdate(): Pair<AppCompatActivity, AppUpdateXPopup> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        var answer: AppVersionBean? = null
        AppServiceFacade.checkAppVersion(activity, object : ResultCallback<AppVersionBean> {
            override fun onSuccess(obj: AppVersionBean) { answer = obj }
            override fun onError(e: Throwable) = throw AssertionError(e)
        })
        val bean = waitFor { answer }
        // The server's version is not newer than this build, yet setUpdateInfo and show still work
        // with it.
        assertFalse(bean.isNewVersion())
        val popup = AppUpdateXPopup(activity).apply { setUpdateInfo(bean) }
        popup.show()
        // Idling runs the work that show posts to the main looper before the version text is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The downloaded file for 1.1.0 is expected at the path apk gives, named piano_110.apk.
        assertEquals("是否更新到1.1.0版本", popup.findViewById<AppCompatTextView>(R.id.update_version_name).text.toString())
        return activity to popup
    }

    @Test
    fun downloadsTheNewVersionAndHandsItToTheInstaller() {
        val (_, popup) = showUpdate()
        val pm = shadowOf(app.packageManager)
        // The installed package and the downloaded archive get the same package name and
        // signatures, which lets the download pass on to the installer.
        val signatures = arrayOf(Signature("0a1b2c"))
        pm.getInternalMutablePackageInfo(app.packageName).signatures = signatures
        val archive = PackageInfo().apply {
            packageName = app.packageName
            applicationInfo = ApplicationInfo().apply { packageName = app.packageName }
            this.signatures = signatures
        }
        // the package as the device reads it, under the path as given and as File normalises it
        listOf(apk, File(apk).path).forEach { pm.setPackageArchiveInfo(it, archive) }

        popup.findViewById<android.view.View>(R.id.start_update).performClick()
        // waitFor is needed because the download runs off the main thread; the install step is an
        // ACTION_VIEW intent with the package-archive mime type.
        val install = waitFor { shadowOf(app).nextStartedActivity }

        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(File(apk).length() > 0)
        // The progress bar stays at 100 once the download is done.
        assertEquals(100, popup.findViewById<NumberProgressBar>(R.id.update_progress).progress)
    }

    @Test
    fun aDownloadThatIsNoValidPackageFailsAndCloses() {
        val (_, popup) = showUpdate()
        // No archive info is registered here, so the downloaded file is not read as a package. The
        // popup then reports onDownloadFailed, shows a toast and dismisses itself.
        var failed = false
        popup.setOnDownloadListener(object : AppUpdateXPopup.OnDownloadListener {
            override fun onDownloadFailed() { failed = true }
        })

        popup.findViewById<android.view.View>(R.id.start_update).performClick()
        // takeIf turns false into null, so waitFor keeps polling until the listener fires.
        waitFor { failed.takeIf { it } }

        assertEquals("下载安装包出错，请稍后重试", ShadowToast.getTextOfLatestToast())
        assertFalse(popup.isShow())
    }
}
