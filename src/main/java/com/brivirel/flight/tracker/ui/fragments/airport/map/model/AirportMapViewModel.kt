/*
 * ViewModel for an airport map screen that publishes view events and the active quick-search
 * category as LiveData. onLoadVenue emits a first-load event, and onVenueLoaded stores the Venue,
 * fetches its places into an AirportMapPlacesProcessor, then emits a prepared event for the
 * default zone. Zone changes and search requests emit a loading event, then the result of a
 * search. Order matters: onChangedZone does nothing until onVenueLoaded has stored a venue, and
 * searchPlaces also waits for the processor.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.map.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.location.PIUserLocationLiveData
import com.brivirel.flight.tracker.ui.fragments.airport.data.QuickSearchPlacesType
import com.brivirel.flight.tracker.ui.fragments.airport.data.QuickSearchRequest
import com.brivirel.flight.tracker.ui.fragments.airport.data.Type
import com.brivirel.flight.tracker.ui.fragments.airport.data.toKeyword
import com.brivirel.flight.tracker.ui.fragments.airport.data.toQuickSearchPlacesType
import com.brivirel.flight.tracker.ui.fragments.airport.map.model.data.AirportMapViewDataEvent
import com.brivirel.flight.tracker.ui.fragments.airport.map.model.data.AirportMapViewDataPreparedEvent
import com.brivirel.flight.tracker.ui.fragments.airport.map.model.data.AirportMapViewErrorEvent
import com.brivirel.flight.tracker.ui.fragments.airport.map.model.data.AirportMapViewEvent
import com.brivirel.flight.tracker.ui.fragments.airport.map.model.data.AirportMapViewFirstLoadEvent
import com.brivirel.flight.tracker.ui.fragments.airport.map.model.data.AirportMapViewPlacesLoadingEvent
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import com.brivirel.ktandroid.arch.mutableLiveData
import com.torreria.feeds.VenueEntity
import com.torreria.maps.Venue
import com.torreria.maps.Zone

import kotlinx.coroutines.launch

class AirportMapViewModel(
        private val dataManager: DataManagerAbs,
        val userLocationLiveData: PIUserLocationLiveData) : ScopedViewModel() {

    private val _airportMapViewEventLiveData = mutableLiveData<AirportMapViewEvent>()
    val airportMapViewEventLiveData: LiveData<AirportMapViewEvent>
        get() = _airportMapViewEventLiveData

    /**
     * Null means no quick-search type is active; searchQuickSearch sets it, and the toggle path
     * and the baggage and gate searches clear it.
     */
    private val _quickSearchPlacesTypeLiveData = mutableLiveData<QuickSearchPlacesType?>()
    val quickSearchPlacesTypeLiveData: LiveData<QuickSearchPlacesType?>
        get() = _quickSearchPlacesTypeLiveData

    /**
     * Assigned only when the places fetch in onVenueLoaded succeeds; if the fetch fails it stays
     * uninitialized.
     */
    private lateinit var placesProcessor: AirportMapPlacesProcessor
    /**
     * Stored before the places fetch starts, so onChangedZone can act while the processor is still
     * pending.
     */
    private var venue: Venue? = null

    /**
     * Stores no venue state; the venue is recorded only by onVenueLoaded.
     */
    fun onLoadVenue(venueEntity: VenueEntity) {
        _airportMapViewEventLiveData.value = AirportMapViewFirstLoadEvent(venueEntity)
    }

    fun onVenueLoaded(venue: Venue) {
        this.venue = venue
        launch {
            try {
                // Any exception from the fetch or the processor constructor leaves placesProcessor
                // unset and is sent out as an error event.
                placesProcessor = AirportMapPlacesProcessor(venue, dataManager.placesForVenueAsync(venue).await())
                _airportMapViewEventLiveData.value =
                        AirportMapViewDataPreparedEvent(venue, venue.getDefaultZone())
            } catch (ex: Exception) {
                _airportMapViewEventLiveData.value = AirportMapViewErrorEvent(ex)
            }
        }
    }

    fun onChangedZone(zone: Zone) {
        launch {
            val venue = venue ?: return@launch

            // Emitted before the search suspends, so observers see the loading state first.
            _airportMapViewEventLiveData.value = AirportMapViewPlacesLoadingEvent

            // An active quick-search type is re-run for the new zone. The toggle check is off so
            // it is not cleared, and forceZoneSelect is true.
            val quickSearchPlacesType = quickSearchPlacesTypeLiveData.value
            val result =
                    if (quickSearchPlacesType == null) {
                        AirportMapViewDataEvent(venue, zone)
                    } else {
                        searchQuickSearch(venue, true, zone, quickSearchPlacesType, false)
                    }
            _airportMapViewEventLiveData.value = result
        }
    }

    // Choosing the already active quick-search type again clears the selection when checkPreviousSearchType is set.
    private suspend fun searchQuickSearch(
            venue: Venue,
            forceZoneSelect: Boolean,
            zone: Zone,
            quickSearchPlacesType: QuickSearchPlacesType,
            checkPreviousSearchType: Boolean
    ): AirportMapViewEvent {
        // Example: with type A active, a request for A with the check on clears the selection and
        // returns plain zone data, while a request for B sets B and searches. onChangedZone passes
        // false, so A is searched again.
        if (checkPreviousSearchType && quickSearchPlacesTypeLiveData.value == quickSearchPlacesType) {
            _quickSearchPlacesTypeLiveData.value = null
            return AirportMapViewDataEvent(venue, zone)
        } else {
            // Published before the await, so observers see the new selection before the results
            // arrive.
            _quickSearchPlacesTypeLiveData.value = quickSearchPlacesType
            return placesProcessor.searchPlacesAsync(zone, forceZoneSelect,
                    quickSearchPlacesType.toKeyword()).await()
        }
    }

    private fun searchPlaces(zone: Zone, searchRequest: QuickSearchRequest) {
        launch {
            // Requests are dropped, with no loading event, until both the venue and the processor
            // exist.
            val venue = venue?.takeIf { ::placesProcessor.isInitialized } ?: return@launch
            _airportMapViewEventLiveData.value = AirportMapViewPlacesLoadingEvent
            val result = when (searchRequest.type) {
                Type.QuickSearch -> {
                    // A value that maps to no quick-search type yields plain zone data and leaves
                    // the selection unchanged.
                    val quickSearchPlacesType = searchRequest.value.toQuickSearchPlacesType()
                    if (quickSearchPlacesType == null) {
                        AirportMapViewDataEvent(venue, zone)
                    } else {
                        searchQuickSearch(venue, false, zone, quickSearchPlacesType, true)
                    }
                }
                Type.Baggage -> {
                    // Clearing the selection stops a later zone change from re-running an old
                    // quick search.
                    _quickSearchPlacesTypeLiveData.value = null
                    placesProcessor.searchBaggageAsync(zone, false).await()
                }
                Type.GateDeparture -> {
                    _quickSearchPlacesTypeLiveData.value = null
                    // The third argument is true for departures and false for arrivals; every
                    // search started here passes false as the second argument.
                    placesProcessor.searchGateAsync(zone, false, true).await()
                }
                Type.GateArrival -> {
                    _quickSearchPlacesTypeLiveData.value = null
                    placesProcessor.searchGateAsync(zone, false, false).await()
                }
            }
            _airportMapViewEventLiveData.value = result
        }
    }

    /**
     * Public entry point; it only delegates to searchPlaces.
     */
    fun onSearchPlaces(zone: Zone, searchRequest: QuickSearchRequest) = searchPlaces(zone, searchRequest)
}
