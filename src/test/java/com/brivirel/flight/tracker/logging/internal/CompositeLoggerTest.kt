/*
 * Builds a CompositeLogger from two trackers that record into lists, with a NoOpLogger between
 * them. It logs one Pico event and checks that each recording tracker received it exactly once,
 * wrapped as Event.StandardPicoEvent. Putting the NoOpLogger in the set shows it does not stop the
 * event reaching the tracker after it.
 */
package com.brivirel.flight.tracker.logging.internal

import com.brivirel.flight.tracker.logging.Event
import com.brivirel.flight.tracker.logging.EventTracker
import com.brivirel.flight.tracker.logging.ext.log
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.ext.activityCreated
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompositeLoggerTest {

    @Test
    fun picoEventReachesEveryTrackerWrapped() {
        val first = mutableListOf<Event>()
        val second = mutableListOf<Event>()
        val logger = CompositeLogger(setOf(EventTracker { first += it }, NoOpLogger(), EventTracker { second += it }))

        logger.log(PicoEvent.activityCreated())

        // The check holds only if PicoEvent.activityCreated() equals PicoEvent("activity_created")
        // and the wrapped events compare by value.
        val expected = listOf<Event>(Event.StandardPicoEvent(PicoEvent("activity_created")))
        assertEquals(expected, first)
        assertEquals(expected, second)
    }
}
