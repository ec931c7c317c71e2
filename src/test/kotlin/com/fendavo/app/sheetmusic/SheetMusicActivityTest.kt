/*
 * Runs SheetMusicActivity and its detail page against a fresh BackendServer that RxHttpManager
 * points at before each test. openList checks the presenter wiring, then waits for the first
 * CategoryPageFragment and for a child SheetMusicListFragment whose adapter has data. The tests
 * use that list to open a piece, to toggle a favourite through the server and to watch
 * RefreshVersion change. Another test starts the app through start.StartProgram with a slowed HTTP
 * client and searches its printed screen. The last one stops the server and expects an error toast
 * and no pager adapter.
 */
package com.fendavo.app.sheetmusic

import android.os.Looper
import app.net.RxHttpManager
import app.net.UserSettings
import com.google.gson.JsonObject
import ed.RefreshVersion
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowToast
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import com.fendavo.app.sheetmusic.bean.SheetMusicBean
import com.fendavo.app.sheetmusic.detail.SheetMusicDetailActivity
import com.fendavo.app.sheetmusic.fragment.CategoryPageFragment
import com.fendavo.app.sheetmusic.fragment.SheetMusicListFragment
import com.fendavo.app.sheetmusic.presenter.SheetMusicCategoryPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class SheetMusicActivityTest {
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

    /** Runs the main looper until the network answers have been delivered. */
    private fun <T> waitFor(what: () -> T?): T {
        // Up to 200 rounds of idling and 20 ms sleeps, so about 4 seconds, before the test fails.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun openList(): SheetMusicListFragment {
        val activity = Robolectric.buildActivity(SheetMusicActivity::class.java).setup().get()
        assertTrue(activity.mInternalPresenter is SheetMusicCategoryPresenter)
        assertSame(activity, activity.mInternalPresenter.view)
        // Categories come from the network, so both fragment levels are waited for: first the
        // page, then a list that holds data.
        val page = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<CategoryPageFragment>().firstOrNull() }
        assertEquals("流行", page.getCategoryGroup()!!.name)
        return waitFor { page.childFragmentManager.fragments.filterIsInstance<SheetMusicListFragment>().firstOrNull()?.takeIf { it.sheetMusicAdapter.data.isNotEmpty() } }
    }

    @Test
    fun screenGetsItsPresentersAndLoadsCategoriesAndList() {
        val list = openList()
        assertSame(list, list.presenter.view)
        // the first tab's first sub-category (华语流行, id 11) holds one piece
        assertEquals(listOf("小星星"), list.sheetMusicAdapter.data.map { it.title })
        assertSame(list.sheetMusicAdapter, list.mBinding.sheetMusicRecyclerView.adapter)
    }

    @Test
    fun tapOnAPieceOpensItsDetail() {
        val list = openList()
        val recycler = list.mBinding.sheetMusicRecyclerView
        waitFor { recycler.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SheetMusicDetailActivity::class.java.name, started.component!!.className)
        // The clicked piece travels as a parcelable under key_sheet_music; id 1001 is the first
        // piece in the list.
        val bean = started.getParcelableExtra<SheetMusicBean>("key_sheet_music")!!
        assertEquals(1001L, bean.id)
        assertEquals("小星星", bean.title)
        // the detail shows the page picture that the server serves
        val detail = Robolectric.buildActivity(SheetMusicDetailActivity::class.java, started).setup().get()
        val page = waitFor { detail.mBinding.sheetMusicPages.findViewHolderForAdapterPosition(0) }
            .itemView.findViewById<android.widget.ImageView>(com.fendavo.app.R.id.sheet_music_page)
        assertNotNull(waitFor { page.drawable })
    }

    @Test
    fun favouriteIconTogglesThePieceThroughTheServer() {
        // Favouriting goes through the server as a logged-in device, so a device-login token is
        // saved before the list opens.
        val login = RxHttp.postJson("/open/common/user/deviceLogin").toObservableResponse<JsonObject>().blockingFirst()
        UserSettings.saveUserToken(login.get("token").asString)
        val list = openList()
        val version = RefreshVersion.currentVersion()
        val recycler = list.mBinding.sheetMusicRecyclerView
        waitFor { recycler.findViewHolderForAdapterPosition(0) }.itemView.findViewById<android.view.View>(com.fendavo.app.R.id.sheet_music_favorite).performClick()
        val added = waitFor { list.sheetMusicAdapter.getItem(0).takeIf { it.isFavorited } }
        assertNotNull(added.favoriteId)
        // other pages learn of the change through the version
        assertTrue(RefreshVersion.currentVersion() != version)

        // A second click on the same icon removes the favourite, which clears favoriteId.
        waitFor { recycler.findViewHolderForAdapterPosition(0) }.itemView.findViewById<android.view.View>(com.fendavo.app.R.id.sheet_music_favorite).performClick()
        assertNull(waitFor { list.sheetMusicAdapter.getItem(0).takeIf { !it.isFavorited } }.favoriteId)
    }

    @Test
    fun startPrintsTheScreenWithItsTitleAndTheServersData() {
        // a backend that answers as slowly as on a cold start
        RxHttpPlugins.init(RxHttpPlugins.okClient.newBuilder().addInterceptor { Thread.sleep(300); it.proceed(it.request()) }.build())
        val out = java.io.ByteArrayOutputStream()
        val console = System.out
        System.setProperty("start.args", "--route\u0001/piano/SheetMusicActivity")
        System.setOut(java.io.PrintStream(out, true, "UTF-8"))
        try { start.StartProgram().start() } finally { System.setOut(console); System.clearProperty("start.args") }
        // Only the output after "opened: " is searched, and each expected text must appear there
        // in quotes.
        val screen = out.toString("UTF-8").substringAfter("opened: ")
        for (text in listOf("曲谱", "我的收藏", "流行", "小星星")) assertTrue(screen, "\"$text\"" in screen)
    }

    @Test
    fun unreachableServerShowsTheErrorAndNoPages() {
        // With the server stopped, every request fails, so a toast must appear and the view pager
        // must get no adapter.
        server.stop()
        val activity = Robolectric.buildActivity(SheetMusicActivity::class.java).setup().get()
        assertNotNull(waitFor { ShadowToast.getTextOfLatestToast() })
        assertNull(activity.mBinding.viewPager.adapter)
    }
}
