/*
 * Keeps one activity at a time as the target for page tracking. attachActivity stores it, gives it
 * a home page node and a thread node, and watches its lifecycle so the reference is dropped on
 * destroy. switchPage and trackEvent act on whichever activity is stored, and do nothing while
 * none is.
 */
package com.elvivan.lib_common_new.track

import app.analytics.AnalyticsEvents
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.bean.ExtraParamsBean
import com.dylanc.tracker.Tracker
import com.dylanc.tracker.PageTrackNode
import com.dylanc.tracker.TrackNode

object MainActivityTrack : LifecycleEventObserver {

    private var activity: AppCompatActivity? = null
    var currentPage = "home"
    var previousPage = "home"

    fun attachActivity(activity: AppCompatActivity) {
        this.activity = activity
        activity.lifecycle.addObserver(this)
        // Both also blocks run on the just-stored activity. The thread node is an ExtraParamsBean,
        // the same class trackEvent passes for postponable events.
        this.activity?.also { Tracker.setTrackNode(it, PageTrackNode(activity, AnalyticsEvents.pageParams, "page_name" to "home")) }?.also { Tracker.putThreadNode(it, ExtraParamsBean()) } }

    fun trackEvent(eventId: String, postponable: Boolean = false) {
        activity?.run {
            if (postponable) {
                Tracker.postTrack(this, eventId, ExtraParamsBean::class.java)
            } else {
                Tracker.postTrack(this, eventId)
            }
        }
    }

    /**
     * currentPage keeps its value across attachActivity calls, so the first switch after
     * re-attaching records the last page seen. For example, switchPage("settings") while on home
     * sets page_from to home.
     */
    fun switchPage(pageName: String) {
        previousPage = currentPage
        currentPage = pageName
        activity?.also { Tracker.setTrackNode(it, TrackNode("page_from" to previousPage, "page_name" to currentPage)) }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            // The identity check keeps a newer attached activity when an older one is destroyed
            // afterwards.
            if (source === activity) activity = null
        }
    }
}
