/*
 * Acts as an abstract data layer that pulls flights, airports, airlines, search results, flight
 * alerts and user accounts from PlanesServer. It caches airports, airlines, flights, checklists
 * and boarding passes in the Room PlanesDatabase, gets airport weather from WeatherDataRepository,
 * and loads venues and places through PIContext and VenueLoader. Callers get Deferred results from
 * async, fire-and-forget Jobs from launch, plain suspend functions, or Flows mapped from the DAOs;
 * the async and launch bodies run on Dispatchers.IO, except in placesForVenueAsync, which uses
 * Main. The shared mutable state is the server clock snapshot, which only updateDiff writes; most
 * server-facing methods fetch it through timestamp() while it is still null. Subclasses must
 * supply userHistoryAsync.
 */
package com.brivirel.flight.tracker.data

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.withTransaction
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.AirlineData
import com.brivirel.flight.tracker.data.model.AirlineDelayIndex
import com.brivirel.flight.tracker.data.model.AirlineDelayIndexByDays
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.AirportFavorite
import com.brivirel.flight.tracker.data.model.AirportFullData
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.FlightAlertData
import com.brivirel.flight.tracker.data.model.FlightBoardingPass
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.PushSettings
import com.brivirel.flight.tracker.data.model.SearchDates
import com.brivirel.flight.tracker.data.model.SearchDatesResult
import com.brivirel.flight.tracker.data.model.SearchQuery
import com.brivirel.flight.tracker.data.model.SearchResult
import com.brivirel.flight.tracker.data.model.Timestamp
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfoData
import com.brivirel.flight.tracker.data.model.UserData
import com.brivirel.flight.tracker.data.model.UserHistoryData
import com.brivirel.flight.tracker.flights.data.FavoriteFlight
import com.brivirel.flight.tracker.register.RegisterManager
import com.brivirel.flight.tracker.server.PlanesServer
import com.brivirel.flight.tracker.server.data.ServerAirlineResponse
import com.brivirel.flight.tracker.server.data.ServerAlertsRequest
import com.brivirel.flight.tracker.server.data.ServerFlightAlertData
import com.brivirel.flight.tracker.server.data.ServerFlightsRequest
import com.brivirel.flight.tracker.server.data.ServerPosition
import com.brivirel.flight.tracker.server.data.ServerPushSettingsRequest
import com.brivirel.flight.tracker.server.data.ServerUserEditRequest
import com.brivirel.flight.tracker.server.data.ServerUserLoginRequest
import com.brivirel.flight.tracker.server.data.ServerUserLogoutRequest
import com.brivirel.flight.tracker.server.data.ServerUserRegisterRequest
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.db.model.DbAirlineDelayIndexType
import com.brivirel.flight.tracker.storage.db.model.DbTravellerChecklistInfo
import com.brivirel.flight.tracker.storage.db.model.dbo.AirportLocationInfoDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.TravellerChecklistInfoDbo
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.PushPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.time.ServerTimeListener
import com.brivirel.flight.tracker.util.toAirline
import com.brivirel.flight.tracker.util.toAirlineData
import com.brivirel.flight.tracker.util.toAirlineInfo
import com.brivirel.flight.tracker.util.toAirport
import com.brivirel.flight.tracker.util.toAirportData
import com.brivirel.flight.tracker.util.toAirportFavorite
import com.brivirel.flight.tracker.util.toBordingPass
import com.brivirel.flight.tracker.util.toDbo
import com.brivirel.flight.tracker.util.toDelayIndex
import com.brivirel.flight.tracker.util.toFlightData
import com.brivirel.flight.tracker.util.toSearchDatesResult
import com.brivirel.flight.tracker.util.toSearchResult
import com.brivirel.flight.tracker.util.toServerAlertData
import com.brivirel.flight.tracker.util.toServerRequest
import com.brivirel.flight.tracker.util.toServerSearchRequest
import com.brivirel.flight.tracker.util.toServerSettings
import com.brivirel.flight.tracker.util.toSettings
import com.brivirel.flight.tracker.util.toTimestamp
import com.brivirel.flight.tracker.util.toTravellerInfoData
import com.brivirel.flight.tracker.util.toUserData
import com.brivirel.weatherlive.core.repository.DefaultWeatherDataCachePolicy
import com.brivirel.weatherlive.core.repository.OnlyCacheAqiDataCachePolicy
import com.brivirel.weatherlive.core.repository.WeatherDataRepository
import com.brivirel.weatherlive.core.repository.base.model.AppLocale
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import com.brivirel.weatherlive.core.repository.operation.AddLocationRepositoryOperationExecutor
import com.brivirel.weatherlive.core.repository.operation.CleanupExpiredDataRepositoryOperationExecutor
import com.brivirel.weatherlive.core.repository.operation.SearchLocationsByGeoPointRepositoryOperationExecutor
import com.brivirel.weatherlive.core.repository.operation.WeatherDataRepositoryOperationExecutor
import com.torreria.PIContext
import com.torreria.feeds.VenueEntity
import com.torreria.maps.Place
import com.torreria.maps.PlacesCallback
import com.torreria.maps.Venue
import com.torreria.maps.VenueLoader
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.ZonedDateTime
import timber.log.Timber

/**
 * Resumes [cont] with the places loaded by [VenueLoader].
 */
internal class PlacesForVenueCallback(private val cont: Continuation<Map<String, List<Place>>>) : PlacesCallback {

    /**
     * Passes the loader's failure into the suspended caller, so the awaiting Deferred fails with
     * this throwable; a continuation may be resumed only once, so exactly one of the two callbacks
     * must fire, and only once.
     */
    override fun onPlacesLoadFailed(throwable: Throwable) {
        cont.resumeWithException(throwable)
    }

    /**
     * Hands the loaded map, keyed by string, to the suspended caller unchanged.
     */
    override fun onPlacesLoaded(places: Map<String, List<Place>>) {
        cont.resume(places)
    }
}

/**
 * Coroutine based DataManager
 */
abstract class DataManagerAbs(
    private val context: Context,
    @Suppress("MemberVisibilityCanBePrivate") protected val server: PlanesServer,
    internal val database: PlanesDatabase,
    private val weatherDataRepository: WeatherDataRepository,
    @Suppress("MemberVisibilityCanBePrivate") protected val registerManager: RegisterManager,
    private val pushPreferences: PushPreferences,
    protected val userPreferences: UserPreferences,
    private val devToolsPreferences: DevToolsPreferences,
    private val piContext: PIContext
) : CoroutineScope, ServerTimeListener {

    private companion object {
        private const val TAG = "DataManager"
    }

    /**
     * With a SupervisorJob, a failing async or launch child cancels neither the scope nor its
     * siblings; async failures surface on await, and an exception left uncaught in a launch body
     * goes to the default uncaught-exception handling, so updateTimestamp and updateStaticData
     * catch their own errors.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO  // NOTE SupervisorJob!!!

    /**
     * Device clock in whole seconds, taken at the moment currentServerTimestamp was stored; the
     * two fields always change together in updateDiff.
     */
    private var _localSavedTime: Long? = null
    /**
     * Null means no server time has been received yet, and it is the signal every "sync once
     * before the first request" guard below checks.
     */
    private var currentServerTimestamp: Long? = null
    val lastUpdatedTimestamp: Long? get() = currentServerTimestamp
    val localSavedTime: Long? get() = _localSavedTime

    /**
     * Unlike the null guards, this always asks the server again, even when a timestamp is already
     * stored; any failure leaves the previous snapshot in place.
     */
    fun updateTimestamp() {
        launch {
            try {
                updateDiff(timestamp().timestamp)
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    /**
     * Integer division drops the milliseconds, e.g. 1_700_000_000_999 ms is stored as
     * 1_700_000_000.
     */
    private fun updateDiff(timestamp: Long) {
        _localSavedTime = System.currentTimeMillis() / 1000
        currentServerTimestamp = timestamp
    }

    /**
     * Lets an outside time source refresh the snapshot without a network call, overwriting
     * whatever a guard stored earlier.
     */
    override fun onServerTimeUpdated(timestamp: Long) {
        updateDiff(timestamp)
    }

    private suspend fun <T> doWithTimestamp(doIt: () -> T): T {
        if (currentServerTimestamp == null) {
            val newTimestamp = timestamp().timestamp
            updateDiff(newTimestamp)
            return doIt()
        } else {
            return doIt()
        }
    }

    /**
     * Used by fetchFavoriteDetails with batches of at most 15 ids; the result follows the server's
     * response, so ids it does not know simply produce no entry.
     */
    fun flightsByIdsAsync(ids: List<String>): Deferred<List<FlightData>> = async {
        // If this sync call throws, the Deferred fails and the flights request is never sent.
        if (currentServerTimestamp == null) {
            val newTimestamp = timestamp().timestamp
            updateDiff(newTimestamp)
        }

        val request = ServerFlightsRequest(ids)
        // Locale.toString yields the language and country joined by an underscore, e.g. en_US, and
        // is sent as the response language.
        val lang = Locale.getDefault().toString()
        val flightsResponse = server.flights(request, lang).data
        flightsResponse.map { it.toFlightData() }
    }

    /**
     * Loads the live flights inside the rectangle spanned by the two corners, capped by limit,
     * through the server's positions endpoint.
     */
    suspend fun flightsData(
        bottomLeftCoordinate: Coordinate,
        topRightCoordinate: Coordinate,
        limit: Int
    ): List<FlightData> {
        if (currentServerTimestamp == null) {
            val newTimestamp = timestamp().timestamp
            updateDiff(newTimestamp)
        }

        Timber.tag("REFRESH_RATE").d("execute fetch flights task to server")
        val lang = Locale.getDefault().toString()

        val positions: List<ServerPosition> = server.positions(
            bottomLeftCoordinate.latitude,
            bottomLeftCoordinate.longitude,
            topRightCoordinate.latitude,
            topRightCoordinate.longitude,
            limit,
            lang
        ).data

        // Entries without a position are dropped, so the returned list can be shorter than the
        // server's list.
        return positions
        .filter { it.position != null }
        .map {
                it.toFlightData()
            }
    }

    /**
     * Syncs the clock if needed and then starts a refresh of every DataType; the try/catch covers
     * only the sync and the starting of that job, because the overload below launches its work as
     * a separate coroutine in this manager's scope.
     */
    fun updateStaticData() = launch {
        try {
            if (currentServerTimestamp == null) {
                val newTimestamp = timestamp().timestamp
                updateDiff(newTimestamp)
            }
            updateStaticData(DataType.values().toSet())
        } catch (e: Exception) {
            // failures are ignored
        }
    }


    /**
     * Returns the Job so a caller can join or cancel the refresh of just the given data types.
     */
    fun updateStaticData(dataTypes: Set<DataType>): Job = launch {
        update(context, database, getServer(), dataTypes)
    }

    /**
     * Fire-and-forget: the caller gets no result or error; order is optional and is forwarded as
     * given, null included.
     */
    fun makeAirportFavorite(airportIcao: String, isFavorite: Boolean, order: Int? = null) {
        launch {
            setAirportFavorite(isFavorite, airportIcao, order)
        }
    }

    /**
     * Reads only the local database, without clock sync; a null DAO result stays null instead of
     * becoming an empty list.
     */
    suspend fun airports(
            bottomLeftCoordinate: Coordinate,
            topRightCoordinate: Coordinate,
            limit: Int
    ): List<Airport>? {
        val airportDao = database.airportDao
        return airportDao
                .findAirports(
                        bottomLeftCoordinate.latitude,
                        bottomLeftCoordinate.longitude,
                        topRightCoordinate.latitude,
                        topRightCoordinate.longitude,
                        limit
                )
                ?.map { it.toAirport() }
    }

    /**
     * Always a network call through getServer(); each clock-sync guard uses it, so its failure
     * fails the guarded operation.
     */
    suspend fun timestamp(): Timestamp {
        val timestamp = getServer().timestamp()
        return timestamp.toTimestamp()
    }

    /**
     * first() throws NoSuchElementException when the server returns no entry, which fails the
     * Deferred.
     */
    fun positionFlightByIdAsync(flightId: String): Deferred<FlightData> = async {
        // Sync with the server clock once before the first request
        if (currentServerTimestamp == null) {
            updateDiff(timestamp().timestamp)
        }

        val locale = Locale.getDefault().toString()
        getServer().position(flightId, locale).data.map { it.toFlightData() }.first()
    }

    /**
     * Cache only: returns null when the airline has no local row.
     */
    fun airlineAsync(icao: String): Deferred<Airline?> = async {
        database.airlineDao.findAirline(icao)?.toAirline()
    }

    /**
     * Fetches fresh airline data and writes it to the database before returning, so
     * loadCachedAirlineDataAsync can later rebuild it offline; if the write throws, the Deferred
     * fails even though the network call succeeded.
     */
    fun airlineDataAsync(icao: String): Deferred<AirlineData> = async {
        // Sync with the server clock once before the first request
        if (currentServerTimestamp == null) {
            updateDiff(timestamp().timestamp)
        }

        val locale = Locale.getDefault().toString()
        val airline = getServer().airline(icao, locale)
        saveAirlineDataToDb(icao, airline)
        airline.toAirlineData()
    }

    /********************* AIRLINE */

    // Builds airline data from the local database only
    fun loadCachedAirlineDataAsync(icao: String): Deferred<AirlineData?> = async {
        // Airline info is built only when both the info row and its fleet row exist, otherwise it
        // is null.
        val airlineDbo = database.airlineDao.findAirline(icao)
        val airlineInfo = database.airlineInfoDao.findAirlineInfo(icao)?.let {
            database.airlineFleetDao.findAirlineFleet(it.id)
                ?.let { fleetDbo -> it.toAirlineInfo(fleetDbo) }
        }

        val airlineDelayDepartureIndexDbo = database.airlineDelayIndexDao
            .findAirlineDelayIndex(icao, DbAirlineDelayIndexType.DEPARTURES.name)
        val airlineDelayArrivalIndexDbo = database.airlineDelayIndexDao
            .findAirlineDelayIndex(icao, DbAirlineDelayIndexType.ARRIVALS.name)
        // The delay index needs both rows, e.g. departures present but arrivals missing gives a
        // null index while the airline itself is still returned; departures come first in the
        // constructor.
        val delayIndex = if(airlineDelayArrivalIndexDbo != null && airlineDelayDepartureIndexDbo != null) {
            AirlineDelayIndex(AirlineDelayIndexByDays(airlineDelayDepartureIndexDbo.toDelayIndex()), AirlineDelayIndexByDays(airlineDelayArrivalIndexDbo.toDelayIndex()))
        } else null
        // Without the base airline row the result is null, whatever info or delay rows exist.
        if (airlineDbo != null) {
            AirlineData(airlineDbo.toAirline(), airlineInfo, delayIndex)
        } else {
            null
        }

    }

    /**
     * Runs the multi-table save in one Room transaction, so one response is stored completely or
     * not at all.
     */
    private suspend fun saveAirlineDataToDb(icao: String, airline: ServerAirlineResponse) {
        database.withTransaction {
            database.saveAirlineDataTransaction(airline, this, icao)
        }
    }


    /********************* AIRPORT */

    fun airportAsync(icao: String): Deferred<Airport?> = async {
        // Cache only, with no clock sync.
        database.airportDao.findAirport(icao)?.toAirport()
    }

    /**
     * Looks up all codes in one DAO query and converts each row found.
     */
    fun airportsAsync(icaos: List<String>): Deferred<List<Airport>> = async {
        database.airportDao.findAirports(icaos.toTypedArray()).map { it.toAirport() }
    }

    /**
     * Reads the cached row first so it can supply both the favorite flag and the fallback result.
     */
    fun airportDataAsync(icao: String): Deferred<AirportFullData?> = async {

        val oldAirportDbo = database.airportDao.findAirport(icao)

        try {
            // Sync the server time offset before the first request
            if (currentServerTimestamp == null) updateDiff(timestamp().timestamp)

            val airport = server.airport(icao, Locale.getDefault().toString())
            // Favorite status comes only from the local row; it is false when the airport is not
            // cached.
            val isFavorite = oldAirportDbo?.favoriteInfo?.isFavorite == true
            airport.toAirportData(isFavorite)

        } catch (error: Exception) {
            // Any failure of the sync or the airport request falls back to the cached row, and
            // gives null when the airport is not cached.
            oldAirportDbo?.toAirportData()
        }
    }

    /**
     * Returns null when the airport is not cached, when the geo search finds no location or when
     * registering that location reports an error; otherwise it returns the first weather entry for
     * the airport's mapped location.
     */
    fun airportWeatherDataAsync(icao: String): Deferred<LocationWeather?> = async {
        val airport = database.airportDao.findAirport(icao)?.airport ?: return@async null
        val dbo = database.airportLocationInfoDao.readByIcao(icao)
        val defaultLocale = Locale.getDefault()
        // Builds the weather locale from the device language and country, passing AppLocale.EN as
        // the fallback value.
        val appLocale = AppLocale.valueOfLanguageAndCountry(
            defaultLocale.language,
            defaultLocale.country,
            AppLocale.EN
        )
        // Unknown airport location: look it up by coordinates, register it and remember the mapping.
        val info = dbo ?: run {
            // Searches the weather repository for a location at the airport's latitude and
            // longitude.
            val locationInfo = weatherDataRepository.searchLocationsByGeoPointOperationExecutor.execute(
                SearchLocationsByGeoPointRepositoryOperationExecutor.OperationRequest(
                    LocationInfo.GeoPoint(airport.lat, airport.lon),
                    appLocale
                )
            ).result ?: return@async null
            // The location must be registered with the repository before its mapping is saved; on
            // an error nothing is stored, so the next call searches again.
            if (weatherDataRepository.addLocationOperationExecutor.execute(
                    AddLocationRepositoryOperationExecutor.OperationRequest(locationInfo)
                ).error != null
            ) {
                return@async null
            }
            // Stores the ICAO-to-location mapping, so later calls skip the search and go straight
            // to the weather request.
            AirportLocationInfoDbo(icao, locationInfo.id).also { locationInfoDbo -> database.airportLocationInfoDao.insert(locationInfoDbo) }
        }
        // Requests weather for the single mapped location, with weather data cached under the
        // 30-minute TTL and AQI data taken only from the cache.
        val weatherOperation =
            WeatherDataRepositoryOperationExecutor.OperationRequest(
                listOf(info.weatherLocationId),
                DefaultWeatherDataCachePolicy(getWeatherFeedDataTtl()),
                OnlyCacheAqiDataCachePolicy,
                appLocale
            )
        weatherDataRepository.weatherDataOperationExecutor.execute(weatherOperation).result?.firstOrNull()
    }

    /**
     * 30 minutes, which is 1_800_000 ms, the lifetime given to DefaultWeatherDataCachePolicy.
     */
    private fun getWeatherFeedDataTtl(): Long {
        return TimeUnit.MINUTES.toMillis(30)
    }

    /**
     * Syncs the clock once, then maps the server's arrival board for the airport.
     */
    fun airportArrivalsAsync(icao: String): Deferred<List<FlightData>> = async {
        if (currentServerTimestamp == null) {
            updateDiff(timestamp().timestamp)
        }
        server.airportArrivals(icao, Locale.getDefault().toString()).data.map {
            it.toFlightData()
        }
    }

    /**
     * Same flow as airportArrivalsAsync, for the departure board.
     */
    fun airportDeparturesAsync(icao: String): Deferred<List<FlightData>> = async {
        if (currentServerTimestamp == null) {
            updateDiff(timestamp().timestamp)
        }
        server.airportDepartures(icao, Locale.getDefault().toString()).data.map {
            it.toFlightData()
        }
    }

    /**
     * True only when the DAO finds a favorite row for this code.
     */
    fun isFavoriteAirportAsync(airportIcao: String): Deferred<Boolean> = async {
        database.airportDao.findFavoriteAirport(airportIcao) != null
    }


    /**
     * Converts each list the DAO Flow emits, so collectors see the favorite airports again after
     * each emission.
     */
    fun favoriteAirports(): Flow<List<AirportFavorite>> {
        return database.airportDao.findFavoriteAirports().map { airports ->
            airports.map { it.toAirportFavorite() }
        }
    }

    /**
     * Fire-and-forget cleanup in the weather repository; the two flags are passed as they are.
     */
    fun cleanupExpiredWeatherData(): Job = launch {
        weatherDataRepository.cleanupExpiredDataRepositoryOperationExecutor.execute(
            CleanupExpiredDataRepositoryOperationExecutor.OperationRequest(true, false)
        )
    }

    /**
     * The server search result is converted with access to the database, so building the
     * SearchResult can also read local data.
     */
    fun searchAsync(query: SearchQuery): Deferred<SearchResult> = async {
        // Sync the server time difference before the first request
        if (currentServerTimestamp == null) {
            val timestamp = timestamp()
            updateDiff(timestamp.timestamp)
        }
        val serverQuery = query.toServerSearchRequest()
        with(server.search(serverQuery, Locale.getDefault().toString())) {
            this.data.toSearchResult(database)
        }
    }

    /**
     * Syncs the clock if needed, then converts the request, calls the server and converts its
     * response.
     */
    fun searchDatesAsync(searchDates: SearchDates): Deferred<SearchDatesResult> = async {
        if (currentServerTimestamp == null) {
            val timestamp = timestamp()
            updateDiff(timestamp.timestamp)
        }
        server.searchDates(searchDates.toServerSearchRequest()).toSearchDatesResult()
    }

    /**
     * Needs a registration token; a null token fails the Deferred with IllegalStateException
     * before any alert is sent.
     */
    fun addFlightToFavoritesAsync(favoriteFlight: FavoriteFlight): Deferred<String> = async {
        if (currentServerTimestamp == null) {
            val timestamp = timestamp()
            updateDiff(timestamp.timestamp)
        }

        val token = registerManager.checkAndRegisterAsync().await()
            ?: throw IllegalStateException("Can't get user token info")

        // The request carries the token, the stored user email and the stored push token, next to
        // the flight.
        val serverAlert = server.addAlert(
            favoriteFlight.toServerRequest(
                token, userPreferences.userEmail, pushPreferences.pushToken
            )
        )
        // The server answers with an alert list; the new alert is the first one with a non-null id
        // whose flightId matches, e.g. alerts (1, X) and (2, Y) while adding Y returns "2".
        val myAlert = serverAlert.data.alerts.firstOrNull {
            it.id != null && it.flightId != null && it.flightId == favoriteFlight.flightId
        } ?: throw IllegalStateException("Server did not add flight to favorite")

        // throw NPE if all OK but id null
        myAlert.id!!
    }

    /**
     * Helper variable for calculating server timestamp
     */

    /**
     * Removes the flight alert with [flightAlertId] on the server
     */
    fun removeFlightFromFavoritesAsync(flightAlertId: String): Deferred<Unit> = async {
        // Syncs the clock if needed, then deletes the alert; the Deferred completes with Unit or
        // fails with the server error.
        if (currentServerTimestamp == null) {
            updateDiff(timestamp().timestamp)
        }
        server.removeAlert(flightAlertId)
        return@async
    }

    /**
     * Sends the whole given list of favorites with the user token, email and push token, then
     * enriches the alerts the server returns with flight details.
     */
    fun favoriteFlightsAsync(flights: List<FavoriteFlight>): Deferred<List<FlightAlertData>> = async {
        if (currentServerTimestamp == null) {
            updateDiff(timestamp().timestamp)
        }

        // A null registration token fails the Deferred before anything is sent.
        val userInfo = registerManager.checkAndRegisterAsync().await() ?: throw IllegalStateException("Can't get user token info")
        val email = userPreferences.getUserEmail()
        val serverAlertData = flights.map { it.toServerAlertData() }
        val alerts = ServerAlertsRequest(userInfo, email, pushPreferences.getPushToken(), false, serverAlertData)
        val serverAlerts = server.alerts(alerts).data.alerts
        return@async fetchFavoriteDetails(serverAlerts)
    }

    /**
     * Returns the first venue within radius of the coordinate that is an AIRPORT and has the given
     * storeId; no match or any exception gives null.
     */
    fun airportVenueByLatLngAsync(storeId: String, coordinate: Coordinate, radius: Int): Deferred<VenueEntity?> {
        return async {
            try {
                // Builds and runs the venues request inside this IO coroutine.
                val venues = piContext.getWebservice(context)
                        .venuesByLatLng
                        .requestLat(coordinate.latitude)
                        .requestLng(coordinate.longitude)
                        .radius(radius)
                        .build(context)
                        .execute()

                venues
                        .filter { it.type == VenueEntity.VenueType.AIRPORT && it.storeId == storeId }
                        .firstOrNull()
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Runs on Main, unlike the rest of this scope; the coroutine stays suspended until VenueLoader
     * calls one of the PlacesForVenueCallback methods.
     */
    fun placesForVenueAsync(venue: Venue): Deferred<Map<String, List<Place>>> {
        return async(Dispatchers.Main) {
            suspendCoroutine<Map<String, List<Place>>> {
                VenueLoader.loadPlaces(context, piContext, ProcessLifecycleOwner.get(), PlacesForVenueCallback(it), venue)
            }
        }
    }

    // -----------------------------------------------------------------
    // Plane status
    // -----------------------------------------------------------------

    @WorkerThread
    fun planeStatusAsync(flightId: String) = async {
        // Syncs the clock once, then returns every entry the server sends for this flight, not
        // only the first as positionFlightByIdAsync does.
        if (currentServerTimestamp == null) {
            updateDiff(timestamp().timestamp)
        }
        getServer().planeStatus(flightId).data.map { it.toFlightData() }
    }

    /**
     * Wraps the save in one Room transaction, so its writes land together or not at all.
     */
    suspend fun saveCachedFlightData(flightData: FlightData, userEmail: String) {
        database.withTransaction { saveCachedFlightDataTransaction(flightData, userEmail) }
    }

    /**
     * Cached flights are keyed by flight id and user email, so only this user's copy is removed.
     */
    suspend fun deleteCachedFlightDataById(flightId: String, userEmail: String){
        database.flightDao.deleteFlightByFlightId(flightId,userEmail)
    }

    @WorkerThread
    suspend fun deleteCachedFlightsForAllUsersExceptEmptyUser() {
        database.flightDao.deleteAllFlightsForAllUsersExceptExceptEmptyUser()
    }

    /**
     * Removes cached flights of every other user and keeps only those of userEmail.
     */
    @WorkerThread
    suspend fun deleteCachedFlightsForAllUsersExceptUser(userEmail: String) {
        database.flightDao.deleteAllFlightsForAllUsersExceptUser(userEmail)
    }

    /**
     * Returns only the flights cached for this user, converted to FlightData.
     */
    @WorkerThread
    suspend fun findCachedFlightsData(userEmail: String): List<FlightData> {
        return database.flightDao.findFlights(userEmail).map { it.toFlightData() }
    }

    @WorkerThread
    suspend fun findCachedFlightDataByFlightId(flightId: String, userEmail: String): FlightData? {
        // Null when this user has no cached copy of the flight.
        return database.flightDao.findFlightByFlightId(flightId, userEmail)?.toFlightData()
    }

    // -----------------------------------------------------------------
    // Nearby flights / airports
    // -----------------------------------------------------------------

    @WorkerThread
    fun nearbyFlightsAsync(coordinate: Coordinate, distance: Int) = async {
        // Unlike most server calls here, there is no clock sync before this request; the fixed 50
        // is forwarded as a request argument.
        getServer().nearbyFlights(
            coordinate.latitude,
            coordinate.longitude,
            distance,
            50,
            Locale.getDefault().toString()
        ).data.flights.map { it.toFlightData() }
    }

    @WorkerThread
    fun nearbyAirportsAsync(coordinate: Coordinate, distance: Int) = async {
        // Also skips the clock sync; the fixed true is forwarded as a request argument.
        getServer().nearbyAirports(
            coordinate.latitude,
            coordinate.longitude,
            distance,
            true,
            Locale.getDefault().toString()
        ).data.airports.map { it.toAirport() }
    }

    // -----------------------------------------------------------------
    // Traveller checklist info
    // -----------------------------------------------------------------

    fun findTravellerChecklistInfo(flightId: String): Flow<List<TravellerChecklistInfoData>> {
        // Flow form that maps each list the DAO emits; findTravellerChecklistInfoAsync below gives
        // a one-shot list.
        return database.travellerChecklistInfoDao
            .findInfoByFlightIdAsync(flightId)
            .map { info -> info.map(DbTravellerChecklistInfo::toTravellerInfoData) }
    }

    @WorkerThread
    fun findTravellerChecklistInfoAsync(
        flightId: String
    ) = async {
        // One-shot read of the checklist info rows for the flight, run in this scope.
        database.travellerChecklistInfoDao
            .findInfoByFlightId(flightId)
            .map(DbTravellerChecklistInfo::toTravellerInfoData)
    }

    fun registerUserAsync(userToken: String, email: String): Deferred<UserData> = async {
        // Registers the account and converts the response; no clock sync or stored token is
        // involved.
        getServer().registerUser(ServerUserRegisterRequest(userToken, email))
            .toUserData()
    }

    fun loginUserAsync(email: String, userToken: String): Deferred<UserData> = async {
        // Same pattern as registerUserAsync, for logging in an existing account.
        getServer().loginUser(ServerUserLoginRequest(email, userToken))
            .toUserData()
    }

    suspend fun logoutUser(email: String, userToken: String) {
        // coroutineContext here is this manager's member, so the call runs on Dispatchers.IO under
        // the manager's SupervisorJob rather than the caller's job.
        withContext(coroutineContext) { getServer().logoutUser(ServerUserLogoutRequest(email, userToken)) }
    }

    fun editUserAsync(email: String, nickname: String): Deferred<UserData> = async {
        // Sends the new nickname for the email and returns the converted user data.
        getServer().editUser(ServerUserEditRequest(email, nickname))
            .toUserData()
    }

    /**
     * Seeds the checklist for a flight only once, inside one transaction, so the emptiness check
     * and the inserts are atomic together; e.g. 3 non-deleted items and no rows give 3 inserts,
     * and a second call returns early.
     */
    suspend fun prepareTravellerChecklistInfo(flightId: String) {
        database.withTransaction<Unit> {
            val existedItems: List<DbTravellerChecklistInfo> = database.travellerChecklistInfoDao.findInfoByFlightId(flightId)
            if (existedItems.isNotEmpty()) {
                return@withTransaction
            }
            val items = database.travellerChecklistItemDao.findAllNotDeletedItems()
            if (items.isEmpty()) {
                return@withTransaction
            }
            // Each row links the flight to one item, with the current time and a null final field.
            items.forEach { item ->
                database.travellerChecklistInfoDao.insertInfo(
                        TravellerChecklistInfoDbo(
                                0,
                                flightId,
                                item.id,
                                ZonedDateTime.now(),
                                null
                        )
                )
            }
            val finalItems: List<DbTravellerChecklistInfo> = database.travellerChecklistInfoDao.findInfoByFlightId(flightId)
            finalItems.map { it.toTravellerInfoData() }
        }
    }

    suspend fun deleteTravellerCheckListInfo(data: TravellerChecklistInfoData) {
        // Deletes the flight's info row and only flags the item as deleted; findAllNotDeletedItems
        // then leaves it out when later flights are seeded.
        database.withTransaction<Unit> {
            database.travellerChecklistInfoDao.deleteInfo(data.toDbo())
            // The checklist item itself is kept and only flagged as deleted
            database.travellerChecklistItemDao.updateItem(data.item.toDbo().copy(isDeleted = true))
        }
    }

    /**
     * Fire-and-forget: writes the info row and then its item as two separate DAO calls.
     */
    fun updateTravellerChecklistInfo(data: TravellerChecklistInfoData) {
        launch {
            database.travellerChecklistInfoDao.updateInfo(data.toDbo())
            database.travellerChecklistItemDao.updateItem(data.item.toDbo())
        }
    }

    /**
     * Replaces the flight's checklist inside one transaction: the existing info row and its items
     * are deleted, then the new info, with its own id, and every item in data.items are inserted.
     */
    fun addTravellerChecklistInfo(data: TravellerChecklistInfoData) {
        launch {
            database.withTransaction {
                // A flight without existing info skips the delete step and goes straight to the
                // inserts.
                val outdated = database.travellerChecklistInfoDao.getInfoAsync(data.flightId)
                val collapsed =
                    outdated?.let { database.travellerChecklistItemDao.getItemsAsync(it.id) }
                outdated?.run {
                    database.travellerChecklistInfoDao.deleteInfo(outdated)
                    collapsed?.forEach {
                        database.travellerChecklistItemDao.deleteItem(it)
                    }
                }
                database.travellerChecklistInfoDao.insertInfoWithId(data.toDbo())
                data.items.forEach {
                    database.travellerChecklistItemDao.insertItem(it.toDbo())
                }
            }
        }
    }

    suspend fun addFlightBoardingPass(boardingPass: FlightBoardingPass) {
        // Converts the pass to its database form and inserts it.
        database.flightBoardingPassDao.insertFlightBoardingPass(boardingPass.toDbo())
    }

    suspend fun deleteFlightBoardingPass(boardingPass: FlightBoardingPass) {
        database.flightBoardingPassDao.deleteFlightBoardingPass(boardingPass.toDbo())
    }

    /**
     * Maps every pass the DAO Flow emits for the flight.
     */
    fun findFlightBoardingPass(flightId: String): Flow<FlightBoardingPass> {
        return database.flightBoardingPassDao
            .findFlightBoardingPassByFlightId(flightId)
            .map { it.toBordingPass() }
    }

    /**
     * One-shot lookup, null when the flight has no stored pass.
     */
    fun findFlightBoardingPassAsync(flightId: String): Deferred<FlightBoardingPass?> {
        return async {
            return@async database.flightBoardingPassDao
                .findFlightBoardingPassByFlightIdAsync(flightId)
                ?.toBordingPass()
        }
    }

    /**
     * Switches to the manager's IO context, fetches the registration token and sends the converted
     * settings; a null token throws IllegalStateException through error().
     */
    suspend fun updatePushSettings(settings: PushSettings) {
        withContext(coroutineContext) {
            val token = registerManager.checkAndRegisterAsync().await()
                ?: error("Can't get user token info")

            server.updatePushSettings(
                ServerPushSettingsRequest(
                    tokenInfo = token,
                    settings = settings.toServerSettings()
                )
            )
        }
    }

    /**
     * Fetches the server's push settings for the registration token; a null token fails the
     * Deferred.
     */
    fun pushSettingsAsync(): Deferred<PushSettings> {
        return async {
            val token = registerManager.checkAndRegisterAsync().await()
                ?: error("Can't get user token info")
            val settingsResponse = server.pushSettings(token)
            return@async settingsResponse.data.settings.toSettings()
        }
    }

    /**
     * Drops alerts missing an id or a flightId, fetches their flights in batches of 15 one after
     * another, e.g. 32 alerts make three requests of 15, 15 and 2 ids.
     */
    private suspend fun fetchFavoriteDetails(alerts: List<ServerFlightAlertData>): List<FlightAlertData> {
        // Flight details are requested in batches of this size
        val batchSize = 15
        val serverFlightAlerts = alerts.filter {
            it.id != null && it.flightId != null
        }
        val fetchedFlights = mutableListOf<FlightData>()
        serverFlightAlerts.chunked(batchSize).forEach { chunk ->
            fetchedFlights.addAll(flightsByIdsAsync(chunk.map { it.flightId!! }).await())
        }

        // Keeps only alerts whose flight came back, so an alert for a flight the server did not
        // return is dropped; alerts sharing a flightId all get the first matching flight.
        return serverFlightAlerts.filter { it.flightId in fetchedFlights.map { it.id } }.map { alert ->
            FlightAlertData(
                id = alert.id!!,
                hash = alert.hash,
                flight = fetchedFlights.first { it.id == alert.flightId }
            )
        }
    }

    /**
     * Subclasses supply the user's history; a null result is allowed.
     */
    abstract fun userHistoryAsync(): Deferred<UserHistoryData?>
}
