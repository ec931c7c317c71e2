// Stand-in for ActivityResultLauncher's helpers (com.dylanc.activityresult.launcher,
// DylanCaiCoding; not served): the context of an activity-result caller and the location switch.
package com.dylanc.activityresult.launcher

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import androidx.activity.result.ActivityResultCaller
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment

val ActivityResultCaller.context: Context
    get() = when (this) {
        is Activity -> this
        is Fragment -> requireContext()
        else -> throw IllegalArgumentException("$this is neither an activity nor a fragment")
    }

val Context.isLocationEnabled: Boolean
    get() = LocationManagerCompat.isLocationEnabled(getSystemService(Context.LOCATION_SERVICE) as LocationManager)
