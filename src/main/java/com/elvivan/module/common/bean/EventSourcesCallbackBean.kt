/*
 * Carries required content and reasoning text, plus optional string fields about integral use,
 * ads, channel and make type.
 */
package com.elvivan.module.common.bean

data class EventSourcesCallbackBean(
    val content: String,
    val reasoningContent: String,
    var useIntegral: String? = null,
    var useAds: String? = null,
    var integralEnough: String? = null,
    var integralAmount: String? = null,
    var channelType: String? = null,
    var makeType: String? = null,
)
