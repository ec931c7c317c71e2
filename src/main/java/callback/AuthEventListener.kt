package callback

import androidx.activity.result.ActivityResult
import bean.IntegralInfoBean

/**
 * What AuthRequestBuilder reports to its caller about one entitlement check: onComplete (granted),
 * onPrepare (the function was exchanged), onCancel, onFinish (refused; the failure page follows and
 * its result comes to onActivityResult), the points recommendation and the errors.
 */
interface AuthEventListener {
    fun onPrepare()
    fun onComplete()
    fun onCancel()
    fun onFinish()
    fun onIntegralInfo(info: IntegralInfoBean)
    fun onError(it: Throwable)
    fun onFailure(it: Throwable)
    fun shouldIntercept(): Boolean
    fun onActivityResult(result: ActivityResult)
}
