/*
 * Opens the track page through TheRouter's path with content and title extras. The Intent that
 * Robolectric recorded as started is then used to build the activity, so the extras arrive as in a
 * real launch. A URL as content is expected to load in the WebView, while empty content is
 * expected to show a toast and finish the activity.
 */
package com.fendavo.app.tracklist

import android.content.Intent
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
class TrackContentActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(content: String): TrackContentActivity {
        TheRouter.build("/piano/TrackContentActivity")
            .withString(TrackContentActivity.EXTRA_CONTENT, content)
            .withString(TrackContentActivity.EXTRA_TITLE, "小星星")
            .navigation(app)
        // nextStartedActivity takes the recorded launch off Robolectric's list, so each open call
        // needs its own navigation.
        val started: Intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(TrackContentActivity::class.java, started).setup().get()
    }

    @Test
    fun routeOpensTheTracksPageInTheWebView() {
        val activity = open("https://example.com/track/1001.html")
        assertEquals("小星星", activity.mTitle)
        assertEquals("https://example.com/track/1001.html", shadowOf(activity.mBinding.webView).lastLoadedUrl)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun emptyContentSaysSoAndCloses() {
        val activity = open("")
        assertTrue(activity.isFinishing)
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast())
    }
}
