/*
 * Copies the optional string map into TrackParams when applied; a null map leaves the params
 * untouched.
 */
package app.bean

import app.track.TrackNode
import app.track.TrackParams

/**
 * 上报时附加额外参数的节点。
 */
class ExtraParamsBean : TrackNode {
    var extras: Map<String, String>? = null

    override fun applyTo(params: TrackParams) {
        extras?.let { params.putAll(it) }
    }
}
