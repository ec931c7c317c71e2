/*
 * Checks the two ViewPager2 adapters, InnerMultipleFragmentAdapter and InnerPagerState2Adapter, on
 * a real FragmentActivity. PageFragment keeps the Page bound to it and restores a note from its
 * saved state, so a test can tell whether a page came back through that state. layout idles the
 * main looper, forces a 1080 by 1920 measure and layout, and idles again, because the pager only
 * creates and resumes fragments once laid out. The resumed PageFragment in the fragment manager is
 * read as the current page.
 */
package me.charity.core.adapter

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import entity.MultipleFragmentEntity
import impl.MultipleFragmentImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InnerFragmentAdaptersTest {
    data class Page(val name: String, override val type: Int = 1) : MultipleFragmentEntity

    class PageFragment : Fragment(), MultipleFragmentImpl<Page> {
        var page: Page? = null
        var note: String? = null
        override fun bind(data: Page) { page = data }
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // On first creation the bundle is null and the note stays null; it is restored only
            // when the fragment is recreated from saved state.
            note = savedInstanceState?.getString("note")
        }
        override fun onSaveInstanceState(outState: Bundle) = outState.putString("note", note)
    }

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val pager = ViewPager2(activity).also { activity.setContentView(it) }

    private fun layout() {
        shadowOf(Looper.getMainLooper()).idle()
        pager.measure(1080, 1920)
        pager.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shownPages() = activity.supportFragmentManager.fragments.filterIsInstance<PageFragment>()

    @Test
    fun pagesKeepTheirFragmentsAndFollowANewList() {
        val adapter = InnerMultipleFragmentAdapter<Page>(activity).apply {
            // Type 1 matches Page's default type, so every Page here is expected to be shown by a
            // PageFragment.
            addFragmentType(1, PageFragment::class.java)
            setData(listOf(Page("a")))
        }
        pager.adapter = adapter
        layout()
        // a page keeps what it saved after the user pages far away and back
        adapter.appendData(listOf(Page("b"), Page("c"), Page("d"), Page("e")))
        layout()
        shownPages().first { it.isResumed }.note = "seen"
        // Jumping to the last of five pages moves page 0 out of the pager's cache, so its fragment
        // may be removed with its state saved; the note must survive that.
        pager.setCurrentItem(4, false)
        layout()
        pager.setCurrentItem(0, false)
        layout()
        assertEquals("seen", shownPages().first { it.isResumed }.note)

        // a shorter, then a longer list replaces the pages
        adapter.setData(listOf(Page("x")))
        layout()
        assertEquals(Page("x"), shownPages().first { it.isResumed }.page)
        adapter.setData(listOf(Page("d"), Page("e"), Page("f")))
        layout()
        pager.setCurrentItem(2, false)
        layout()
        assertEquals(Page("f"), shownPages().first { it.isResumed }.page)
    }

    @Test
    fun readyMadePagesCanBeReplacedByAShorterList() {
        val adapter = InnerPagerState2Adapter(activity).apply { setFragments(listOf(PageFragment(), PageFragment())) }
        pager.adapter = adapter
        layout()
        pager.setCurrentItem(1, false)
        layout()
        adapter.setFragments(listOf(PageFragment()))
        layout()
        // After the list shrinks to one fragment, the current item is expected to fall back from 1
        // to 0, with exactly one page resumed.
        assertEquals(0, pager.currentItem)
        assertEquals(1, shownPages().count { it.isResumed })
    }
}
