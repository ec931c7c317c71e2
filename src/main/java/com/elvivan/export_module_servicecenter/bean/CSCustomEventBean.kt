package com.elvivan.export_module_servicecenter.bean

import java.io.Serializable

/** A custom analytics event: its name, source, value and extra. */
class CSCustomEventBean : Serializable {
    var eventName: String? = null
    var eventSource: String? = null
    var eventValue: String? = null
    var eventExtra: String? = null
}
