// Stand-in for Tracker (com.dylanc.tracker, DylanCaiCoding), which no registry serves: track nodes
// kept on a page's views, parameters collected up the view tree (the node nearest the view is
// applied last), the page's parameters handed to the next page in the intent, and events posted
// with the collected parameters to the log (the reporting handler is the host's; the program sets
// none). Nodes are the program's own app.track.TrackNode over app.track.TrackParams.
package com.dylanc.tracker

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import app.track.TrackNode
import app.track.TrackParams
import java.util.WeakHashMap

object Tracker {
    private const val KEY_REFERRER_PARAMS = "tracker_referrer_params"
    private val nodes = WeakHashMap<View, TrackNode>()
    private val threadNodes = WeakHashMap<View, MutableList<TrackNode>>()

    /** Sets the page's node (kept on its decor view, so every view of the page reaches it). */
    @JvmStatic
    fun setTrackNode(activity: Activity, node: TrackNode) {
        nodes[activity.window.decorView] = node
    }

    /** Puts a thread node on the page, replacing the one of the same class. */
    @JvmStatic
    fun putThreadNode(activity: Activity, node: TrackNode) {
        val list = threadNodes.getOrPut(activity.window.decorView) { mutableListOf() }
        list.removeAll { it.javaClass == node.javaClass }
        list.add(node)
    }

    @JvmStatic
    fun collectTrackParams(view: View): HashMap<String, String> {
        val params = TrackParams()
        viewsUp(view).asReversed().forEach { nodes[it]?.applyTo(params) }
        return HashMap(params.getParams())
    }

    @JvmStatic
    fun collectThreadNodes(view: View): List<TrackNode> = viewsUp(view).flatMap { threadNodes[it].orEmpty() }

    /** Hands the page's parameters to the page that the intent opens (read there by PageTrackNode). */
    @JvmStatic
    fun putReferrerTrackNode(intent: Intent, activity: Activity): Intent =
        intent.putExtra(KEY_REFERRER_PARAMS, collectTrackParams(activity.window.decorView))

    /** Posts an event with the page's parameters and those of its thread nodes of the given classes. */
    @JvmStatic
    fun postTrack(activity: Activity, eventId: String, vararg threadNodeClasses: Class<out TrackNode>) {
        val view = activity.window.decorView
        val params = TrackParams().putAll(collectTrackParams(view))
        collectThreadNodes(view).filter { node -> threadNodeClasses.any { it.isInstance(node) } }
            .forEach { it.applyTo(params) }
        Log.i("Tracker", "$eventId $params")
    }

    @Suppress("UNCHECKED_CAST")
    internal fun referrerParams(activity: Activity): Map<String, String> =
        (activity.intent?.getSerializableExtra(KEY_REFERRER_PARAMS) as? Map<String, String>).orEmpty()

    private fun viewsUp(view: View): List<View> = generateSequence(view) { it.parent as? View }.toList()
}
