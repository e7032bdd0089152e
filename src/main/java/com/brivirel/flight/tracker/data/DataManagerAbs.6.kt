package com.brivirel.flight.tracker.data

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.FlightAlertData
import com.brivirel.flight.tracker.flights.data.FavoriteFlight
import com.brivirel.flight.tracker.server.PlanesServer
import com.brivirel.flight.tracker.server.data.ServerAlertsRequest
import com.brivirel.flight.tracker.storage.pref.PushPreferences
import com.brivirel.flight.tracker.time.ServerTimeListener
import com.brivirel.flight.tracker.util.toServerAlertData
import com.torreria.PIContext
import com.torreria.feeds.VenueEntity
import com.torreria.maps.Place
import com.torreria.maps.PlacesCallback
import com.torreria.maps.Venue
import com.torreria.maps.VenueLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Resumes [cont] with the places loaded by [VenueLoader].
 */
internal class PlacesForVenueCallback(private val cont: Continuation<Map<String, List<Place>>>) : PlacesCallback {

    /**
     * Each continuation may be resumed only once, so the loader must call exactly one of these
     * callbacks, once; a second resume throws IllegalStateException.
     */
    override fun onPlacesLoadFailed(throwable: Throwable) {
        cont.resumeWithException(throwable)
    }

    override fun onPlacesLoaded(places: Map<String, List<Place>>) {
        cont.resume(places)
    }
}

/**
 * Coroutine based DataManager
 */
abstract class DataManagerAbs(private val context: Context,
                              protected val server: PlanesServer,
                              private val pushPreferences: PushPreferences,
                              private val piContext: PIContext) : CoroutineScope, ServerTimeListener {

    /**
     * Helper variable for calculating server timestamp
     */
    private var currentServerTimestamp: Long? = null

    /**
     * Removes the flight alert with [flightAlertId] on the server
     */
    fun removeFlightFromFavoritesAsync(flightAlertId: String): Deferred<Unit> = async {
        if (currentServerTimestamp == null) {
            updateDiff(timestamp().timestamp)
        }
        server.removeAlert(flightAlertId)
        // Explicit Unit result.
        return@async
    }

    fun favoriteFlightsAsync(flights: List<FavoriteFlight>): Deferred<List<FlightAlertData>> = async {
        // Server time is requested only while no timestamp is held, before any alert request.
        if (currentServerTimestamp == null) {
            updateDiff(timestamp().timestamp)
        }

        // Without user info the Deferred completes with IllegalStateException and no alerts are
        // sent.
        val userInfo = registerManager.checkAndRegisterAsync().await() ?: throw IllegalStateException("Can't get user token info")
        val email = userPreferences.getUserEmail()
        val serverAlertData = flights.map { it.toServerAlertData() }
        val alerts = ServerAlertsRequest(userInfo, email, pushPreferences.getPushToken(), false, serverAlertData)
        val serverAlerts = server.alerts(alerts).data.alerts
        return@async fetchFavoriteDetails(serverAlerts)
    }

    fun airportVenueByLatLngAsync(storeId: String, coordinate: Coordinate, radius: Int): Deferred<VenueEntity?> {
        return async {
            try {
                val venues = piContext.getWebservice(context)
                        .venuesByLatLng
                        .requestLat(coordinate.latitude)
                        .requestLng(coordinate.longitude)
                        .radius(radius)
                        .build(context)
                        .execute()

                // Only a venue of type AIRPORT with the requested storeId counts; if several
                // match, the first is used.
                venues
                        .filter { it.type == VenueEntity.VenueType.AIRPORT && it.storeId == storeId }
                        .firstOrNull()
            } catch (e: Exception) {
                null
            }
        }
    }

    fun placesForVenueAsync(venue: Venue): Deferred<Map<String, List<Place>>> {
        // Runs on Dispatchers.Main, so the loader is called from the main thread.
        return async(Dispatchers.Main) {
            // The coroutine stays suspended until the callback resumes it, and a load failure is
            // rethrown from await.
            suspendCoroutine<Map<String, List<Place>>> {
                VenueLoader.loadPlaces(context, piContext, ProcessLifecycleOwner.get(), PlacesForVenueCallback(it), venue)
            }
        }
    }
}
