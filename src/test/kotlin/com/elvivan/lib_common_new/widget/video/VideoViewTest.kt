/*
 * Walks VideoView through one playback with a TXVodPlayerWrapper attached. startPlay only
 * prepares, reporting PLAY_EVT_VOD_PLAY_PREPARED. resume then starts playback and reports
 * PLAY_EVT_PLAY_BEGIN. release drops the player, so getVodPlayer returns null. Events reach the
 * test, in order, through the listener set with setPlayStateChangedListener.
 */
package com.elvivan.lib_common_new.widget.video

import com.tencent.rtmp.TXLiveConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoViewTest {
    @Test
    fun loadsWaitsForResumeThenReportsPlayingAndReleasesThePlayer() {
        val context = RuntimeEnvironment.getApplication()
        val view = VideoView(context)
        val wrapper = TXVodPlayerWrapper(context)
        val events = mutableListOf<Int>()
        view.setTXVodPlayer(wrapper)
        view.setPlayStateChangedListener { events += it }

        view.startPlay("https://example.org/demo.mp4")
        assertEquals(listOf(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED), events)
        view.resume()
        assertEquals(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, events.last())
        assertTrue(wrapper.isPlaying())

        view.release()
        assertNull(view.getVodPlayer())
    }
}
