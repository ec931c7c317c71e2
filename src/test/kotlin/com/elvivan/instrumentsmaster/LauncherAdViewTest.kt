/*
 * Checks the platform-view factory that MainActivity registers on its Flutter engine under
 * AD_VIEW_TYPE. The creation arguments set adId and the frame's layout width; width arrives as a
 * Double and becomes 320 px. The ad is added to the frame only after the main looper runs, and
 * dispose removes it again.
 */
package com.elvivan.instrumentsmaster

import android.os.Looper
import android.widget.FrameLayout
import app.ads.platform.AdPlatformView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherAdViewTest {
    @Test
    fun launcherAdViewLoadsTheAdIntoItsFrameAndDisposesIt() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val factory = activity.flutterEngine.platformViewsController.registry.getFactory(MainActivity.AD_VIEW_TYPE)
        val view = factory.create(activity, 1, mapOf("adId" to "a1", "adType" to "banner", "width" to 320.0, "height" to 50)) as AdPlatformView
        assertEquals("a1", view.adId)
        assertEquals(320, (view.view as FrameLayout).layoutParams.width)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, (view.view as FrameLayout).childCount)
        view.dispose()
        assertEquals(0, (view.view as FrameLayout).childCount)
        // Destroying the controller ends the activity whose engine created the view.
        controller.destroy()
    }
}
