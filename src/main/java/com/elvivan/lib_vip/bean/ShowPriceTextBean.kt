package com.elvivan.lib_vip.bean

import androidx.annotation.Keep

/**
 * 显示价格  描述实体类
 */
@Keep
data class ShowPriceTextBean(val text: String = "", val size: Int = 0)
