package com.elvivan.export_module_servicecenter.bean

import java.io.Serializable
import java.math.BigDecimal

/** A custom analytics event: its name, source, value and extra, and for pay events the price and the pay method. */
class CSCustomEventBean : Serializable {
    var eventName: String? = null
    var eventSource: String? = null
    var eventValue: String? = null
    var eventExtra: String? = null
    var price: BigDecimal? = null
    var payMethod: String? = null
}
