/*
 * Exercises the track list screen against a local BackendServer. open routes to the screen through
 * TheRouter and builds it from the recorded intent. tab then selects a ViewPager page and waits
 * for its TrackListFragment, whose adapter and SmartRefreshLayout the tests read. The expectations
 * are that the first category fills 20 rows and pages on to 25, the second holds three tracks and
 * the third is empty. Losing the server is expected to empty a filled list on refresh and to leave
 * a freshly opened screen without tabs.
 */
package com.fendavo.app.tracklist

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.net.RxHttpManager
import com.fendavo.app.R
import com.fendavo.app.sheetmusic.favorite.MyFavoriteSheetMusicActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TrackListActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer(null).start()
        RxHttpManager.baseUrl = server.baseUrl
        RxHttpManager.init(app)
    }

    @After
    fun tearDown() = server.stop()

    /** Runs the main looper (and its animations) until the network answers have been delivered. */
    private fun <T> waitFor(what: () -> T?): T {
        repeat(200) {
            // idleFor also advances the looper clock by 20 ms each round, so posts delayed by up
            // to that much run too, not only those already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun open(): TrackListActivity {
        TheRouter.build("/piano/TrackListActivity").navigation(app)
        return Robolectric.buildActivity(TrackListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** The tab's page once it has shown its first answer. */
    private fun tab(activity: TrackListActivity, position: Int): TrackListFragment {
        // With no server the pager's adapter stays null, as the last test asserts, so it is
        // awaited before a page is chosen.
        waitFor { activity.mBinding.viewPager.adapter }
        activity.mBinding.viewPager.currentItem = position
        // The lookup relies on pages being tagged "f" plus their position, which is how
        // ViewPager2's FragmentStateAdapter tags its fragments under default item ids.
        return waitFor { activity.supportFragmentManager.findFragmentByTag("f$position") as TrackListFragment? }
    }

    private fun noMoreData(layout: SmartRefreshLayout): Boolean =
        SmartRefreshLayout::class.java.getDeclaredField("mFooterNoMoreData").apply { isAccessible = true }.getBoolean(layout)

    private fun emptyText(list: TrackListFragment): CharSequence? =
        waitFor { list.mBinding.trackListRecyclerView.findViewHolderForAdapterPosition(0) }.itemView
            .findViewById<TextView>(R.id.empty_notice_text)?.text

    @Test
    fun listsACategorysTracksFromTheServerAndPagesOn() {
        val activity = open()
        val list = tab(activity, 0)
        val tabs = activity.mBinding.slidingTabLayout.getChildAt(0) as ViewGroup
        assertEquals(listOf("古典", "儿歌", "民谣"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text })
        waitFor { list.mAdapter.data.takeIf { it.size == 20 } }
        assertEquals("致爱丽丝", list.mAdapter.getItem(0).name)

        // The first page must already hold 20 rows; loading more is expected to add 5, reaching
        // 25, after which the footer flag should turn on.
        list.mBinding.refreshLayout.autoLoadMore()
        waitFor { list.mAdapter.data.takeIf { it.size == 25 } }
        assertEquals("夜曲", list.mAdapter.data.last().name)
        waitFor { noMoreData(list.mBinding.refreshLayout).takeIf { it } }
    }

    @Test
    fun tapOpensTheTrackAndMyFavouriteOpensTheFavourites() {
        val activity = open()
        val list = tab(activity, 1)
        // The holder for row 2 and exactly three rows are both required, so that a row left from
        // an earlier answer is not clicked.
        waitFor { list.mBinding.trackListRecyclerView.findViewHolderForAdapterPosition(2)?.takeIf { list.mAdapter.data.size == 3 } }
            .itemView.performClick()
        val track = shadowOf(app).nextStartedActivity
        assertEquals(TrackContentActivity::class.java.name, track.component!!.className)
        assertEquals("<h3>字母歌</h3>", track.getStringExtra(TrackContentActivity.EXTRA_CONTENT))
        assertEquals("字母歌", track.getStringExtra(TrackContentActivity.EXTRA_TITLE))

        activity.mBinding.myFavoriteText.performClick()
        assertEquals(MyFavoriteSheetMusicActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun emptyCategoryAndUnreachableServerShowTheEmptyView() {
        val activity = open()
        val empty = tab(activity, 2)
        waitFor { noMoreData(empty.mBinding.refreshLayout).takeIf { it } }
        assertEquals("暂无曲目", emptyText(empty))

        // the server goes away: a refresh of a filled page clears it to the empty view
        val list = tab(activity, 0)
        waitFor { list.mAdapter.data.takeIf { it.size == 20 } }
        // The server is stopped only after the page holds 20 rows, so the refresh below is the
        // request that fails.
        server.stop()
        list.mBinding.refreshLayout.autoRefresh()
        waitFor { list.mAdapter.data.takeIf { it.isEmpty() } }
        assertEquals("暂无曲目", emptyText(list))

        // with no server from the start the screen opens without tabs
        assertNull(open().mBinding.viewPager.adapter)
    }
}
