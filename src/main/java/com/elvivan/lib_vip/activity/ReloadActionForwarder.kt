/*
 * Lets a no-argument callback call the activity's forceSelectAndPay when invoked.
 */
package com.elvivan.lib_vip.activity

internal class ReloadActionForwarder(
    private val activity: BaseVIPCenterMVPActivity<*, *, *>,
) : () -> Unit {
    override fun invoke() {
        activity.forceSelectAndPay()
    }
}
