package com.brivirel.am4.event

/**
 * pending defaults to false and params to empty. SpotEvent copies params into event data.
 */
data class Spot(
    val name: String,
    val type: SpotType,
    val pending: Boolean = false,
    val params: Map<String, String> = emptyMap()
)
