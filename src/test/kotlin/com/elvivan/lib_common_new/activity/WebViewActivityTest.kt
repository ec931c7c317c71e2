package com.elvivan.lib_common_new.activity

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import com.elvivan.module.common_new.R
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
    private fun start(url: String?, title: String?): WebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("url", url).putExtra("title", title)
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, intent)
        // What TheRouter's @Autowired injection fills in from the extras (the route registry is
        // not in the build yet).
        controller.get().url = intent.getStringExtra("url")
        controller.get().title = intent.getStringExtra("title")
        return controller.setup().get()
    }

    @Test
    fun opensTheGivenUrlUnderTheGivenTitle() {
        val activity = start("https://example.com/agreement.html", "用户协议")
        val webView = activity.findViewById<WebView>(R.id.web_view)
        assertEquals("https://example.com/agreement.html", shadowOf(webView).lastLoadedUrl)
        assertEquals("用户协议", (activity as Activity).title.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withoutUrlItSaysSoAndCloses() {
        val activity = start("", "用户协议")
        assertTrue(activity.isFinishing)
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast())
    }
}
