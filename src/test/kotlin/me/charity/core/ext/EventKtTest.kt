/*
 * Checks post on the default EventBus: a plain post should leave no sticky EventMessage, while a
 * sticky post is kept. removeStickyEvent both returns the sticky event and clears it from the
 * process-wide bus.
 */
package me.charity.core.ext

import app.event.EventMessage
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventKtTest {
    @Test
    fun onlyStickyPostsAreKept() {
        val bus = EventBus.getDefault()
        post(EventMessage("plain"))
        assertNull(bus.getStickyEvent(EventMessage::class.java))
        val sticky = EventMessage("sticky")
        post(sticky, sticky = true)
        assertSame(sticky, bus.removeStickyEvent(EventMessage::class.java))
    }
}
