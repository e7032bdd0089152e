/*
 * Runs the nearby tab through ScreenHost against a flight server set to a morning time. The
 * permission is granted, or the permission dialog is answered, on the Robolectric application and
 * activity. The page and list helpers look up the first page fragment, tagged "f0", and its child
 * pages, and return null until they exist, so they can be polled inside idleUntil. One test places
 * the device at Frankfurt and opens the nearest airport. The two others answer the system dialog
 * yes or no and check which container the page shows.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.databinding.AirportViewBinding
import com.brivirel.flight.tracker.databinding.FragmentNearbyPageBinding
import com.brivirel.flight.tracker.databinding.FragmentTabNearbyBinding
import com.brivirel.flight.tracker.databinding.TrackerListBinding
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.ScreenHost.Companion.leftTheScreen
import com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.AirportsPageFragment
import com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.page.NearbyFlightsPageFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * With location allowed, the nearby screen's first tab lists the airports and flights around the
 * device (at Frankfurt) from the flight server, and a tapped airport opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class NearbyTabFragmentTest {

    companion object {
        // Before the day's departures from Frankfurt, so they wait at the airport.
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule("06:00")
    }

    /**
     * Binds the first page's view, or returns null while that page or its view is not created yet.
     */
    private fun ScreenHost<*>.page(): FragmentNearbyPageBinding? =
        fragment.childFragmentManager.findFragmentByTag("f0")?.view?.let { FragmentNearbyPageBinding.bind(it) }

    /**
     * Finds, among the first page's child fragments, the one of the given class and returns its
     * RecyclerView, or null if it is missing.
     */
    private fun ScreenHost<*>.list(pageClass: Class<*>): RecyclerView? =
        fragment.childFragmentManager.findFragmentByTag("f0")?.childFragmentManager?.fragments
            ?.firstOrNull { pageClass.isInstance(it) }?.view?.let { TrackerListBinding.bind(it).recyclerView }

    @Test
    fun listsAirportsAndFlightsAroundTheDeviceAndOpensAnAirport() {
        // A full sync job runs first, so the nearby lists have airports and flights to show.
        runBlocking { GlobalContext.get().get<FlightRepository>().startSyncJob().join() }
        // Granted before launch, so the screen skips the permission request and shows its pages.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The device stands at Frankfurt airport.
        val locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        // The shadow hands this GPS fix to the location manager, so the screen sees the device at
        // these coordinates.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 50.0379; longitude = 8.5622 })

        val host = ScreenHost.launch(
            NearbyTabFragment::class.java,
            actions = listOf(R.id.navigateNearbyToAirportDetails, R.id.navigateNearbyToFlightDetails)
        )
        // A list not created yet counts as empty, and the wait ends only when both pages have
        // rows.
        host.idleUntil {
            (host.list(AirportsPageFragment::class.java)?.adapter?.itemCount ?: 0) > 0 &&
                (host.list(NearbyFlightsPageFragment::class.java)?.adapter?.itemCount ?: 0) > 0
        }
        assertEquals(View.GONE, host.page()!!.noPermissionsContainer.visibility)
        // The tabs name their radii, in kilometres unless the settings say otherwise.
        val tabs = FragmentTabNearbyBinding.bind(host.fragment.requireView()).tabLayout
        // Three tabs, with the radii labelled in kilometres.
        assertEquals(listOf("50 km", "100 km", "300 km"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val airports = host.list(AirportsPageFragment::class.java)!!
        host.idleUntil { airports.findViewHolderForAdapterPosition(0) != null }
        // The nearest airport is Frankfurt itself; its card reports the tap.
        val card = AirportViewBinding.bind(airports.findViewHolderForAdapterPosition(0)!!.itemView).airport
        // The click goes to the card's first child, which is the view that reports the tap.
        card.getChildAt(0).performClick()
        host.idle()

        assertTrue(host.leftTheScreen())
        // The airport's ICAO code travels as the "airportIcao" argument of the new back-stack
        // entry.
        assertEquals("EDDF", host.controller.currentBackStackEntry!!.arguments!!.getString("airportIcao"))
    }

    @Test
    fun locationAllowedInTheSystemDialogShowsThePages() {
        // No permission is granted beforehand, so the screen asks for it and Robolectric records
        // the request.
        val host = ScreenHost.launch(NearbyTabFragment::class.java)
        host.idleUntil { host.page() != null }
        // The system's permission dialog answers yes.
        val request = shadowOf(host.activity).lastRequestedPermission
        // Granted before the result is delivered, so a later permission check agrees with the
        // answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The activity's deprecated result callback is called directly to pass the answer to the
        // fragment that asked.
        @Suppress("DEPRECATION")
        host.activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        host.idle()

        assertEquals(View.VISIBLE, host.page()!!.tabPageContainer.visibility)
        assertEquals(View.GONE, host.page()!!.noPermissionsContainer.visibility)
    }

    @Test
    fun withoutLocationPermissionTheSettingsLinkShows() {
        val host = ScreenHost.launch(NearbyTabFragment::class.java)
        host.idleUntil { host.page() != null }
        // The system's permission dialog answers no.
        val request = shadowOf(host.activity).lastRequestedPermission
        // Nothing is granted here, so the denied answer and the permission check agree.
        @Suppress("DEPRECATION")
        host.activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        host.idle()

        val page = host.page()!!
        assertEquals(View.VISIBLE, page.noPermissionsContainer.visibility)
        assertEquals(View.GONE, page.tabPageContainer.visibility)
        // The action button must open this app's details settings, read from the last intent
        // Robolectric recorded.
        page.actionButton.performClick()
        assertEquals(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action
        )
    }
}
