/*
 * Pairs an ad space identifier and status with its optional ADParamBean parameters.
 */
package com.elvivan.module.common.bean

data class ADConfigBean(
    var spaceId: String? = null,
    var status: Int = 1,
    var value: ADParamBean? = null,
)
