/*
 * Lets a no-argument callback call the activity's startBuy when invoked.
 */
package com.elvivan.lib_vip.activity

internal class RefreshActionForwarder(
    private val activity: BaseVIPCenterMVPActivity<*, *, *>,
) : () -> Unit {
    override fun invoke() {
        activity.startBuy()
    }
}
