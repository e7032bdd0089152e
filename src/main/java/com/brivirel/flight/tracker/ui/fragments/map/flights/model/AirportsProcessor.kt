/*
 * Loads airports for the map and pushes every new list to the registered listeners. With an
 * exclusive ICAO it fetches that one airport, caches it in selectedAirport and publishes a list of
 * one or none. Otherwise it either clears the list or collects a repository stream for the given
 * bounds, publishing again on each emission. updateSelection marks pins against whatever list was
 * published last.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model

import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.AirportRepresentation
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.ExclusiveAirport
import com.google.android.gms.maps.model.LatLngBounds
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AirportsProcessor(
    private val dataManager: FlightRepository,
    private val exclusiveAirportIcao: String?
) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = context

    private val context = SupervisorJob() + Dispatchers.Default
    /**
     * Copy-on-write lets listeners be added or removed while setAirports is iterating, because
     * iteration runs over a snapshot.
     */
    private val listeners = CopyOnWriteArrayList<AirportsListener>()

    var airports: List<AirportRepresentation> = emptyList()
        private set

    var selectedAirport: ExclusiveAirport? = null
        private set

    interface AirportsListener {
        fun onAirportsUpdated(airports: List<AirportRepresentation>)
    }

    companion object

    private fun setAirports(list: List<Airport>) {
        airports = list.map { AirportRepresentation(it.icao, null, it) }
        listeners.forEach { it.onAirportsUpdated(airports) }
    }

    fun addListener(listener: AirportsListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: AirportsListener) {
        listeners.remove(listener)
    }

    suspend fun loadAirports(bounds: LatLngBounds, fetchInBounds: Boolean) {
        exclusiveAirportIcao?.let {
            // The exclusive airport is loaded once and then reused
            val exclusiveAirport = selectedAirport?.airport ?: run {
                // If no airport is found, selectedAirport stays null, so the next call tries the
                // lookup again.
                val exclusiveAirport = dataManager.loadAirportByIcao(it).await()
                exclusiveAirport?.let { airport ->
                    selectedAirport = ExclusiveAirport(airport)
                }
                exclusiveAirport
            }
            setAirports(listOfNotNull(exclusiveAirport))
        } ?: run {
            if (!fetchInBounds) {
                // When bounds fetching is off, an empty list is published so listeners clear the
                // airports they show.
                setAirports(emptyList())
                return
            }
            // collect suspends until the stream ends or the calling coroutine is cancelled, so
            // this call does not return while the stream stays active.
            dataManager.observeAirportsInArea(
                Coordinate(bounds.southwest.latitude, bounds.southwest.longitude),
                Coordinate(bounds.northeast.latitude, bounds.northeast.longitude),
                50
            ).collect {
                // A null emission is treated like an empty result.
                setAirports(it ?: emptyList())
            }
        }
    }

    fun updateSelection(selectedId: String?) {
        // Airports without a pin are skipped, and an id that matches nothing deselects every pin.
        airports.forEach { it.pin?.setSelected(it.id == selectedId) }
    }
}
