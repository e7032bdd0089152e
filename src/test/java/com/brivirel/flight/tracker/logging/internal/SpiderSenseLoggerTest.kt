/*
 * Starts a SpiderSenseStandInServer before each test and publishes its url in a system property.
 * The test logs one tracked error through the app's EventLogger and checks the JSON event the
 * server received. idleMainUntil pumps the main looper until an event arrives, for at most 30 s.
 */
package com.brivirel.flight.tracker.logging.internal

import com.brivirel.flight.tracker.error.entities.TrackedError
import com.brivirel.flight.tracker.logging.Event
import com.brivirel.flight.tracker.logging.EventLogger
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.dormevan.spidersense.stub.SpiderSenseStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpiderSenseLoggerTest {

    private val server = SpiderSenseStandInServer(0, null)

    @Before
    fun startServer() {
        server.start()
        // The property is set before the test resolves the logger from Koin.
        System.setProperty("spidersense.server.url", server.url())
    }

    @After
    fun stopServer() {
        // Clearing the property first keeps later tests from sending to a server that is about to
        // stop.
        System.clearProperty("spidersense.server.url")
        server.stop()
    }

    @Test
    fun errorLoggedByTheAppReachesTheDebugEventBackend() {
        val logger: EventLogger = GlobalContext.get().get()
        val error = TrackedError(
            TrackedError.Label("network"), TrackedError.Label("flights"), TrackedError.ErrorSeverity.WARNING,
            "no flights", IllegalStateException("timeout"),
        )

        logger.log(Event.ErrorOccurred(error))
        idleMainUntil(30_000) { server.events().isNotEmpty() }

        // single() fails if the server received no event or more than one.
        val event = server.events().single()
        // The categories are planes_live and error, followed by the error's second label. The
        // severity is lower-cased, the first label becomes error_domain, and the throwable is sent
        // as its toString.
        assertEquals(listOf("planes_live", "error", "flights"), event.getAsJsonArray("categories").map { it.asString })
        assertEquals("warning", event.get("severity").asString)
        assertEquals("no flights", event.get("description").asString)
        assertEquals("network", event.getAsJsonObject("info").get("error_domain").asString)
        assertEquals("java.lang.IllegalStateException: timeout", event.getAsJsonObject("info").get("error_throwable").asString)
    }
}
