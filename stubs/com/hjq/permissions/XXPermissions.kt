// Stand-in for XXPermissions (com.hjq.permissions, getActivity), which no registry serves: checks
// permissions against Android's permission state and asks the system for the missing ones through
// a headless fragment, reporting the answer to an OnPermissionCallback.
package com.hjq.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Checks the collected permissions and, when any is missing, adds a headless fragment that asks
 * the system for the missing ones, then reports the granted and the denied ones to the callback
 * and removes itself.
 */
class XXPermissions private constructor(private val context: Context) {
    private val permissions = arrayListOf<String>()

    fun permission(permissions: Array<String>) = apply { this.permissions.addAll(permissions) }

    fun request(callback: OnPermissionCallback) {
        val denied = permissions.filter { !isGranted(context, it) }
        if (denied.isEmpty()) {
            callback.onGranted(ArrayList(permissions), true)
            return
        }
        val fragment = PermissionFragment()
        fragment.requested = ArrayList(permissions)
        fragment.callback = callback
        (context as FragmentActivity).supportFragmentManager.beginTransaction()
            .add(fragment, PermissionFragment::class.java.name).commitNowAllowingStateLoss()
        @Suppress("DEPRECATION")
        fragment.requestPermissions(denied.toTypedArray(), REQUEST_CODE)
    }

    class PermissionFragment : Fragment() {
        internal var requested: ArrayList<String> = arrayListOf()
        internal var callback: OnPermissionCallback? = null

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, perms: Array<out String>, results: IntArray) {
            val context = requireContext()
            val granted = requested.filter { isGranted(context, it) }.toMutableList()
            val denied = requested.filter { !isGranted(context, it) }.toMutableList()
            val cb = callback
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (granted.isNotEmpty()) cb?.onGranted(granted, denied.isEmpty())
            if (denied.isNotEmpty()) {
                // No rationale while still denied means the system will not ask again.
                val doNotAskAgain = denied.any { !shouldShowRequestPermissionRationale(it) }
                cb?.onDenied(denied, doNotAskAgain)
            }
        }
    }

    companion object {
        private const val REQUEST_CODE = 1025

        @JvmStatic
        fun with(context: Context) = XXPermissions(context)

        @JvmStatic
        fun isGranted(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
