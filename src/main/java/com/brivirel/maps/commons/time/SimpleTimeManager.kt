/*
 * Implements TimeManager with the system wall clock through System.currentTimeMillis.
 */
package com.brivirel.maps.commons.time

internal class SimpleTimeManager() : TimeManager {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
