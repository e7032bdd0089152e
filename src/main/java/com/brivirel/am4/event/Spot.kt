/*
 * Describes a spot by a name, a type, a pending flag that defaults to false, and optional string
 * params.
 */
package com.brivirel.am4.event

data class Spot(
    override val name: String,
    val type: SpotType,
    val pending: Boolean = false,
    override val params: Map<String, String> = emptyMap()
) : EventSpot
