package bean

import java.math.BigDecimal

/**
 * A points package (/open/common/integral/get/recommend): its goods id and price, which the points
 * pay pages order; handed to DownloadListener.onInfo.
 */
class IntegralInfoBean(val id: String = "", val price: BigDecimal = BigDecimal.ZERO) : java.io.Serializable
