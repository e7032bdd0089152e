package com.brivirel.bigfoot.model.series

/**
 * What a series of events belongs to.
 */
enum class SeriesType(val value: String) {
    OFFER("offer")
}

/**
 * Groups the events of one flow (an offer from shown to validated) under one id. params is sent
 * with each of them.
 */
data class Series(
    val id: String,
    val type: SeriesType,
    val params: MutableMap<String, String> = mutableMapOf()
) {
    fun toParams(): Map<String, Any?> =
        mapOf("series_id" to id, "series_type" to type.value, "series_params" to params.toMap())
}
