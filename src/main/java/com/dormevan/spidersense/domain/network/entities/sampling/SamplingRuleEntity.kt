package com.dormevan.spidersense.domain.network.entities.sampling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A rule of the backend's sampling settings: which debug events are sent.
 */
sealed class SamplingRuleEntity {

    /** Whether events of ordinary users are sent. */
    @JsonClass(generateAdapter = true)
    data class Standard(val value: Boolean) : SamplingRuleEntity()

    /** Whether events of devices the backend marks for testing are sent. */
    @JsonClass(generateAdapter = true)
    data class Spooners(val value: Boolean) : SamplingRuleEntity()

    /** Whether events of premium users are sent. */
    @JsonClass(generateAdapter = true)
    data class PremiumUsers(val value: Boolean) : SamplingRuleEntity()

    /** Share of events sent per severity. */
    @JsonClass(generateAdapter = true)
    data class Severity(val value: List<NamedEntry>) : SamplingRuleEntity()

    data class NamedEntry(
        @Json(name = "name") val name: String,
        @Json(name = "value") val value: Float,
    )
}
