package app.startup.impl

import android.app.Activity
import android.content.Context
import app.startup.CustomEventReporter
import callback.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean

/**
 * The event reporter (route /servicecenter/MobClickAgentServiceImpl). The analytics SDK is not in
 * this app and the server has no path for custom events, so events go to the log only and an
 * upload answers with an error.
 */
class MobClickAgentServiceImpl : CustomEventReporter {
    override fun reportEventObject(context: Context, eventKey: String, obj: Map<String, *>?) {
        LogUtils.d("event", eventKey, obj)
    }

    override fun uploadCustomEvent(context: Activity, data: CSCustomEventBean, GDTReportIfEnable: Boolean, callback: ResultCallback<String>?) {
        LogUtils.d("custom event", data.eventName, data.eventSource, data.eventValue, data.eventExtra)
        callback?.onError(UnsupportedOperationException("no report path for custom events"))
    }
}
