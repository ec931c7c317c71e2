/*
 * Checks that a route built from a view picks up the tracking parameters of the page its activity
 * is on. The activity gets a content view, is attached to MainActivityTrack and is switched to
 * "learn" before buildFromView runs. The route's extras then carry the params map and the
 * thread-node string.
 */
package app.track

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.elvivan.lib_common_new.track.MainActivityTrack
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RouterWithTrackTest {
    @Test
    fun routeFromTheMainPageCarriesItsTrackParams() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup because AppCompatActivity needs an AppCompat theme when it
        // builds its window.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val view = FrameLayout(activity).also { activity.setContentView(it) }
        MainActivityTrack.attachActivity(activity)
        MainActivityTrack.switchPage("learn")

        val extras = RouterWithTrack.buildFromView("/piano/MainWindow", view).extras

        assertEquals(hashMapOf("page_from" to "home", "page_name" to "learn"), extras.getSerializable("track_params"))
        assertEquals("[app.bean.ExtraParamsBean]", extras.getString("track_thread_nodes"))
    }
}
