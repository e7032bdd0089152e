package com.dormevan.spidersense.domain.network.entities.sampling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defines SpiderSense's configuration that is fetched from the server
 *
 * @property sendNextBatchInterval The time interval after which the next batch gets sent
 * @property rules The list of sampling rules
 */
@JsonClass(generateAdapter = true)
data class SpiderSenseServerSettings(
    @Json(name = "send_next_batch_interval")
    val sendNextBatchInterval: Float,
    @Json(name = "rules")
    val rules: List<SamplingRuleEntity>
)
