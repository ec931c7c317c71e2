/*
 * Opens WebViewActivity through its route and checks how the url and title extras are used. A
 * given url is loaded into web_view and the title becomes the activity title. An empty url instead
 * brings a toast and finishes the page during setup.
 */
package com.elvivan.lib_common_new.activity

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import com.elvivan.module.common_new.R
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    // Opens the page the way the app does, through its route, and starts the activity it asks for.
    private fun open(url: String, title: String): WebViewActivity {
        val app = RuntimeEnvironment.getApplication()
        TheRouter.build("/common/webViewActivity").withString("url", url).withString("title", title).navigation(app)
        val started: Intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
    }

    @Test
    fun routeOpensTheGivenUrlUnderTheGivenTitle() {
        val activity = open("https://example.com/agreement.html", "用户协议")
        val webView = activity.findViewById<WebView>(R.id.web_view)
        assertEquals("https://example.com/agreement.html", shadowOf(webView).lastLoadedUrl)
        // The cast reads the platform Activity title, the one the page sets from the title extra.
        assertEquals("用户协议", (activity as Activity).title.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withoutUrlItSaysSoAndCloses() {
        val activity = open("", "用户协议")
        // Setup still completes for an empty url; the page only marks itself finishing, so
        // isFinishing is what the test checks.
        assertTrue(activity.isFinishing)
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast())
    }
}
