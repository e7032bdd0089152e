package com.brivirel.flight.tracker.logging.ext

import com.brivirel.flight.tracker.logging.Event
import com.brivirel.flight.tracker.logging.EventLogger
import com.dormevan.pico.domain.entities.PicoEvent

/**
 * Extension function for the [EventLogger] interface to log standard [PicoEvent]s.
 * It maps the [PicoEvent] to an [Event.StandardPicoEvent] and logs it.
 *
 * @param picoEvent The standard [PicoEvent] to be logged.
 */
fun EventLogger.log(picoEvent: PicoEvent) {
    // Wrapping lets PicoLogger recognise the event and pass the original PicoEvent to pico
    // unchanged.
    val event = Event.StandardPicoEvent(picoEvent)
    log(event)
}
