/*
 * Interface that supplies the current time in milliseconds, so implementations can be swapped.
 */
package com.brivirel.weatherlive.core.repository

interface TimeManager {

    fun currentTimeMillis(): Long

}
