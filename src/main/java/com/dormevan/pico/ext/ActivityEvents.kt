/*
 * Builds the analytics event logged when an activity is created.
 */
package com.dormevan.pico.ext

import com.dormevan.pico.domain.entities.PicoEvent

fun PicoEvent.Companion.activityCreated(): PicoEvent = PicoEvent("activity_created")
