/*
 * Checks Hilt injection into SheetMusicDetailActivity. HiltTestApplication serves as the
 * GeneratedComponentManagerHolder by delegating to the manager from
 * HiltComponents.componentManager. open builds the activity from an intent carrying a
 * SheetMusicBean and sets an AppCompat theme before setup. The first test expects the injected
 * pages adapter to be the pager's adapter and to hold the bean's pictures. The second expects a
 * plain Application to make injection fail with Hilt's IllegalStateException.
 */
package hilt_root

import android.app.Application
import android.content.Intent
import com.fendavo.app.sheetmusic.bean.SheetMusicBean
import com.fendavo.app.sheetmusic.detail.SheetMusicDetailActivity
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Holds the hand-written Hilt root the way the program's Application is to hold it. */
class HiltTestApplication : Application(), GeneratedComponentManagerHolder {
    /**
     * The manager is created once with the application and returned by both overrides, so the same
     * instance serves the application's whole life.
     */
    private val componentManager = HiltComponents.componentManager(this)
    override fun componentManager() = componentManager
    override fun generatedComponent(): Any = componentManager.generatedComponent()
}

@RunWith(RobolectricTestRunner::class)
class InjectionTest {
    private fun open(pictures: List<String>): SheetMusicDetailActivity {
        val bean = SheetMusicBean(7, "Canon", "", "", "", false, notationPictures = pictures)
        val intent = Intent()
            .putExtra(SheetMusicDetailActivity.EXTRA_SHEET_MUSIC, bean)
        val controller = Robolectric.buildActivity(SheetMusicDetailActivity::class.java, intent)
        // The theme is set on the not yet created activity because setup runs onCreate, and
        // AppCompat needs an AppCompat theme by then.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    @Test
    @Config(application = HiltTestApplication::class)
    fun openingTheSheetMusicScreenInjectsItsPagesAdapter() {
        val activity = open(listOf("p1.png", "p2.png"))
        assertSame(activity.pagesAdapter, activity.mBinding.sheetMusicPages.adapter)
        assertEquals(listOf("p1.png", "p2.png"), activity.pagesAdapter.data)
        assertEquals("Canon", activity.mBinding.tvPageTitle.text.toString())
        // the adapter binding is unscoped: every screen gets its own
        assertNotSame(activity.pagesAdapter, open(listOf("p3.png")).pagesAdapter)
    }

    @Test
    @Config(application = Application::class)
    fun aScreenOutsideAHiltApplicationCannotBeInjected() {
        val e = assertThrows(IllegalStateException::class.java) { open(listOf("p1.png")) }
        assertTrue(e.message!!.contains("Hilt Activity must be attached to an @HiltAndroidApp Application"))
    }
}
