package authflow

import androidx.activity.result.ActivityResult
import bean.IntegralInfoBean

/**
 * What ProcessAuthResultUtil reports for one check: onStart (granted), onLoading (exchanged),
 * onHide (cancelled), onFinish (refused), onInfo (points recommendation), the errors and the result
 * of a page it opened.
 */
interface AuthCallback {
    fun onActivityResult(result: ActivityResult)
    fun onStart()
    fun onLoading()
    fun onInfo(bean: IntegralInfoBean)
    fun onHide()
    fun onException(throwable: Throwable)
    fun onFailure(throwable: Throwable)
    fun onFinish()
    fun shouldInterceptBack(): Boolean
}
