package com.brivirel.flight.tracker

import android.Manifest
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.WeatherOverlayType
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.WeatherOverlayPreferences
import com.brivirel.flight.tracker.ui.activities.subs.webui.WebPaywallActivity
import com.brivirel.flight.tracker.ui.dialog.rewarded.FollowRewardedOfferDialog
import com.brivirel.maps.layers.WeatherServerRule
import com.brivirel.maps.layers.provider.foreca.server.RAIN_OVERLAY_KEY
import com.brivirel.maps.layers.provider.foreca.server.SATELLITE_OVERLAY_KEY
import com.brivirel.stubs.maps.ShadowGroundOverlay
import com.google.android.gms.dynamic.ObjectWrapper
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.databinding.SearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.activities.main.MainActivity
import com.brivirel.flight.tracker.ui.fragments.allViews
import com.brivirel.flight.tracker.ui.fragments.flight.small.SmallFlightDetailsFragment
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.brivirel.flight.tracker.ui.fragments.payForPremium
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.AirportRepresentation
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentation
import com.brivirel.flight.tracker.ui.fragments.airport.small.SmallAirportDetailsFragment
import com.brivirel.flight.tracker.ui.view.behavior.LockableBottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hardsoftstudio.widget.AnchorSheetBehavior
import com.mopub.rewarded.dropRewardedLoadsOfEarlierTests
import com.brivirel.ads.AdConfigs
import com.brivirel.ads.AdConfigsTest
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.stubs.maps.ShadowGoogleMap
import com.brivirel.stubs.maps.StandInMapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import kotlin.math.abs
import kotlinx.coroutines.runBlocking

/**
 * From the launcher, the live map draws the flight server's flights and airports around the device; a tap on one opens its
 * sheet. Its weather layers are for premium users: they draw the weather stand-in's tiles, else the paywall opens.
 */
@RunWith(RobolectricTestRunner::class)
class MapStartTest {

    companion object {
        // Shortly after the morning London to Paris flight took off.
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule("06:30")

        /** The weather stand-in, named to the app by its setting as the start command names it. */
        @get:ClassRule
        @JvmStatic
        val weatherServer = WeatherServerRule()
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * A later start from the launcher, on a device with internet that stands at Heathrow, with location allowed
     * (else denied: the map opens on its default view of North America).
     */
    private fun startAtHeathrow(location: Boolean = true): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        GlobalContext.get().get<AppPreferences>().apply {
            isOnboardingShowed = true
            isNotificationPermissionShown = true
        }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        )
        if (location) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.4706; longitude = -0.4619 })
        return Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup().visible().get()
    }

    private val MainActivity.map get() = window.decorView.allViews().filterIsInstance<StandInMapView>().first()

    /** The map's first marker whose tag is a [T] that [where] picks, once it shows one. */
    private inline fun <reified T> MainActivity.awaitMarker(crossinline where: (T) -> Boolean = { true }): Marker {
        val marker = { Shadow.extract<ShadowGoogleMap>(map.map).markers.firstOrNull { (it.tag as? T)?.let(where) == true } }
        // The map asks for what is in view when its camera settles, and again on its refresh timer.
        idleMainUntil(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); marker() != null }
        return marker()!!
    }

    /** A finger on [marker]'s point. */
    private fun MainActivity.tap(marker: Marker) {
        val point = Shadow.extract<ShadowGoogleMap>(map.map).frame().toScreenLocation(marker.position)
        val time = SystemClock.uptimeMillis()
        map.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x.toFloat(), point.y.toFloat(), 0))
        map.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point.x.toFloat(), point.y.toFloat(), 0))
    }

    /** The text of [id] on the resumed sheet of type [T], once it shows one. */
    private inline fun <reified T : Fragment> MainActivity.sheetText(id: Int): String {
        val sheet = { supportFragmentManager.all().filterIsInstance<T>().firstOrNull { it.isResumed } }
        // The map waits for its camera to settle before it brings a flight into view.
        idleMainUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            sheet()?.view?.findViewById<TextView>(id)?.text?.isNotEmpty() == true
        }
        return sheet()!!.requireView().requireViewById<TextView>(id).text.toString()
    }

    /** The map's layers button opens the weather layers sheet, where the user picks the layer of [id]. */
    private fun MainActivity.openWeatherLayersAndPick(id: Int) {
        awaitMarker<FlightRepresentation>()
        requireViewById<View>(R.id.close_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        requireViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Whether the map draws weather tiles, each drawn pixel in the colour the weather stand-in gives the layer of [key]
     * (give or take the rounding of its translucency).
     */
    private fun MainActivity.drawsTilesOf(key: String): Boolean {
        val colour = weatherServer.server.data.getProperty("layers.$key.color").toInt(16)
        val pixels = Shadow.extract<ShadowGoogleMap>(map.map).groundOverlays.flatMap { overlay ->
            val tile = ObjectWrapper.unwrap<Bitmap>(Shadow.extract<ShadowGroundOverlay>(overlay).options.image.zza())
            IntArray(tile.width * tile.height).also { tile.getPixels(it, 0, tile.width, 0, 0, tile.width, tile.height) }.filter { Color.alpha(it) > 0 }
        }
        return pixels.isNotEmpty() && pixels.all { pixel -> listOf(16, 8, 0).all { abs((pixel shr it and 0xff) - (colour shr it and 0xff)) <= 3 } }
    }

    @Test
    fun unpaidPickingPrecipitationOpensThePaywallAndLeavesTheLayerOff() {
        val activity = startAtHeathrow()
        activity.openWeatherLayersAndPick(R.id.typePrecipitation)
        assertEquals(WebPaywallActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertEquals(WeatherOverlayType.Off, GlobalContext.get().get<WeatherOverlayPreferences>().weatherOverlayType)
        assertTrue(Shadow.extract<ShadowGoogleMap>(activity.map.map).groundOverlays.isEmpty())
    }

    @Test
    fun withPremiumPrecipitationThenCloudsDrawTheWeatherServersTiles() {
        payForPremium()
        val activity = startAtHeathrow()
        activity.openWeatherLayersAndPick(R.id.typePrecipitation)
        idleMainUntil(30_000) { activity.drawsTilesOf(RAIN_OVERLAY_KEY) }
        activity.requireViewById<View>(R.id.typeClouds).performClick()
        idleMainUntil(30_000) { activity.drawsTilesOf(SATELLITE_OVERLAY_KEY) }
    }

    @Test
    fun theMapShowsTheFlightsInTheAirAndATapOpensTheFlightsSheetWhoseFullDetailsBackCloses() {
        val activity = startAtHeathrow()
        val marker = activity.awaitMarker<FlightRepresentation>()
        assertEquals("BA304", (marker.tag as FlightRepresentation).flight.flight.iata)
        activity.tap(marker)
        assertEquals("BA304", activity.sheetText<SmallFlightDetailsFragment>(R.id.flightCode))

        // Dragged up to the flight's full details, the sheet steps down again on back.
        val sheet = LockableBottomSheetBehavior.from(activity.requireViewById<View>(R.id.bottomSheet))
        sheet.setState(BottomSheetBehavior.STATE_EXPANDED)
        idleMainUntil { sheet.isLocked }
        activity.onBackPressedDispatcher.onBackPressed()
        idleMainUntil { sheet.state == AnchorSheetBehavior.STATE_ANCHOR }
    }

    @Test
    fun zoomedInTheMapShowsTheAirportsAndATapOpensTheAirportsSheet() {
        // The airports the map shows come from the app's static data, synced from the flight server.
        runBlocking { GlobalContext.get().get<FlightRepository>().startSyncJob().join() }
        val activity = startAtHeathrow()
        // The app shows airports above zoom 8; the user zooms in on Heathrow.
        activity.awaitMarker<FlightRepresentation>()
        activity.map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(51.4706, -0.4619), 9f))
        val marker = activity.awaitMarker<AirportRepresentation>()
        val airport = (marker.tag as AirportRepresentation).airport
        activity.tap(marker)
        assertEquals(airport.airportCode, activity.sheetText<SmallAirportDetailsFragment>(R.id.airportCode))
    }

    @Test
    fun theSearchsLiveFlightButtonShowsTheFlightOnTheMapWithItsSheet() {
        // Location denied: the flight near London lies outside the map's default view.
        val activity = startAtHeathrow(location = false)
        idleMainUntil(30_000) { activity.window.decorView.allViews().any { it is StandInMapView } }
        activity.findViewById<android.view.View>(R.id.menu_flight)!!.performClick()
        val search = { FragmentSearchFlightBinding.bind(activity.supportFragmentManager.all().filterIsInstance<SearchFlightFragment>().first { it.isResumed }.requireView()) }
        idleMainUntil(30_000) { activity.supportFragmentManager.all().any { it is SearchFlightFragment && it.isResumed } }
        search().searchView.setQuery("BA304", false)
        idleMainUntil(30_000) { search().list.findViewHolderForAdapterPosition(1) != null }
        search().list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleMainUntil(30_000) { search().viewDatePicker.isShown }
        // "BA304 is flying now": the map, once ready and its camera settled, brings the flight into view and opens its sheet.
        SearchFlightBinding.bind(search().viewDatePicker.getChildAt(0)).includedBinding.button.performClick()
        assertEquals("BA304", activity.sheetText<SmallFlightDetailsFragment>(R.id.flightCode))
    }

    @Test
    fun unpaidFollowWatchesTheRewardedVideoAndMyFlightsListsTheFlights() {
        lateinit var activity: MainActivity
        // The ad modules start afresh for this Application, as in a new process: an AdConfigs an earlier test in the JVM
        // made, or one started under its untracked session, never starts the ad SDK, and no video loads.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        AdConfigsTest.resetAdConfigs()
        AdConfigs.init(RuntimeEnvironment.getApplication(), "", null, emptySet(), false, false)
        RxJavaPlugins.reset()
        dropRewardedLoadsOfEarlierTests()
        // BA304 near Heathrow, then on a later start LH401 nearing Europe, with the map zoomed out.
        for (code in listOf("BA304", "LH401")) {
            activity = startAtHeathrow()
            if (code == "LH401") activity.map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(52.0, -10.0), 4f))
            activity.tap(activity.awaitMarker<FlightRepresentation> { it.flight.flight.iata == code })
            assertEquals(code, activity.sheetText<SmallFlightDetailsFragment>(R.id.flightCode))
            val sheet = activity.supportFragmentManager.all().filterIsInstance<SmallFlightDetailsFragment>().first { it.isResumed }
            sheet.requireView().requireViewById<View>(R.id.saveButton).performClick()
            // The shipped Houston config offers the follow for a video, on a card wide enough for its words.
            val offer = { sheet.childFragmentManager.fragments.filterIsInstance<FollowRewardedOfferDialog>().firstOrNull() }
            idleMainUntil(30_000) { offer()?.isResumed == true }
            assertTrue(offer()!!.requireView().width > activity.window.decorView.width / 2)
            offer()!!.requireView().requireViewById<View>(R.id.rewardedPlayButton).performClick()
            // The ad stand-in plays its video in a plain dialog; the user closes it at the end.
            idleMainUntil(30_000) { ShadowDialog.getLatestDialog()?.let { it.javaClass == Dialog::class.java && it.isShowing } == true }
            ShadowDialog.getLatestDialog().dismiss()
            idleMainUntil(30_000) { offer() == null }
        }
        activity.findViewById<View>(R.id.menu_favorites)!!.performClick()
        idleMainUntil(30_000) {
            val texts = activity.window.decorView.allViews().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
            "BA304" in texts && "LH401" in texts
        }
        assertFalse(GlobalContext.get().get<AppStatePreferences>().premium)
    }
}
