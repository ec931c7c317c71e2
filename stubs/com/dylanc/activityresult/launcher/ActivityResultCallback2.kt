// Stand-in for ActivityResultLauncher's ActivityResultCallback2 (com.dylanc.activityresult.launcher,
// DylanCaiCoding), which no registry serves: a result callback with two values.
package com.dylanc.activityresult.launcher

fun interface ActivityResultCallback2<O1, O2> {
    fun onActivityResult(o1: O1, o2: O2)
}
