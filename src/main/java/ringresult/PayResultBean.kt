package ringresult

import androidx.annotation.Keep

/** The carrier page's result of an order or unsubscribe (openResultCallback and the like). */
@Keep
data class PayResultBean(val code: Int = -1, val isBack: Boolean = false, val isVip: Boolean = false)
