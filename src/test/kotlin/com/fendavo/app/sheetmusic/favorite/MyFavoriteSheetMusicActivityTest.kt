/*
 * Runs the favourites screen end to end under Robolectric against a local BackendServer. setUp
 * starts the server and points RxHttpManager at it. It then logs in by device, stores the returned
 * token through UserSettings, and posts a favourite for resource 1001, so each test expects that
 * one sheet in the list. waitFor pumps the main looper and polls until its lambda returns
 * non-null, which lets the asynchronous answers reach the adapter.
 */
package com.fendavo.app.sheetmusic.favorite

import android.os.Looper
import android.view.View
import app.net.RxHttpManager
import app.net.UserSettings
import com.fendavo.app.R
import com.google.gson.JsonObject
import ed.RefreshVersion
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class MyFavoriteSheetMusicActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer(null).start()
        RxHttpManager.baseUrl = server.baseUrl
        RxHttpManager.init(RuntimeEnvironment.getApplication())
        // blockingFirst makes the login finish and its token get saved before the favourite is
        // posted.
        val login = RxHttp.postJson("/open/common/user/deviceLogin").toObservableResponse<JsonObject>().blockingFirst()
        UserSettings.saveUserToken(login.get("token").asString)
        RxHttp.postJson("/open/common/notation/favorite").add("resourceId", 1001L).toObservableResponse<JsonObject>().blockingFirst()
    }

    @After
    fun tearDown() = server.stop()

    private fun <T> waitFor(what: () -> T?): T {
        // 200 rounds with a 20 ms sleep each allow about four seconds, plus looper time, before
        // the timeout.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun open(): MyFavoriteSheetMusicActivity {
        val activity = Robolectric.buildActivity(MyFavoriteSheetMusicActivity::class.java).setup().get()
        assertSame(activity, activity.mInternalPresenter.view)
        waitFor { activity.sheetMusicAdapter.data.takeIf { it.isNotEmpty() } }
        return activity
    }

    @Test
    fun favouriteAddedThroughTheServerIsListed() {
        val activity = open()
        assertEquals(listOf("小星星"), activity.sheetMusicAdapter.data.map { it.title })
        assertEquals(true, activity.sheetMusicAdapter.getItem(0).isFavorited)
    }

    @Test
    fun unfavouritingRemovesTheRowAndBumpsTheVersion() {
        val activity = open()
        // The version is read only after the list has loaded, so only a change caused by the tap
        // below is measured.
        val version = RefreshVersion.currentVersion()
        val recycler = activity.mBinding.favoriteRecyclerView
        // The row's view holder may not exist until layout has run, so it is awaited before its
        // favourite button is clicked.
        waitFor { recycler.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.sheet_music_favorite).performClick()
        waitFor { activity.sheetMusicAdapter.data.takeIf { it.isEmpty() } }
        assertNotEquals(version, RefreshVersion.currentVersion())
    }
}
