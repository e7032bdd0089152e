/*
 * Checks the analytics the app's start wires up by registering a BigFoot logger that stores every
 * property and every event name. One test follows an airport through the Koin-provided
 * AirportRepository and waits for the follow-count properties. The other launches MainActivity
 * from the launch intent, taps the settings menu item and waits for that screen's event.
 */
package com.brivirel.flight.tracker.analytics

import android.view.View
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.logger.BigFootLogger
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.activities.main.MainActivity
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What the app's start sets going for its own analytics: the follow counts as user properties, an event per screen opened. */
@RunWith(RobolectricTestRunner::class)
class StartAnalyticsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    /**
     * Both collections can be written from any thread while the test polls them.
     */
    private val properties = ConcurrentHashMap<String, String>()
    private val events = CopyOnWriteArrayList<String>()

    @Before
    fun listen() {
        BigFoot.addLogger(object : BigFootLogger {
            override fun event(event: BigFootEvent) { events += event.name }
            override fun setProperty(key: String, value: String) { properties[key] = value }
        })
    }

    @Test
    fun followingAnAirportUpdatesTheFollowCounts() {
        val koin = GlobalContext.get()
        // The airport sync is joined before anything is followed, so it has finished first.
        runBlocking { koin.get<FlightRepository>().syncDataTypes(setOf(UpdateType.AIRPORT)).join() }

        // The repository the app's screens follow airports through.
        koin.get<AirportRepository>().updateAirport("EGLL", "LHR", isEnabled = true)
        idleMainUntil(30_000) { properties["Airports Following"] == "1" }
        // This is checked after the airport count arrives; no flight was followed, so the flight
        // count must read "0".
        assertEquals("0", properties["Total Flights Followed"])
    }

    @Test
    fun openingTheSettingsTabLogsItsScreenEvent() {
        val app = RuntimeEnvironment.getApplication()
        // Marks onboarding and the notification prompt as done, so the launch lands on the explore
        // tab that the next wait expects.
        GlobalContext.get().get<AppPreferences>().apply {
            isOnboardingShowed = true
            isNotificationPermissionShown = true
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().visible().get()
        idleMainUntil(30_000) { activity.navController.currentDestination?.id == R.id.exploreFragment }

        activity.findViewById<View>(R.id.menu_settings)!!.performClick()
        // Only the event's presence is checked, so other events logged before or after it do not
        // matter.
        idleMainUntil(30_000) { "View Settings" in events }
    }
}
