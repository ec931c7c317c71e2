/*
 * A fun interface, so any lambda taking TrackParams can serve as a node.
 */
package app.track

/**
 * 埋点节点：把自己的参数写入 TrackParams（页面节点挂在页面上，线程节点按类型取用）。
 */
fun interface TrackNode {
    fun applyTo(params: TrackParams)
}
