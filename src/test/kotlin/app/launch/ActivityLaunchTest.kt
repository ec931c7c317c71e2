/*
 * Tests the startRouteForResult extension: a route path resolves to an activity class, the extras
 * bundle travels on the intent, the starting screen's page track becomes page_from on the next
 * page, and the result reaches the callback.
 */
package app.launch

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvents
import app.track.TrackParams
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.dylanc.tracker.PageTrackNode
import com.dylanc.tracker.TrackNode
import com.dylanc.tracker.Tracker
import com.fendavo.app.sheetmusic.favorite.MyFavoriteSheetMusicActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityLaunchTest {
    @Test
    fun routeForResultOpensThePathWithThePageTrackAndDeliversTheResult() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java)
        val activity = controller.get()
        // The launcher is created before setup() because result registration must happen before
        // the activity is started.
        val launcher = StartActivityLauncher(activity)
        controller.setup()
        // The home page track set here is what the next page reads as page_from.
        Tracker.setTrackNode(activity, TrackNode("page_name" to "home"))
        var result: ActivityResult? = null

        activity.startRouteForResult(launcher, "/piano/MyFavoriteSheetMusicActivity", { result = it }, bundleOf("from" to "test"))

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MyFavoriteSheetMusicActivity::class.java.name, started.intent.component!!.className)
        assertEquals("test", started.intent.getStringExtra("from"))
        val next = Robolectric.buildActivity(Activity::class.java, started.intent).get()
        // Applying the next page's PageTrackNode with AnalyticsEvents.pageParams collects the
        // params that page would report.
        val nextParams = TrackParams().also { PageTrackNode(next, AnalyticsEvents.pageParams).applyTo(it) }
        assertEquals(mapOf("page_from" to "home"), nextParams.getParams())

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        assertEquals(Activity.RESULT_OK, result!!.resultCode)
    }
}
