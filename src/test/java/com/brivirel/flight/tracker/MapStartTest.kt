package com.brivirel.flight.tracker

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.activities.main.MainActivity
import com.brivirel.flight.tracker.ui.fragments.allViews
import com.brivirel.flight.tracker.ui.fragments.flight.small.SmallFlightDetailsFragment
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentation
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.stubs.maps.ShadowGoogleMap
import com.brivirel.stubs.maps.ShadowMarker
import com.brivirel.stubs.maps.StandInMapView
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** From the launcher, the live map draws the flight server's flights around the device; a tap on one opens its sheet. */
@RunWith(RobolectricTestRunner::class)
class MapStartTest {

    companion object {
        // Shortly after the morning London to Paris flight took off.
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule("06:30")
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun theMapShowsTheFlightsInTheAirAndATapOpensTheFlightsSheet() {
        val app = RuntimeEnvironment.getApplication()
        GlobalContext.get().get<AppPreferences>().apply {
            isOnboardingShowed = true
            isNotificationPermissionShown = true
        }
        // The device has internet and stands at Heathrow, with location allowed.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        )
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.4706; longitude = -0.4619 })
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup().visible().get()

        val flightMarker = {
            activity.window.decorView.allViews().filterIsInstance<StandInMapView>().firstOrNull()?.let { view ->
                Shadow.extract<ShadowGoogleMap>(view.map).markers.firstOrNull { it.tag is FlightRepresentation }?.let { view to it }
            }
        }
        // The map asks for the flights in view when its camera settles, and again on its refresh timer.
        idleMainUntil(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); flightMarker() != null }
        val (view, marker) = flightMarker()!!
        val flight = (marker.tag as FlightRepresentation).flight
        assertEquals("BA304", flight.flight.iata)

        // A finger on the flight's dot.
        val point = Shadow.extract<ShadowGoogleMap>(view.map).frame().toScreenLocation(Shadow.extract<ShadowMarker>(marker).position)
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x.toFloat(), point.y.toFloat(), 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point.x.toFloat(), point.y.toFloat(), 0))

        val sheet = { activity.supportFragmentManager.all().filterIsInstance<SmallFlightDetailsFragment>().firstOrNull { it.isResumed } }
        idleMainUntil(15_000) { sheet()?.view?.findViewById<TextView>(R.id.flightCode)?.text?.isNotEmpty() == true }
        assertEquals("BA304", sheet()!!.requireView().requireViewById<TextView>(R.id.flightCode).text.toString())
    }
}
