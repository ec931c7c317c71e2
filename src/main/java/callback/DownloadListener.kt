/*
 * Download callback contract: pause, resume and stop must be implemented, while all other
 * callbacks default to no-ops and isRetrying to false.
 */
package callback

import bean.IntegralInfoBean

interface DownloadListener {

    fun isRetrying(): Boolean {
        return false
    }

    fun onStart() {}

    fun onPause()

    fun onResume()

    fun onStop()

    fun onComplete() {}

    fun onInfo(info: IntegralInfoBean) {}

    fun onMessage(message: String?) {}

    fun onError(throwable: Throwable) {}

    fun onWarning(throwable: Throwable) {}

}
