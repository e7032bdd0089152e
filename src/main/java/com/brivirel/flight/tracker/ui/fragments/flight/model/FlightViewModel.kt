/*
 * Holds the screen state for one flight and rebuilds it whenever pendingFlight gets a new id and
 * optional preloaded FlightData. The switchMap hands that request to buildFlightSources, which
 * resets one shared mediator, attaches the favorites, checklist, boarding pass, screen-data and
 * error sources, and starts refreshFlight. refreshFlight loads data on the IO dispatcher and posts
 * it back through screenDataLiveData or errorLiveData, which the mediator folds into a
 * FlightViewEvent. fetchJob lets only one load run at a time, and a regained internet connection
 * retries the pending flight. followFlight reads the latest event to add or remove the loaded
 * flight from favorites.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.ads.nativead.NativeAdConfigProvider
import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.campaign.rewarded.RewardedFollowCampaignResolver
import com.brivirel.flight.tracker.connectivity.ConnectedState
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.connectivity.NetworkState
import com.brivirel.flight.tracker.data.FlightPositionRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.FlightBoardingPass
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfo
import com.brivirel.flight.tracker.flights.data.FavoriteFlight
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.flights.FlightsManager.SyncResult
import com.brivirel.flight.tracker.platforms.AppConfiguration
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.AirportInfo
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FlightFullData
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FlightPlaneStatusInfo
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FlightViewEvent
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FavoriteOperationResult
import com.brivirel.flight.tracker.ui.view.checkin.createCheckInData
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import com.brivirel.weatherlive.core.repository.base.model.HourWeather
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.LinkedList

class FlightViewModel(
    private val dataManager: FlightRepository,
    private val flightPositionRepository: FlightPositionRepository,
    private val airportsManager: AirportRepository,
    private val flightsManager: FlightsManager,
    private val premiumPreferences: AppStatePreferences,
    private val connectivityProvider: ConnectivityMonitor,
    private val rewardedFollowCampaignResolver: RewardedFollowCampaignResolver,
    private val checkInEnabled: Boolean,
) : ScopedViewModel() {

    /**
     * Built on first read of nativeAd, so no provider is created until the screen asks for ads.
     */
    private val nativeAdLazy = lazy { createNativeAdProvider() }
    private fun createNativeAdProvider(): NativeAdConfigProvider =
        NativeAdConfigProvider(SessionTracker.getInstance(), premiumPreferences)
    /**
     * The provider itself is handed out as the LiveData.
     */
    val nativeAd: LiveData<*> get() = nativeAdLazy.value

    /**
     * The map body runs only while this LiveData is observed. Each emission that is connected with
     * internet re-requests the pending flight as a side effect, and refreshFlight ignores it while
     * a fetch is still running.
     */
    val connectivityLiveData: LiveData<NetworkState> =
        connectivityProvider.distinctState.asLiveData().map { state ->
            if (state is ConnectedState && state.hasInternet) {
                pendingFlight.value?.let { pr ->
                    refreshFlight(pr.first, pr.second)
                }
            }
            state
        }

    /**
     * Reads the monitor's current state synchronously, not the observed stream.
     */
    private val hasInternet
        get() = connectivityProvider.state.let { it is ConnectedState && it.hasInternet }

    /**
     * True if any one holds: internet right now, a premium user, or free follow allowed by app
     * configuration.
     */
    fun canFollowFlight() =
        hasInternet || premiumPreferences.premium ||
            AppConfiguration.getDefault().appPreferencesData.allowFollowForFree

    /**
     * Non-null while a load is in flight, which makes refreshFlight skip new requests. It is
     * cleared only when that same job completes.
     */
    private var fetchJob: Job? = null

    /**
     * Pair of flight id and optional already-known FlightData; setting it drives stateLiveData
     * through switchMap.
     */
    val pendingFlight = MutableLiveData<Pair<String, FlightData?>>()
    val premiumLiveData = premiumPreferences.premiumLiveData

    // Merges all sources of the current flight into a single screen state.
    private val sourcesLiveData = FlightMediatorLiveData()
    /**
     * Posted from the IO coroutine; null means no screen data yet for the current flight.
     */
    private val screenDataLiveData = MutableLiveData<FlightFullData?>()
    /**
     * Posted from the IO coroutine; applyError copies it into the event, and null clears it.
     */
    private val errorLiveData = MutableLiveData<Exception>()

    /**
     * Every request returns the same mediator instance, reset in place rather than replaced.
     */
    private val stateLiveData: LiveData<FlightViewEvent?> = pendingFlight.switchMap {
        buildFlightSources(it)
    }
    val state: LiveData<FlightViewEvent?>
        get() = stateLiveData

    /**
     * Must run on the main thread, because resetWithFlightId calls setValue and the reset clears
     * fields before the new sources are attached.
     */
    private fun buildFlightSources(flightRequest: Pair<String, FlightData?>): LiveData<FlightViewEvent?> {
        val (flightId, flightForCalc) = flightRequest
        with(sourcesLiveData) {
            // Another flight's posted data, error and running fetch are dropped, so none of them
            // reaches this flight's state; the same flight set again keeps them.
            if (value?.flightId != flightId) {
                screenDataLiveData.value = null
                errorLiveData.value = null
                fetchJob?.cancel()
                fetchJob = null
            }
            // Sources are detached before any are added again. MediatorLiveData throws if the same
            // LiveData is added with a different observer, and screenDataLiveData and
            // errorLiveData are re-added with new lambdas on every call.
            resetWithFlightId(flightId)

            // The emitted list is not used; the handler asks flightsManager whether this id is a
            // favorite.
            addSource(flightsManager.stateFlow.asLiveData()) {
                applyFollowState(flightId, this, it)
            }
            addSource(dataManager.observeChecklist(flightId).asLiveData()) {
                applyAlternativeFlights(this, it)
            }
            addSource(dataManager.observeBoardingPass(flightId).asLiveData()) {
                applyFlightInfo(this, it)
            }

            // On an active mediator, re-adding can deliver the current value at once, so data kept
            // for the same flight is reapplied after the reset.
            addSource(screenDataLiveData) {
                applyScreenData(this, it)
            }

            addSource(errorLiveData) {
                applyError(this, it)
            }
        }

        // Does nothing when a fetch for the same flight is still running, because that job was not
        // cancelled above.
        refreshFlight(flightId, flightForCalc)

        return sourcesLiveData
    }

    /**
     * Only updates following inside existing flight data. Before the first screen data arrives,
     * the flag is dropped, and the data built later sets it itself.
     */
    private fun applyFollowState(
        flightId: String,
        sources: FlightMediatorLiveData,
        flights: List<FavoriteFlight>,
    ) {
        val isFavorite = flightsManager.isFavorite(flightId)
        val state = sources.value?.run {
            this.copy(
                flightFullData = flightFullData?.copy(
                    following = isFavorite
                )
            )
        }
        sources.value = state
    }

    /**
     * Replaces travellerChecklist with the observed items, keeping the rest of the event.
     */
    private fun applyAlternativeFlights(
        sources: FlightMediatorLiveData,
        items: List<TravellerChecklistInfo>
    ) {
        val state = sources.value?.run {
            this.copy(
                flightFullData = flightFullData?.copy(
                    travellerChecklist = items
                )
            )
        }
        sources.value = state
    }

    /**
     * Sets or clears the boarding pass. Like the other apply methods, it does nothing while
     * flightFullData is null.
     */
    private fun applyFlightInfo(sources: FlightMediatorLiveData, boardingPass: FlightBoardingPass?) {
        val state = sources.value?.run {
            copy(flightFullData = flightFullData?.copy(boardingPass = boardingPass))
        }
        sources.value = state
    }

    /**
     * Replaces the whole flightFullData. Checklist, boarding pass and following in the posted data
     * win until their own sources emit again.
     */
    private fun applyScreenData(sources: FlightMediatorLiveData, fullData: FlightFullData?) {
        val state = sources.value?.run {
            this.copy(
                flightFullData = fullData
            )
        }
        sources.value = state
    }

    /**
     * Keeps any loaded data and only swaps the exception, so the screen can show data and an error
     * together.
     */
    private fun applyError(sources: FlightMediatorLiveData, e: Exception?) {
        val state = sources.value?.run {
            this.copy(
                exception = e
            )
        }
        sources.value = state
    }

    /**
     * A null id or a running fetch makes this a no-op. Preloaded data skips the repository lookup.
     */
    private fun refreshFlight(
        flightId: String?,
        data: FlightData?
    ) {
        if (flightId != null && fetchJob == null) {
            val job = launch(Dispatchers.IO) {
                try {
                    // When neither preloaded nor repository data exists, the job ends without
                    // posting data or an error, so the event keeps null data.
                    val flightData: FlightData = (data ?: flightPositionRepository.getFlight(flightId))
                        ?: return@launch
                    // The first post shows airline and airports early. Without check-in, that post
                    // is the final result.
                    var fullData = if (checkInEnabled) {
                        loadFlightScreenData(flightData)
                    } else {
                        loadBasicFlightData(flightData)
                    }
                    screenDataLiveData.postValue(fullData)
                    if (!checkInEnabled) return@launch
                    // Each step returns a copy with following re-read, so a favorite toggled
                    // during the load is not overwritten by a stale flag.
                    fullData = fullData.withAirportItems()
                    fullData = fullData.loadAlternativeFlights()
                    fullData = fullData.loadAirportWeather()
                    fullData = fullData.copy(flight = flightData)

                    Timber.tag("CANCEL_FLIGHT_JOB").d("send")
                    screenDataLiveData.postValue(fullData)
                    fullData.onFlightLoaded()
                } catch (ignore: CancellationException) {
                } catch (t: Exception) {
                    Timber.e(t)

                    Timber.tag("CANCEL_FLIGHT_JOB").d("cancel")
                    errorLiveData.postValue(t)
                    // Reads the main-thread state from the IO thread to pass whatever data is
                    // already shown.
                    val currentState = stateLiveData.value
                    currentState?.flightFullData?.onFlightLoaded()
                }
            }
            // If the job already finished, invokeOnCompletion runs at once and the identity check
            // still clears the field.
            fetchJob = job
            job.invokeOnCompletion {
                // An older, cancelled job completing late must not clear the reference to a newer
                // running job.
                if (fetchJob === job) fetchJob = null
            }
        }
    }

    /**
     * Awaits each call in turn: airline, then airline refresh, departure, arrival, checklist and
     * boarding pass. A missing origin or destination code gives AirportInfo(null).
     */
    private suspend fun loadFlightScreenData(flight: FlightData): FlightFullData {
        val airline = flight.flight.airlineIcao?.let {
            dataManager.loadAirlineAsync(it)?.await()
        }?.also {
            // Refreshing the airline is best effort; a failure keeps the airline already loaded.
            try {
                dataManager.fetchAirlineAsync(it.icao).await()
            } catch (ignored: Exception) {
            }
        }

        val departure = flight.flight.origin?.let {
            airportsManager.getAirportDetails(it)
        }?.await()
        val destination = flight.flight.destination?.let {
            airportsManager.getAirportDetails(it)
        }?.await()

        val checkInData = if (checkInEnabled) {
            flight.flight.createCheckInData(airline)
        } else {
            null
        }

        // Called before the checklist fetch that reads it.
        dataManager.createChecklist(flight.id)

        val flightItems = dataManager.fetchChecklistAsync(flight.id).await()
        val boardingPass = dataManager.fetchBoardingPassAsync(flight.id).await()

        return FlightFullData(
            flight = flight,
            aircraft = flight.flight.aircraft,
            airline = airline,
            flightPlaneStatusInfo = null,
            airportDeparture = AirportInfo(departure),
            airportDepartureWeatherData = null,
            airportArrival = AirportInfo(destination),
            airportArrivalWeatherData = null,
            checkInData = checkInData,
            travellerChecklist = flightItems,
            boardingPass = boardingPass,
            following = flightsManager.isFavorite(flight.id),
        )
    }

    /**
     * Runs only for SCHEDULED flights. For example, if three plane-status entries come back and
     * one is CANCELLED, the result is null. If all are fine but one lacks an origin, two entries
     * remain.
     */
    private suspend fun FlightFullData.loadAlternativeFlights(): FlightFullData {
        val alternativeFlights = if (checkInEnabled && flight.flight.status == FlightStatus.SCHEDULED) {
            val flightDatas = flightsManager.loadPlaneStatusAsync(this.flight.id).await()
            val isOKFlight = flightDatas.any {
                it.flight.status == FlightStatus.CANCELLED ||
                    it.flight.status == FlightStatus.UNKNOWN
            }
            if (!isOKFlight) {
                flightDatas.mapNotNull {
                    loadFlightWithAirports(it)
                }
            } else {
                null
            }
        } else {
            null
        }

        return copy(
            flightPlaneStatusInfo = alternativeFlights,
            following = flightsManager.isFavorite(flight.id)
        )
    }

    /**
     * Same airline and airport lookups as the full load, without airline refresh, check-in data,
     * checklist or boarding pass.
     */
    private suspend fun loadBasicFlightData(flight: FlightData): FlightFullData {
        val airline = flight.flight.airlineIcao?.let {
            dataManager.loadAirlineAsync(it)?.await()
        }

        val departure = flight.flight.origin?.let {
            airportsManager.getAirportDetails(it)
        }?.await()
        val destination = flight.flight.destination?.let {
            airportsManager.getAirportDetails(it)
        }?.await()

        return FlightFullData(
            flight = flight,
            aircraft = flight.flight.aircraft,
            airline = airline,
            flightPlaneStatusInfo = null,
            airportDeparture = AirportInfo(departure),
            airportDepartureWeatherData = null,
            airportArrival = AirportInfo(destination),
            airportArrivalWeatherData = null,
            checkInData = null,
            travellerChecklist = emptyList(),
            boardingPass = null,
            following = flightsManager.isFavorite(flight.id),
        )
    }

    /**
     * Rebuilds both AirportInfo wrappers from the airports already held, with no new lookups.
     */
    private suspend fun FlightFullData.withAirportItems(): FlightFullData {
        return copy(
            airportDeparture = AirportInfo(airportDeparture?.airport),
            airportArrival = AirportInfo(airportArrival?.airport),
            following = flightsManager.isFavorite(flight.id),
        )
    }

    /**
     * Departure weather is awaited before arrival weather. A missing ICAO code or a null result
     * leaves that side null.
     */
    private suspend fun FlightFullData.loadAirportWeather(): FlightFullData {
        val departureWeatherDeferred = if (checkInEnabled) {
            airportDeparture?.airport?.icao?.let {
                airportsManager.getAirportWeather(it)?.await()
            }
        } else {
            null
        }
        val destinationWeatherDeferred = if (checkInEnabled) {
            airportArrival?.airport?.icao?.let {
                airportsManager.getAirportWeather(it)?.await()
            }
        } else {
            null
        }
        return copy(
            airportDepartureWeatherData = departureWeatherDeferred?.firstDayFirstHourData(),
            airportArrivalWeatherData = destinationWeatherDeferred?.firstDayFirstHourData(),
            following = flightsManager.isFavorite(flight.id),
        )
    }

    /**
     * Empty day or hour lists yield null instead of throwing.
     */
    private fun LocationWeather.firstDayFirstHourData(): HourWeather? {
        return dayForecast?.firstOrNull()?.hourWeatherData?.firstOrNull()
    }

    private fun FlightFullData.onFlightLoaded() {
    }

    /**
     * Both airport codes are required, and both lookups must return an airport. Otherwise the
     * entry is dropped by mapNotNull in loadAlternativeFlights.
     */
    private suspend fun loadFlightWithAirports(flight: FlightData): FlightPlaneStatusInfo? {
        if (
            flight.flight.destination == null ||
            flight.flight.origin == null
        ) {
            return null
        }
        val destination = airportsManager.getAirportDetails(flight.flight.destination).await()
        val departure = airportsManager.getAirportDetails(flight.flight.origin).await()

        return if (destination != null && departure != null) {
            FlightPlaneStatusInfo(flight, departure, destination)
        } else {
            null
        }
    }

    /**
     * Toggles following. A favorite is removed; a resolved rewarded follow campaign asks for its
     * dialog; otherwise free follow skips the premium check.
     * Only NotPremium from addFavorite is reported. With no loaded data nothing happens and
     * Success is returned.
     */
    fun followFlight(source: String): FavoriteOperationResult {
        // Uses whatever event is current, so a call before screen data arrives falls through to
        // Success.
        val state = stateLiveData.value
        state?.flightFullData?.let {
            // The favorite check comes first, so unfollowing never triggers the campaign dialog or
            // a premium check.
            if (flightsManager.isFavorite(it.flight.id)) {
                flightsManager.removeFlightFromFavorites(
                    flightData = it.flight,
                    airline = it.airline,
                    source = source,
                )
                return FavoriteOperationResult.Success
            }

            if (rewardedFollowCampaignResolver.shouldResolve(it.flight)) {
                return FavoriteOperationResult.ShowFollowDialog
            }

            if (AppConfiguration.getDefault().appPreferencesData.allowFollowForFree) {
                flightsManager.forceAddToFavorites(
                    flightData = it.flight,
                    icao = it.airline?.iata,
                    source = source,
                )
                return FavoriteOperationResult.Success
            }

            // Any SyncResult other than NotPremium is reported as Success.
            val result = flightsManager.addFavorite(
                flight = it.flight,
                icao = it.airline?.iata,
                source = source,
            )
            return if (result == SyncResult.NotPremium) {
                FavoriteOperationResult.NotPremium
            } else {
                FavoriteOperationResult.Success
            }
        }

        return FavoriteOperationResult.Success
    }

    override fun onCleared() {
        super.onCleared()
        Timber.tag("CANCEL_FLIGHT_JOB").d("onCleared")
        // Stops the running load so its posts do not reach a cleared ViewModel.
        fetchJob?.cancel()
    }

    /**
     * Tracks every source it is given, because MediatorLiveData offers no way to list or remove
     * all of them at once.
     */
    private class FlightMediatorLiveData : MediatorLiveData<FlightViewEvent?>() {

        private val sources = LinkedList<LiveData<*>>()

        override fun <S> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
            super.addSource(source, onChanged)
            sources.add(source)
        }

        /**
         * Detaches all tracked sources and starts a fresh event with no data or error. setValue
         * requires the main thread.
         */
        fun resetWithFlightId(flightId: String) {
            sources.forEach { removeSource(it) }
            sources.clear()
            setValue(FlightViewEvent(flightId = flightId, flightFullData = null, exception = null))
        }
    }
}
