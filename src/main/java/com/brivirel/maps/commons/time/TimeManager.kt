/*
 * Abstracts reading the current time in milliseconds; the request signer takes its timestamp from
 * it.
 */
package com.brivirel.maps.commons.time

interface TimeManager {

    fun currentTimeMillis() : Long
}
