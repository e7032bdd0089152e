/*
 * Holds three delay-index readings, one for each window named hour3, hour12 and hour24.
 */
package com.brivirel.flight.tracker.server.data

data class ServerAirportDelayIndexByTime(
    val hour3: ServerDelayIndexData,
    val hour12: ServerDelayIndexData,
    val hour24: ServerDelayIndexData
) {
    /**
     * Two instances are equal only when all three readings are equal, which are the same fields
     * the generated hashCode uses, so hashed collections stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is ServerAirportDelayIndexByTime -> return false
            hour3 != other.hour3 -> return false
            hour12 != other.hour12 -> return false
            hour24 != other.hour24 -> return false
            else -> return true
        }
    }
}
