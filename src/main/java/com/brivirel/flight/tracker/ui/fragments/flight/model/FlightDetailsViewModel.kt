/*
 * Backs a flight details screen in one of two modes, preview or full info, chosen at construction.
 * It builds a FlightFullData snapshot and publishes it as FlightViewEvent values through a single
 * MediatorLiveData. updateDetails runs one coroutine that loads local data and publishes it first;
 * in full mode it then adds venues, plane status, weather and a positioned flight, and publishes
 * again. Favourite changes, the traveller checklist and the boarding pass streams patch the last
 * published event, and a return of internet reruns the load. The mutable flightData field is
 * shared by these paths, and toggleFollow acts on the last published snapshot.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map

import com.brivirel.android.analytics.DevAnalyticsManager
import com.brivirel.android.analytics.DevTrace
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.ads.nativead.EnableNativeAdsLiveData
import com.brivirel.flight.tracker.airports.AirportsManager
import com.brivirel.flight.tracker.analytics.AppEventLogger
import com.brivirel.flight.tracker.analytics.event.ViewFlightEvent
import com.brivirel.flight.tracker.campaign.rewarded.RewardedFollowCampaignResolver
import com.brivirel.flight.tracker.connectivity.ConnectedState
import com.brivirel.flight.tracker.connectivity.ConnectivityLiveData
import com.brivirel.flight.tracker.connectivity.ConnectivityProvider
import com.brivirel.flight.tracker.connectivity.NetworkState
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.data.model.date
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.AirportInfo
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FavoriteOperationResult
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FlightFullData
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FlightPlaneStatusInfo
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FlightViewEvent
import com.brivirel.flight.tracker.ui.view.checkin.getCheckIn
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import com.brivirel.flight.tracker.util.date.daysBetweenNow
import com.brivirel.ktandroid.arch.distinct

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class FlightDetailsViewModel(
    private val dataManager: DataManagerAbs,
    private val airportsManager: AirportsManager,
    private val flightsManager: FlightsManager,
    private val rewardedFollowCampaignResolver: RewardedFollowCampaignResolver,
    private val appEventLogger: AppEventLogger,
    private val premiumPreferences: PremiumPreferences,
    connectivityProvider: ConnectivityProvider,
    houstonConfigHolder: HoustonConfigHolder,
    private val isFullInfoScreen: Boolean,
    flight: FlightData?
) : ScopedViewModel() {

    /**
     * Holds the most recent flight for this screen: the constructor value, then each argument to
     * updateDetails, then the positioned flight from a full load. The reconnect handler and the
     * favourites handler read it.
     */
    private var flightData: FlightData? = flight
    /**
     * Holds the running load, or null when none is running. updateDetails uses it to allow only
     * one load at a time, and the completion handler clears it.
     */
    private var flightDetailsJob: Job? = null

    /**
     * This is created on first access only, so the SessionTracker singleton and the config are not
     * touched until the ads state is observed.
     */
    val enabledNativeAdsLiveData: LiveData<Boolean> by lazy {
        EnableNativeAdsLiveData(
            SessionTracker.getInstance(),
            houstonConfigHolder,
            premiumPreferences
        )
    }

    /**
     * distinct drops a state equal to the previous one, so a repeated connected state does not
     * start another load. Because this is a LiveData map, the reload side effect runs only while
     * something observes this value.
     */
    val connectivityLiveData: LiveData<NetworkState> =
        ConnectivityLiveData(connectivityProvider)
            .distinct()
            .map {
                // A reload needs both a connected state and internet access; connected without
                // internet passes the state through and does nothing else.
                if (it is ConnectedState && it.hasInternet) {
                    // If a load is still running, this only replaces flightData and does not start
                    // a second one.
                    flightData?.let(::updateDetails)
                }
                it
            }

    private val _flightFullDataLiveData = MediatorLiveData<FlightViewEvent>()

    init {
        // On every emission of the favourites flow, the following flag is computed again from
        // flightData's id. With no flightData, the flag is false.
        _flightFullDataLiveData.addSource(flightsManager.favoriteFlightsFlow.asLiveData()) {
            val following = flightData?.id?.let { flightsManager.isFavorite(it) } == true
            // This only patches an event that already exists. Before the first sendFlightFullData
            // the value is null and stays null.
            _flightFullDataLiveData.value = _flightFullDataLiveData.value
                ?.let { it.copy(flightFullData = _flightFullDataLiveData.value?.flightFullData?.copy(following = following)) }
                ?: _flightFullDataLiveData.value
        }
        // These two sources are registered only when a flight was passed to the constructor, and
        // they are keyed to that flight's id for the whole life of the ViewModel.
        flight?.let { flightData ->
            _flightFullDataLiveData.addSource(
                dataManager.findTravellerChecklistInfo(flightData.id)
                    .asLiveData()
            ) {
                // The incoming checklist list replaces travellerChecklistInfo in the current
                // snapshot. If nothing has been published yet, the value stays null.
                _flightFullDataLiveData.value = _flightFullDataLiveData.value
                    ?.let { flightViewEvent ->
                        flightViewEvent.copy(
                            flightFullData = flightViewEvent.flightFullData
                                ?.copy(travellerChecklistInfo = it)
                        )
                    }
            }
        }
        flight?.let { flightData ->
            _flightFullDataLiveData.addSource(
                dataManager.findFlightBoardingPass(flightData.id)
                    .asLiveData()
            ) {
                _flightFullDataLiveData.value = _flightFullDataLiveData.value
                    ?.let { flightViewEvent ->
                        flightViewEvent.copy(
                            flightFullData = flightViewEvent.flightFullData
                                ?.copy(boardingPass = it)
                        )
                    }
            }
        }
        // Starts the first load straight away. A null flight leaves the screen empty until the
        // connectivity path or another caller supplies one.
        flight?.let(::updateDetails)
    }

    private fun sendFlightFullData(flightData: FlightFullData) {
        // Each publish replaces the whole event and clears any earlier error. A successful reload
        // therefore hides a previous failure.
        _flightFullDataLiveData.value = FlightViewEvent(
            flightFullData = flightData,
            error = null
        )
    }

    val premiumLiveData = premiumPreferences.premiumLiveData

    val flightFullDataLiveData: LiveData<FlightViewEvent>
        get() = _flightFullDataLiveData

    override fun onCleared() {
        super.onCleared()
        Timber.tag("CANCEL_FLIGHT_JOB").d("onCleared")
        // Cancels the load so it does not keep publishing after the screen is gone; the
        // coroutine's CancellationException catch ends it quietly.
        flightDetailsJob?.cancel()
    }

    /**
     * In full mode, observers see two events on success: the local snapshot, then the snapshot
     * with venues, plane status, weather and the positioned flight.
     */
    private fun updateDetails(flight: FlightData) {
        flightData = flight
        // While a job is running, later calls only update flightData. They do not cancel or queue
        // anything, so the running load keeps the flight it started with.
        if (flightDetailsJob == null) {
            flightDetailsJob = launch {
                // The trace is started only for the preview card, and it measures until the local
                // snapshot has been published.
                val loadFlightPreviewTrace: DevTrace? = if (isFullInfoScreen) {
                    null
                } else {
                    DevAnalyticsManager.startTrace("load_flight_preview_card")
                }
                try {
                    val localFlightFullData = if (isFullInfoScreen) {
                        loadAllLocalData(flight)
                    } else {
                        loadPreviewLocalData(flight)
                    }
                    sendFlightFullData(localFlightFullData)
                    loadFlightPreviewTrace?.logTrace()

                    if (!isFullInfoScreen) {
                        // The preview mode ends here, so it never fetches venues, plane status,
                        // weather or positions.
                        return@launch
                    }

                    // These steps run in order because each one takes the snapshot from the step
                    // before. A failure in any of them skips the final publish and goes to the
                    // error branch.
                    val flightFullDataWithVenues = loadVenuesData(localFlightFullData)
                    val flightFullDataWithStatus = loadPlaneStatusData(flightFullDataWithVenues)

                    val flightFullDataWithWeather = loadWeatherData(flightFullDataWithStatus)

                    // The positioned flight also becomes flightData, so later reconnects and
                    // favourite checks use it.
                    val positionedFlight = flightsManager.positionFlightByIdAsync(flight.id).await()!!
                    flightData = positionedFlight

                    val flightFullDataWithRemoteData = flightFullDataWithWeather.copy(
                        flight = positionedFlight
                    )
                    Timber.tag("CANCEL_FLIGHT_JOB").d("send")

                    sendFlightFullData(flightFullDataWithRemoteData)
                    logViewFlight(flightFullDataWithRemoteData)
                } catch (e: CancellationException) {
                    // A cancellation, such as the one from onCleared, publishes no error and logs
                    // no view event.
                    return@launch
                } catch (e: Exception) {
                    Timber.e(e)
                    Timber.tag("CANCEL_FLIGHT_JOB").d("cancel")
                    // Attaches the error while keeping the last published snapshot. For example,
                    // if weather loading fails, the local snapshot from the first publish remains
                    // visible together with the error.
                    _flightFullDataLiveData.value =
                        _flightFullDataLiveData.value?.copy(flightFullData = _flightFullDataLiveData.value?.flightFullData, error = e)
                    // The view is logged with whatever data was published before the failure. If
                    // nothing was published, neither the event nor the trace is logged.
                    _flightFullDataLiveData.value?.flightFullData?.let { flightFullData ->
                        logViewFlight(flightFullData)
                        loadFlightPreviewTrace?.logTrace()
                    }
                }
            }.also {
                // Clearing the field on any completion, whether success, failure or cancellation,
                // lets the next updateDetails call start a new load.
                it.invokeOnCompletion {
                    flightDetailsJob = null
                }
            }
        }
    }

    private fun logViewFlight(flightData: FlightFullData) {
        // Only the full-info screen logs view events, so preview loads never report.
        if (isFullInfoScreen) {
            appEventLogger.logViewFlightEvent(
                ViewFlightEvent(
                    following = flightData.following,
                    status = flightData.flight.flight.status,
                    flightIcao = flightData.flight.flight.iata,
                    airlineIcao = flightData.airline?.iata,
                    aircraftIcao = flightData.aircraft?.type,
                    daysBeforeDeparture = date(flightData.flight.flight, true).daysBetweenNow(),
                    isLoadedMap = flightData.airportDeparture?.venueEntity != null ||
                            flightData.airportArrival?.venueEntity != null,
                    isLoadedGraphGs = flightData.flightPlaneStatusInfo?.isNotEmpty() == true &&
                            flightData.airportDeparture?.airport != null
                )
            )
        }
    }

    /**
     * Performs up to three sequential lookups: airline, origin airport and destination airport. A
     * missing code skips its lookup and leaves that field null.
     */
    private suspend fun loadPreviewLocalData(flight: FlightData): FlightFullData {
        val airline = flight.flight.airlineIcao?.let { dataManager.airlineAsync(it).await() }

        return FlightFullData(
            flight = flight,
            aircraft = flight.flight.aircraft,
            airline = airline,
            flightPlaneStatusInfo = null,
            airportDeparture = AirportInfo(
                airport = flight.flight.origin?.let { airportsManager.airportAsync(it).await() },
                venueEntity = null
            ),
            departureWeather = null,
            airportArrival = AirportInfo(
                airport = flight.flight.destination?.let { airportsManager.airportAsync(it).await() },
                venueEntity = null
            ),
            arrivalWeather = null,
            checkIn = null,
            travellerChecklistInfo = emptyList(),
            boardingPass = null,
            following = flightsManager.isFavorite(flight.id)
        )
    }

    /**
     * Loads the same base data as the preview, and adds check-in, traveller checklist and boarding
     * pass.
     */
    private suspend fun loadAllLocalData(flight: FlightData): FlightFullData {
        val airline = flight.flight.airlineIcao?.let { dataManager.airlineAsync(it).await() }
        // Prefetch airline data; failures are ignored
        if (airline != null) {
            try {
                dataManager.airlineDataAsync(airline.icao).await()
            } catch (_: Exception) {
            }
        }

        val departureAirport = flight.flight.origin?.let { airportsManager.airportAsync(it).await() }
        val arrivalAirport = flight.flight.destination?.let { airportsManager.airportAsync(it).await() }

        val checkIn = if (isFullInfoScreen) {
            getCheckIn(flight.flight, airline)
        } else {
            null
        }

        // This is awaited to completion before the checklist is read below, so the read sees what
        // it prepared.
        dataManager.prepareTravellerChecklistInfo(flight.id)

        return FlightFullData(
            flight = flight,
            aircraft = flight.flight.aircraft,
            airline = airline,
            flightPlaneStatusInfo = null,
            airportDeparture = AirportInfo(
                airport = departureAirport,
                venueEntity = null
            ),
            departureWeather = null,
            airportArrival = AirportInfo(
                airport = arrivalAirport,
                venueEntity = null
            ),
            arrivalWeather = null,
            checkIn = checkIn,
            travellerChecklistInfo = dataManager.findTravellerChecklistInfoAsync(flight.id).await(),
            boardingPass = dataManager.findFlightBoardingPassAsync(flight.id).await(),
            following = flightsManager.isFavorite(flight.id)
        )
    }

    /**
     * Venues are looked up by iata code, falling back to icao, together with the airport's
     * coordinate. An airport that was not found gets a null venue.
     */
    private suspend fun loadVenuesData(flightData: FlightFullData): FlightFullData {
        val arrivalVenueEntity =
            flightData.airportArrival?.airport?.let {
                airportsManager.airportVenueByLatLngAsync(
                    it.iata ?: it.icao,
                    it.coordinate
                ).await()
            }
        val departureVenueEntity =
            flightData.airportDeparture?.airport?.let {
                airportsManager.airportVenueByLatLngAsync(
                    it.iata ?: it.icao,
                    it.coordinate
                ).await()
            }

        // following is re-read here because the user may have changed it while the earlier awaits
        // were running.
        return flightData.copy(
            airportDeparture = AirportInfo(
                airport = flightData.airportDeparture?.airport,
                venueEntity = departureVenueEntity
            ),
            airportArrival = AirportInfo(
                airport = flightData.airportArrival?.airport,
                venueEntity = arrivalVenueEntity
            ),
            following = flightsManager.isFavorite(flightData.flight.id)
        )
    }

    private suspend fun loadPlaneStatusData(
        flightData: FlightFullData
    ): FlightFullData {
        // Plane status is fetched only for SCHEDULED flights in full mode; every other status
        // gives a null list.
        val status = if (isFullInfoScreen &&
            flightData.flight.flight.status == FlightStatus.SCHEDULED
        ) {
            val flightPlaneStatusData = flightsManager
                .planeStatusAsync(flightData.flight.id)
                .await()
            // If any entry is CANCELLED or UNKNOWN, the whole list is dropped. For example, three
            // entries with one CANCELLED give null, not two items.
            val needStop = flightPlaneStatusData.firstOrNull {
                it.flight.status == FlightStatus.CANCELLED || it.flight.status == FlightStatus.UNKNOWN
            } != null
            if (!needStop) {
                // Entries whose airports cannot be resolved are removed. For example, three
                // entries where one lacks an origin give a list of two.
                flightPlaneStatusData.mapNotNull { it.toFlightPlaneStatusInfo() }
            } else {
                null
            }
        } else {
            null
        }

        return flightData.copy(flightPlaneStatusInfo = status, following = flightsManager.isFavorite(flightData.flight.id))
    }

    /**
     * Returns null when either airport code is missing, or when either airport lookup finds
     * nothing.
     */
    private suspend fun FlightData.toFlightPlaneStatusInfo(): FlightPlaneStatusInfo? {
        val destination = flight.destination
        val origin = flight.origin
        if (destination == null || origin == null) {
            return null
        }
        // Both airports are requested before the result is checked
        val destinationAirport = airportsManager.airportAsync(destination).await()
        val originAirport = airportsManager.airportAsync(origin).await()
        return if (destinationAirport != null && originAirport != null) {
            FlightPlaneStatusInfo(flight = this, departureInfo = originAirport, arrivalInfo = destinationAirport)
        } else {
            null
        }
    }

    private suspend fun loadWeatherData(
        flightData: FlightFullData
    ): FlightFullData {
        // Takes the first hour of the first forecast day. A missing icao code, an empty forecast
        // or an empty hour list gives null weather for that airport.
        val departureAirportWeatherData = if (isFullInfoScreen) {
            flightData.airportDeparture?.airport?.icao?.let {
                airportsManager.airportWeatherDataAsync(it)
            }?.await()?.dayForecast?.firstOrNull()?.hourWeatherData?.firstOrNull()
        } else {
            null
        }

        val arrivalAirportWeatherData = if (isFullInfoScreen) {
            flightData.airportArrival?.airport?.icao?.let {
                airportsManager.airportWeatherDataAsync(it)
            }?.await()?.dayForecast?.firstOrNull()?.hourWeatherData?.firstOrNull()
        } else {
            null
        }

        return flightData.copy(
            following = flightsManager.isFavorite(flightData.flight.id),
            departureWeather = departureAirportWeatherData,
            arrivalWeather = arrivalAirportWeatherData
        )
    }

    /**
     * With no published snapshot, this does nothing and still reports Success. Otherwise the
     * current favourite state is checked live, not taken from the snapshot's following flag.
     */
    fun toggleFollow(source: String): FavoriteOperationResult {
        val flightFullData = _flightFullDataLiveData.value?.flightFullData
        return if (flightFullData != null) {
            // Removal is checked first, so unfollowing never goes through the campaign check.
            if (flightsManager.isFavorite(flightFullData.flight.id)) {
                flightsManager.removeFromFavorites(flightFullData.flight, flightFullData.airline, source)
                FavoriteOperationResult.Success
            } else if (rewardedFollowCampaignResolver.shouldResolve(flightFullData.flight)) {
                FavoriteOperationResult.ShowFollowDialog
            } else {
                val status = flightsManager.addToFavorites(
                    flightFullData.flight,
                    flightFullData.airline?.iata,
                    source,
                )
                // Only the NotPremium status is mapped to its own result; every other status from
                // addToFavorites counts as Success.
                if (status == FlightsManager.AddFavoriteOperationStatus.NotPremium) {
                    FavoriteOperationResult.NotPremium
                } else {
                    FavoriteOperationResult.Success
                }
            }
        } else {
            FavoriteOperationResult.Success
        }
    }
}
