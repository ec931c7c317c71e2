/*
 * Tests the services installed at app start and the AppServiceFacade calls built on them. serve
 * starts a JDK HttpServer on a free local port that records each request path and body in heard,
 * always answers with a user whose memberFlag is the given value, and points RxHttpManager at it.
 * await polls a one-slot array, idling the main looper between sleeps, until a callback fills it
 * or five seconds pass. The activity controller is made per test instance and destroyed in stop
 * along with the server.
 */
package app.startup

import android.app.Activity
import android.os.Looper
import app.facade.AppServiceFacade
import app.net.RxHttpManager
import app.net.UserSettings
import app.startup.impl.UserOperateServiceImpl
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.common.utils.AdFunctionHelper
import com.sun.net.httpserver.HttpServer
import manager.AdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class StartupServicesTest {
    private var server: HttpServer? = null
    private val screen = Robolectric.buildActivity(Activity::class.java)
    /**
     * Written from the server's threads and read from the test thread, so a copy-on-write list is
     * used.
     */
    private val heard = CopyOnWriteArrayList<String>()

    @After
    fun stop() { server?.stop(0); screen.destroy() }

    /** A server whose user info says memberFlag = [member]. */
    private fun serve(member: Boolean) {
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                heard += ex.requestURI.path + " " + ex.requestBody.reader().readText()
                val user = """{"userId":"7","token":"t7","nickName":"n","memberFlag":$member}"""
                val body = """{"code":200,"msg":"","data":$user}""".toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
            }
            start()
        }
        RxHttpManager.baseUrl = "http://127.0.0.1:${server!!.address.port}"
    }

    private fun <T> await(box: Array<T?>): T {
        val end = System.currentTimeMillis() + 5000
        // Idling the main looper lets callbacks posted to the main thread run; if the slot is
        // still empty at the deadline, the !! below throws.
        while (box[0] == null && System.currentTimeMillis() < end) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        return box[0]!!
    }

    @Test
    fun appStartProvidesEachServiceThroughAdManagerAndOpensTheNetwork() {
        assertNotNull(AdManager.appServiceProvider)
        assertNotNull(AdManager.goodsPaymentService)
        assertNotNull(AdManager.customEventReporter)
        assertNotNull(AdManager.metadataWriter)
        assertNotNull(AdManager.sdkInitializer())
        assertFalse(AdManager.appStartup!!.isTestMode())
        assertTrue(AdManager.memberService is UserOperateServiceImpl)
        assertSame(AdManager.memberService, AdManager.getMemberService())
        // No test server is involved here, so the base URL is still the one startup configured.
        assertEquals("http://127.0.0.1:8866/", RxHttpManager.baseUrl)
    }

    @Test
    fun facadesMemberStateIsTheServersAnswer() {
        // Logging out first means the login done by toggleNotification comes from the server's
        // answer: token t7 and user id 7.
        AppServiceFacade.logout()
        assertFalse(AppServiceFacade.isDarkMode())
        val activity = screen.setup().get()

        serve(member = false)
        val loggedIn = arrayOfNulls<Boolean>(1)
        AppServiceFacade.toggleNotification(activity) { loggedIn[0] = it }
        assertTrue(await(loggedIn))
        assertEquals("t7", UserSettings.loadUserToken())
        assertEquals(7L, AppServiceFacade.getUserId())
        // isDarkMode follows the member flag here: false after the first server, true after
        // checkVip against a server answering memberFlag true.
        assertFalse(AppServiceFacade.isDarkMode())

        // The first server is stopped before a second one answers with memberFlag true.
        server!!.stop(0); serve(member = true)
        val vip = arrayOfNulls<Boolean>(1)
        AppServiceFacade.checkVip(activity) { vip[0] = it }
        assertTrue(await(vip))
        assertTrue(AppServiceFacade.isDarkMode())
    }

    @Test
    fun openingPianoTilesReportsTheFunctionAndTheUserStays() {
        serve(member = false)
        UserInfoManager.saveUserInfo(UserInfoBean(id = 42L))
        // Updating progress for function 2172 leads to a function log request carrying that id and
        // resultFlag 1, which heard records.
        AdFunctionHelper.updateProgress(2172L)
        // the score is filed under this id (ScoreRepository)
        assertEquals(42L, AppServiceFacade.getUserId())
        val end = System.currentTimeMillis() + 5000
        // The report is sent asynchronously, so heard is polled for up to five seconds before its
        // single entry is checked.
        while (heard.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals("/open/common/auth/function/log {\"functionId\":2172,\"resultFlag\":1}", heard.single())
    }
}
