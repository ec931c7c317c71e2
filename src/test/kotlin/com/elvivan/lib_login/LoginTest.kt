/*
 * Logs in as a guest through the member service against a local BackendServer, then checks that
 * logout clears what UserInfoManager keeps. The server starts and RxHttpManager.baseUrl is set
 * when the test instance is built, before any request.
 */
package com.elvivan.lib_login

import android.app.Activity
import android.os.Looper
import app.net.RxHttpManager
import app.net.UserSettings
import com.elvivan.lib_login.util.UserInfoManager
import manager.AdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = BackendServer().start().also { RxHttpManager.baseUrl = it.baseUrl }
    private val screen = Robolectric.buildActivity(Activity::class.java)

    @After
    fun stop() { server.stop(); screen.destroy() }

    /**
     * Polls the one-slot box every 10 ms for up to five seconds, idling the main looper so the
     * callback can run. On timeout, !! throws a NullPointerException.
     */
    private fun <T> await(box: Array<T?>): T {
        val end = System.currentTimeMillis() + 5000
        while (box[0] == null && System.currentTimeMillis() < end) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        return box[0]!!
    }

    @Test
    fun logoutClearsTheUserThatUserInfoManagerKeeps() {
        val activity = screen.setup().get()
        val members = AdManager.getMemberService()!!
        val done = arrayOfNulls<Boolean>(1)
        members.forceToAutoLogin(activity) { done[0] = it }
        assertTrue(await(done))
        // The stored user JSON contains the token the login saved in UserSettings.
        assertTrue(UserInfoManager.userInfoJsonStr.contains(UserSettings.loadUserToken()))
        assertTrue(members.getNickname().startsWith("游客"))

        members.logout(activity, null)
        // logout takes effect at once: right after it the JSON is empty, isLogin is false and the
        // nickname is empty.
        assertEquals("", UserInfoManager.userInfoJsonStr)
        assertFalse(members.isLogin())
        assertEquals("", members.getNickname())
    }
}
