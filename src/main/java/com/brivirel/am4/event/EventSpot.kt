package com.brivirel.am4.event

/**
 * The spot a rule evaluation was started for.
 */
interface EventSpot {
    val name: String

    fun name(): String = name
}
