package com.brivirel.am4.event

/**
 * The spot a rule evaluation was started for, with the parameters it was activated with.
 */
interface EventSpot {
    val name: String
    val params: Map<String, String>

    fun name(): String = name
}
