/*
 * Registers two loggers on BigFoot: one plain, and one of the RegisteryFlavor.AMPLITUDE flavor
 * with the app's registry filter attached. It then logs four events in a fixed order. The plain
 * logger must receive all four in that order. The flavored logger must receive only the custom
 * event and the session start.
 */
package com.brivirel.bigfoot

import com.brivirel.android.AppContext
import com.brivirel.android.logger.registery.RegisteryFlavor
import com.brivirel.bigfoot.logger.BigFootLogger
import com.brivirel.bigfoot.logger.registery.RegisteryAppEventLogger
import com.brivirel.bigfoot.model.events.AppEvent
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.SessionEvent
import com.brivirel.bigfoot.model.events.SessionFlow
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentShownEvent
import com.brivirel.flight.tracker.analytics.PlanesEventRegistryFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BigFootTest {

    @Test
    fun eventsReachEveryLoggerThroughItsFlavorFilter() {
        // AppContext is set before BigFoot is used for anything.
        AppContext.set(RuntimeEnvironment.getApplication())
        val all = mutableListOf<BigFootEvent>()
        val amplitude = mutableListOf<BigFootEvent>()
        // This logger reports no flavor, so it receives every event unfiltered.
        BigFoot.addLogger(object : BigFootLogger {
            override fun event(event: BigFootEvent) { all += event }
            override fun setProperty(key: String, value: String) = Unit
        })
        // provideRegisteryFlavor returns the same string that updateEventRegistery uses next. That
        // shared string is how the filter gets tied to this logger.
        BigFoot.addLogger(object : RegisteryAppEventLogger() {
            override fun provideRegisteryFlavor() = RegisteryFlavor.AMPLITUDE.value
            override fun event(event: BigFootEvent) { amplitude += event }
            override fun setProperty(key: String, value: String) = Unit
        })
        // The app's own filter for Amplitude: custom events and session starts only.
        BigFoot.updateEventRegistery(RegisteryFlavor.AMPLITUDE.value, PlanesEventRegistryFilter())

        // attach returns the event itself, so it chains. The attached pair comes back later as a
        // map from params().
        val custom = AppEvent("Add Weather Layer").attach("Type", "Clouds")
        val consentShown = GdprConsentShownEvent()
        val sessionStart = SessionEvent(SessionFlow.START)
        val sessionEnd = SessionEvent(SessionFlow.END)
        // List equality depends on order, so the events are logged in the order both assertions
        // expect.
        listOf(custom, consentShown, sessionStart, sessionEnd).forEach(BigFoot::logEvent)

        assertEquals(listOf(custom, consentShown, sessionStart, sessionEnd), all)
        // The consent-shown event and the session end are filtered out for this flavor.
        assertEquals(listOf(custom, sessionStart), amplitude)
        assertEquals(mapOf("Type" to "Clouds"), custom.params())
    }
}
