// Stand-in for Tracker's node builders (com.dylanc.tracker, DylanCaiCoding; not served).
package com.dylanc.tracker

import android.app.Activity
import app.track.TrackParams

/** A node with fixed parameters. */
fun TrackNode(vararg pairs: Pair<String, Any?>): app.track.TrackNode = object : app.track.TrackNode {
    override fun applyTo(params: TrackParams) {
        pairs.forEach { params.put(it.first, it.second) }
    }
}

/**
 * A page's node: for each entry of [referrerKeyMap] the referring page's parameter (the key) is
 * put under the value's name, then [pairs].
 */
fun PageTrackNode(activity: Activity, referrerKeyMap: Map<String, String>, vararg pairs: Pair<String, Any?>): app.track.TrackNode =
    object : app.track.TrackNode {
        override fun applyTo(params: TrackParams) {
            val referrer = Tracker.referrerParams(activity)
            referrerKeyMap.forEach { (from, to) -> referrer[from]?.let { params.put(to, it) } }
            pairs.forEach { params.put(it.first, it.second) }
        }
    }
