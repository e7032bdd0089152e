/*
 * Runs one SessionStorage through two sessions. It checks that the per-app and per-version session
 * numbers climb by one, and that stopping a session marks its events as reported. The calls go in
 * this order: startSession, saveEvent, stopSession, submitSessionStopping, startSession.
 */
package com.brivirel.am4.core.local.session

import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.event.CustomEvent
import com.brivirel.android.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionStorageTest {

    @Before
    fun setUp() {
        // SessionStorage takes no context, so the application has to be in AppContext before it is
        // built.
        AppContext.set(RuntimeEnvironment.getApplication())
    }

    @Test
    // Room refuses the main thread; the app's session engine runs this on its IO scope too.
    fun sessionsAreCountedInAppAndVersionAndTheirEventsReportedOnStop() = runBlocking(Dispatchers.IO) {
        val storage = SessionStorage()

        storage.startSession()
        val first = storage.currentSession!!
        // Both numbers start at 1 because this test's database holds no earlier session.
        assertEquals(1, first.numberInApp)
        assertEquals(1, first.numberInVersion)
        storage.saveEvent(CustomEvent("map_opened"))
        assertEquals(1, storage.notReportedEventsInSession.size)

        storage.stopSession()
        assertNotNull(storage.currentSession!!.endDate)
        // The second session's state below depends on this call coming after stopSession.
        storage.submitSessionStopping()

        storage.startSession()
        val second = storage.currentSession!!
        assertEquals(2, second.numberInApp)
        assertEquals(2, second.numberInVersion)
        // The first session's event is reported and kept; the new session starts with none.
        assertTrue(storage.notReportedEventsInSession.isEmpty())
        assertEquals(1, storage.eventsByType(AmEventType.CUSTOM).size)
        assertTrue(storage.eventsByTypeInSession(AmEventType.CUSTOM).isEmpty())
        // Only the new session is left unreported; the first one was reported on stop.
        assertEquals(listOf(second.id), storage.notReportedSessions.map { it.session.id })
    }
}
