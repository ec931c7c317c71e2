/*
 * Sends an EventMessage on the default EventBus; sticky posts are kept for subscribers that
 * register later.
 */
package me.charity.core.ext

import app.event.EventMessage
import org.greenrobot.eventbus.EventBus

/**
 * 发送一个事件,默认不粘性,true将发送一个粘性事件
 */
fun post(messageEvent: EventMessage, sticky: Boolean = false) {
    if (sticky) {
        EventBus.getDefault().postSticky(messageEvent)
    } else {
        EventBus.getDefault().post(messageEvent)
    }
}
