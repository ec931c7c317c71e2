package config

import android.app.Activity
import android.view.View

/** Renders a self-rendered ad: creates the view for the ad's type, then binds the ad to it. */
interface AdRender<T> {
    fun createView(activity: Activity, type: Int): View?
    fun bindView(view: View?, ad: T)
}
