package me.charity.core.ext

import app.event.a_2
import zk.c_2

/**
 * 发送一个事件,默认不粘性,true将发送一个粘性事件
 */
fun post(messageEvent: a_2, sticky: Boolean = false) {
    // The flag only picks which call receives the event, which is passed unchanged.
    if (sticky) {
        c_2.f().t(messageEvent)
    } else {
        c_2.f().q(messageEvent)
    }
}
