/*
 * Checks ZEGEventSources against a BackendServer: a chat message yields a thinking event, growing
 * content events and completion, while a dialogue with no content yields a single error. One
 * listener records every event as a string, and waitForEnd polls until the last one is terminal.
 */
package com.elvivan.module.common.utils

import android.net.Uri
import android.os.Looper
import app.net.RxHttpManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class ZEGEventSourcesTest {
    private lateinit var server: BackendServer
    private val events = mutableListOf<String>()
    private val sources = ZEGEventSources().apply {
        setCallbackListener(object : ZEGEventSources.EventCallbackListener {
            override fun onThinkingUpdate(data: String) { events += "thinking:$data" }
            override fun onContentUpdate(content: String) { events += "content:$content" }
            override fun onError(code: Int, message: String, data: String?) { events += "error:$code:$message" }
            override fun onComplete() { events += "complete" }
        })
    }

    @Before
    fun setUp() {
        // the server runs where the app's setting (manifest BASE_URL, taken at the start) points
        server = BackendServer(null).start(Uri.parse(RxHttpManager.baseUrl).port)
    }

    @After
    fun tearDown() = server.stop()

    private fun waitForEnd() {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // Terminal means "complete" or any "error" entry; after 250 rounds of about 20 ms the
            // collected events are printed in the failure.
            if (events.lastOrNull().let { it == "complete" || it?.startsWith("error") == true }) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out: $events")
    }

    @Test
    fun replyStreamGrowsTheTextThenCompletes() {
        sources.sendChatMessage("""{"content":"hello piano"}""")
        waitForEnd()
        // Each content event carries the whole text so far, not a delta: "hell", then "hello pi",
        // then "hello piano".
        assertEquals(listOf("thinking:收到：hello piano", "content:hell", "content:hello pi", "content:hello piano", "complete"), events)
    }

    @Test
    fun anErrorEventWithNoTextEndsInOnError() {
        sources.createDialogue("{}")
        waitForEnd()
        // Nothing comes before the error and no complete follows it.
        assertEquals(listOf("error:500:缺少参数 content"), events)
    }
}
