// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, getActivity), which no
// registry serves.
package com.hjq.permissions

interface OnPermissionCallback {
    fun onGranted(permissions: MutableList<String>, allGranted: Boolean)

    fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {}
}
