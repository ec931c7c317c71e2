/*
 * Each outcome of a check has its own method. isFinishing defaults to the flag of the activity
 * that getActivity returns, so a host need not implement it.
 */
package authflow

import android.app.Activity
import bean.IntegralInfoBean

/** The host of ProcessAuthResultImplement (ProcessAuthResultUtil): told each outcome of a check. */
interface AuthResultCallbackHost {
    fun getActivity(): Activity
    fun isFinishing(): Boolean = getActivity().isFinishing
    fun onAuthSuccess()
    fun onExchangeSuccess()
    fun onAuthCancelled()
    fun onAuthFailed()
    fun onIntegralRecommended(info: IntegralInfoBean)
    fun onIntegralRecommendFailed(e: Throwable)
    fun onMaterialUnlockFailed(e: Throwable)
    fun onPopupNotSupported()
    fun shouldInterceptBack(): Boolean
}
