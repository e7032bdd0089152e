/*
 * Acts as the data layer for flight tracking, joining a remote tracker API, a local Room database
 * and a weather repository behind suspend functions, Deferreds and Flows. Most network methods
 * follow one pattern: fetch the server timestamp while lastSyncTime is still null, call the API,
 * map the server models to domain models, and on failure try once more before wrapping the last
 * error in NetworkOperationException, reporting it to Crashlytics and throwing it. Local reads and
 * writes go straight to DAOs, and changes that touch several tables run inside Room transactions.
 * Several observers turn DAO flows into domain types. The server time in lastSyncTime and
 * fetchTimeSeconds is state shared by all callers; it is set by updateLastSyncTime, by
 * onTimeUpdate and by fetches that assign lastSyncTime directly, and a direct assignment leaves
 * fetchTimeSeconds unchanged.
 */
package com.brivirel.flight.tracker.data

import android.content.Context
import androidx.room.withTransaction
import com.brivirel.flight.tracker.data.model.AirlineData
import com.brivirel.flight.tracker.data.model.AirlineDelayIndex
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.AirportFavorite
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.DelayStats
import com.brivirel.flight.tracker.data.model.FlightAlertData
import com.brivirel.flight.tracker.data.model.Timestamp
import com.brivirel.flight.tracker.data.model.FlightBoardingPass
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.PushSettings
import com.brivirel.flight.tracker.data.model.SearchDates
import com.brivirel.flight.tracker.data.model.SearchDatesResult
import com.brivirel.flight.tracker.data.model.SearchParam
import com.brivirel.flight.tracker.data.model.SearchResult
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfo
import com.brivirel.flight.tracker.data.model.UserHistoryData
import com.brivirel.flight.tracker.flights.data.FavoriteFlight
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.server.ServerTrackerExtendedApi
import com.brivirel.flight.tracker.server.data.ServerAirlineResponse
import com.brivirel.flight.tracker.server.data.ServerAlertsRequest
import com.brivirel.flight.tracker.server.data.ServerFlightAlertData
import com.brivirel.flight.tracker.server.data.ServerFlightsRequest
import com.brivirel.flight.tracker.server.data.ServerPositions
import com.brivirel.flight.tracker.server.data.ServerPushSettingsRequest
import com.brivirel.flight.tracker.server.data.ServerUserEditRequest
import com.brivirel.flight.tracker.server.data.ServerUserLoginRequest
import com.brivirel.flight.tracker.server.data.ServerUserLogoutRequest
import com.brivirel.flight.tracker.server.data.ServerUserRegisterRequest
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.db.model.AirportWithFavoriteInfo
import com.brivirel.flight.tracker.storage.db.model.DbTravellerChecklistInfo
import com.brivirel.flight.tracker.storage.db.model.dbo.AirportLocationInfoDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.TagDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightBoardingPassDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.TravellerChecklistInfoDbo
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.time.TimeListener
import com.brivirel.flight.tracker.util.NetworkOperationException
import com.brivirel.flight.tracker.util.toSearchResult
import com.brivirel.flight.tracker.util.toAirlineData
import com.brivirel.flight.tracker.util.toAirlineDbo
import com.brivirel.flight.tracker.util.toAirline
import com.brivirel.flight.tracker.util.toAirlineInfoFromDbo
import com.brivirel.flight.tracker.util.toAirport
import com.brivirel.flight.tracker.util.toAirportFullData
import com.brivirel.flight.tracker.util.toAirportWithCount
import com.brivirel.flight.tracker.util.toTravellerChecklistItemDbo
import com.brivirel.flight.tracker.util.toDelayIndexData
import com.brivirel.flight.tracker.util.toFlightBoardingPassDbo
import com.brivirel.flight.tracker.util.toTravellerChecklistInfoDbo
import com.brivirel.flight.tracker.util.toTravellerChecklistInfoDboWithItem
import com.brivirel.flight.tracker.util.toFlightBoardingPass
import com.brivirel.flight.tracker.util.toFlightData
import com.brivirel.flight.tracker.util.toFlightPosition
import com.brivirel.flight.tracker.util.toTravellerChecklistInfo
import com.brivirel.flight.tracker.util.toSearchDates
import com.brivirel.flight.tracker.util.toServerAlertsRequest
import com.brivirel.flight.tracker.util.toServerFlightAlertData
import com.brivirel.flight.tracker.util.toServerPushSettings
import com.brivirel.flight.tracker.util.toServerSearchDatesRequest
import com.brivirel.flight.tracker.util.toServerSearchRequest
import com.brivirel.flight.tracker.util.toTimestamp
import com.brivirel.flight.tracker.util.toUserInfo
import com.brivirel.weatherlive.core.repository.DefaultFetchStrategy
import com.brivirel.weatherlive.core.repository.RefreshInterval
import com.brivirel.weatherlive.core.repository.WeatherRepository
import com.brivirel.weatherlive.core.repository.base.model.Language
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.operation.CacheCleanupOperation
import com.brivirel.weatherlive.core.repository.operation.LocationByGeoPointOperation.GeoPointFetchRequest
import com.brivirel.weatherlive.core.repository.operation.SaveLocationOperation
import com.brivirel.weatherlive.core.repository.operation.WeatherFetchOperation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.ZonedDateTime

/**
 * Subclasses supply fetchFlightsInArea and fetchUserHistoryAsync, and everything else is
 * implemented here. The class is its own CoroutineScope, so every async and launch below runs as a
 * child of coroutineContext rather than of the caller's scope. Work that has started keeps running
 * even if the caller that awaited it is cancelled. As a TimeListener it also receives server time
 * pushes through onTimeUpdate.
 */
abstract class FlightRepository(
    private val context: Context,
    private val server: ServerTrackerExtendedApi,
    internal val database: PlanesDatabase,
    private val weatherDataRepository: WeatherRepository,
    private val registerManager: TokenRegistrar,
    private val pushPreferences: PushTokenPreferences,
    private val userPreferences: UserPreferences,
    private val devToolsPreferences: DevToolsPreferences,
) : CoroutineScope, TimeListener {

    /**
     * There are three pairs of retry settings: LOAD_* is used by loadAlertsAsync,
     * INITIAL_DELAY_IN_MILLIS with MAX_ATTEMPTS by the two nearby fetches, and MAX_FETCH_RETRIES
     * with FETCH_RETRY_DELAY_MS by registerUserAsync and removeFlightAlertAsync. Each pair gives
     * two attempts and delays of 200 ms, then 400 ms.
     */
    private companion object {
        private const val LOAD_RETRY_DELAY = 200L
        private const val LOAD_ATTEMPT_COUNT = 2
        private const val INITIAL_DELAY_IN_MILLIS = 200

        private const val MAX_ATTEMPTS = 2
        private const val MAX_FETCH_RETRIES = 2
        private const val FETCH_RETRY_DELAY_MS = 200L
    }

    /**
     * The SupervisorJob keeps one failed async or launch from cancelling the scope or its sibling
     * requests; the failure surfaces only through that Deferred's await. The work runs on the
     * Default dispatcher.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default

    /**
     * This is the server time from the last fetch or push, and it stays null until one succeeds.
     * Nearly every network method checks it for null and fetches a timestamp before its real
     * request, so the first request costs an extra round trip.
     */
    protected var lastSyncTime: Long? = null
    /**
     * This is the device clock in whole seconds at the moment updateLastSyncTime last ran, which
     * pairs a local moment with lastSyncTime.
     */
    protected var fetchTimeSeconds: Long? = null

    /**
     * Turns the alerts returned by the server into FlightAlertData by loading each alert's flight.
     * An alert with a null id or flightId is dropped first. For example, 20 valid alerts become
     * chunks of 15 and 5, which means two fetchFlightsAsync calls, each with its own two attempts.
     * If either chunk throws, the whole sync throws.
     */
    private suspend fun syncFlightAlerts(alerts: List<ServerFlightAlertData>): List<FlightAlertData> {
        val validAlerts = alerts.filter {
            it.id != null && it.flightId != null
        }
        // Flights are requested in chunks of 15 ids, one chunk after another
        val flightData = validAlerts.chunked(15).flatMap {
            // The set collapses alerts that share a flight id, so that flight is requested once
            // per chunk.
            val ids = it.map { alert -> alert.flightId!! }.toSet()
            fetchFlightsAsync(ids).await()
        }
        // An alert whose flight the server did not return is dropped, so the result can be shorter
        // than validAlerts. That makes the !! on the next lookup hold.
        return validAlerts.filter { alert ->
            flightData.firstOrNull { it.id == alert.flightId } != null
        }.map { alert ->
            val flight = flightData.firstOrNull { alert.flightId == it.id }!!
            FlightAlertData(alert.id!!, alert.hash, flight)
        }
    }

    /**
     * 30 minutes is 1,800,000 ms. It is the refresh interval passed to the weather fetch in
     * loadAirportWeatherAsync.
     */
    private fun defaultRefreshIntervalMillis() = TimeUnit.MINUTES.toMillis(30)

    // Returns the receiver when the block fails
    private suspend fun <T> T.runCatchingSuspend(block: suspend () -> T): T {
        // runCatching catches every Throwable, CancellationException included, so a block that is
        // cancelled also yields the receiver.
        return runCatching { block() }.getOrDefault(this)
    }

    /**
     * The airline row and SaveAirlineInfoCoroutine run in one transaction, so if either throws,
     * the airline row is rolled back as well.
     */
    private suspend fun saveAirline(icao: String, airlineInfo: ServerAirlineResponse) {
        database.withTransaction {
            database.getAirlineDao().insert(listOf(airlineInfo.data.airline.toAirlineDbo()))
            SaveAirlineInfoCoroutine(airlineInfo, icao)
        }
    }

    suspend fun deleteFlightsExceptEmptyUser() {
        database.getFlightDao().deleteAll()
    }

    /**
     * The flight is matched by id together with userEmail, and a null email is passed on to the
     * DAO as it is.
     */
    suspend fun deleteCachedFlight(flightId: String, userEmail: String?) {
        database.getFlightDao().deleteFlightByFlightId(flightId, userEmail)
    }

    // Drops the stored flights of every other signed-in user.
    suspend fun keepFlightsOf(userEmail: String) {
        database.getFlightDao().deleteAllFlightsForAllUsersExceptUser(userEmail)
    }

    /**
     * saveBoardingPass upserts, so it replaces an existing pass with the same key.
     * insertBoardingPass further down uses the DAO's plain insert instead.
     */
    suspend fun saveBoardingPass(plan: FlightBoardingPass) {
        database.getFlightBoardingPassDao().upsert(plan.toFlightBoardingPassDbo())
    }

    suspend fun deleteBoardingPass(plan: FlightBoardingPass) {
        database.getFlightBoardingPassDao().delete(plan.toFlightBoardingPassDbo())
    }

    /**
     * The info row is deleted and its template item is soft-deleted through the isDeleted flag in
     * one transaction, so both changes apply or neither does.
     */
    suspend fun deleteChecklistItem(flightInfo: TravellerChecklistInfo) {
        database.withTransaction {
            database.getTravellerChecklistInfoDao().delete(flightInfo.toTravellerChecklistInfoDbo())
            database.getTravellerChecklistItemDao().update(
                flightInfo.item.toTravellerChecklistItemDbo().copy(
                    isDeleted = true
                )
            )
        }
    }

    /**
     * Two attempts; a failure waits 200 ms after the first try and 400 ms after the second. After
     * both fail, the last error is wrapped, recorded and thrown from await.
     */
    fun updateUserProfileAsync(email: String, nickname: String) = async {
        var error: Throwable? = null
        repeat(2) { count ->
            try {
                // Any failure here, including the timestamp fetch, is caught below and counts as a
                // failed attempt.
                if (lastSyncTime == null) {
                    fetchServerTimestamp().also {
                        updateLastSyncTime(it.timestamp)
                    }
                }
                val response = serverApi.editUser(
                    ServerUserEditRequest(email, nickname)
                )
                return@async response.toUserInfo()
            } catch (e: Throwable) {
                error = e;
                delay((count + 1) * 200L)
            }
        }
        val networkOperationException = NetworkOperationException(error)
        FirebaseCrashlytics.getInstance().recordException(networkOperationException)
        throw networkOperationException
    }

    /**
     * Each stored airport is wrapped with null favorite info before mapping, so this stream
     * carries no favorite data.
     */
    fun observeAirports(): Flow<List<Airport>> =
        database.getAirportDao().observeAll().map { airports -> airports.map { AirportWithFavoriteInfo(it, null).toAirport() } }

    /**
     * Syncs the local favorites with the server's alert list and returns the alerts the server now
     * holds, each joined with its flight data. The attempt counter is raised before the delay, so
     * the waits are LOAD_RETRY_DELAY * 1 = 200 ms and then 400 ms.
     */
    fun loadAlertsAsync(flights: List<FavoriteFlight>): Deferred<List<FlightAlertData>> = async {
        var attempt = 0
        var throwable: Throwable? = null
        while (attempt < LOAD_ATTEMPT_COUNT) {
            try {
                if (lastSyncTime == null) {
                    val timestamp = fetchServerTimestamp()
                    updateLastSyncTime(timestamp.timestamp)
                }
                // A null token turns into an exception that is caught below, so a missing token is
                // retried like a network error.
                val userInfo = registerRepository.startTokenRequest().await()
                    ?: throw IllegalStateException("Can't get user token info")
                val request = ServerAlertsRequest(
                    userInfo,
                    settingsPrefs.userEmail,
                    pushPreferences.pushToken,
                    alerts = flights.map { it.toServerFlightAlertData() }
                )
                val response = serverApi.syncAlerts(request)
                // The flights are loaded through syncFlightAlerts, which starts further requests
                // with their own retries. A failure there also sends the whole alert sync back for
                // its second attempt.
                return@async syncFlightAlerts(response.data.alerts)
            } catch (e: Throwable) {
                attempt++
                throwable = e
                // back off a little longer after each failed attempt
                delay(LOAD_RETRY_DELAY * attempt)
            }
        }
        throw NetworkOperationException(throwable)
            .also { FirebaseCrashlytics.getInstance().recordException(it) }
    }

    /**
     * This is a local lookup only; it returns null when no cached row matches the id and email.
     */
    suspend fun findFlight(flightId: String?, userEmail: String?): FlightData? {
        return database.getFlightDao().findFlightByFlightId(flightId, userEmail)?.toFlightData()
    }

    suspend fun findFlights(userEmail: String?): List<FlightData> {
        return database.getFlightDao().findFlights(userEmail).map { it.toFlightData() }
    }

    /**
     * This emits null while no pass is stored for the flight and re-emits whenever the row
     * changes.
     */
    fun observeBoardingPass(flightId: String): Flow<FlightBoardingPass?> {
        return database.getFlightBoardingPassDao().observeByKey(flightId).map { it?.toFlightBoardingPass() }
    }

    /**
     * This is a one-time read of the same row that observeBoardingPass watches.
     */
    fun fetchBoardingPassAsync(flightId: String): Deferred<FlightBoardingPass?> = async {
        return@async database.getFlightBoardingPassDao().getByKey(flightId)?.toFlightBoardingPass()
    }

    fun observeChecklist(flightId: String): Flow<List<TravellerChecklistInfo>> {
        return database.getTravellerChecklistInfoDao().observeByKey(flightId)
            .map { items -> items.map { it.toTravellerChecklistInfo() } }
    }

    /**
     * This is a one-time snapshot, unlike observeChecklist, which keeps emitting as rows change.
     */
    fun fetchChecklistAsync(flightId: String): Deferred<List<TravellerChecklistInfo>> = async {
        return@async database.getTravellerChecklistInfoDao().getByFlightId(flightId).map { it.toTravellerChecklistInfo() }
    }

    /**
     * These are read-only views of the shared sync state, plus protected aliases for the
     * constructor dependencies so subclasses can reach them.
     */
    val cachedTimestamp get() = lastSyncTime
    val lastFetchTime get() = fetchTimeSeconds
    protected val registerRepository get() = registerManager
    protected val serverApi get() = server
    protected val settingsPrefs get() = userPreferences


    // Up to two attempts, waiting a little longer after each failure.
    fun fetchFlightsAsync(ids: Set<String>) = async {
        var attempt = 0
        // Each failure is stored as a Result, and only its exception is used as the cause once
        // both attempts are spent.
        var error: Result<ServerPositions>? = null
        while (attempt < 2) {
            try {
                if (lastSyncTime == null) {
                    lastSyncTime = fetchServerTimestamp().timestamp
                }
                return@async serverApi.fetchFlights(
                    flights = ServerFlightsRequest(ids),
                    locale = Locale.getDefault().toString()
                ).data.map { it.toFlightData() }
            } catch (e: Throwable) {
                error = Result.failure(e)
            }
            // This runs only after a failure, because success returns above. The waits are 200 ms
            // after the first failure and 400 ms after the second, before the exception is thrown.
            delay(((attempt + 1) * 200).toLong())
            attempt++
        }

        throw NetworkOperationException(error?.exceptionOrNull())
            .also { e -> FirebaseCrashlytics.getInstance().recordException(e) }
    }

     abstract suspend fun fetchFlightsInArea(
        bottomLeft: Coordinate,
        topRight: Coordinate,
        limit: Int
    ): List<FlightData>

    /**
     * This reads only the local database and never calls the server. The airline row, its info
     * plus fleet, and the delay index rows are looked up separately.
     */
    fun loadAirlineDataAsync(icao: String) = async {
        val airlineDbo = database.getAirlineDao().findByIcao(icao)
        val airlineInfoDbo =
            (database.getAirlineInfoDao().findAirlineInfo(icao))
        val airlineInfo = if (airlineInfoDbo != null) {
            val fleet = database.getAirlineFleetDao().findAirlineFleet(airlineInfoDbo.id)
            // Info stays null when no fleet row matches the info row's id.
            fleet?.let { airlineInfoDbo.toAirlineInfoFromDbo(it) }
        } else {
            null
        }
        val departures = database.getAirlineDelayIndexDao()
            .findAirlineDelayIndex(icao, "DEPARTURES")
        val arrivals = database.getAirlineDelayIndexDao()
            .findAirlineDelayIndex(icao, "ARRIVALS")
        // The index is built only when both the DEPARTURES and the ARRIVALS row exist; if either
        // is missing, delayIndex stays null.
        val delayIndex = if (arrivals == null || departures == null) {
            null
        } else {
            AirlineDelayIndex(
                departures = DelayStats(departures.toDelayIndexData()),
                arrivals = DelayStats(arrivals.toDelayIndexData())
            )
        }
        // Without an airline row, the whole result is null, even when info or delay rows exist for
        // the same icao.
        return@async airlineDbo?.let {
            AirlineData(
                airline = it.toAirline(),
                info = airlineInfo,
                delayIndex = delayIndex
            )
        }
    }

    /**
     * This delegates its retries to retryIO, so failures follow the same two-attempt pattern and
     * throw from await.
     */
    fun loginUserAsync(email: String, userToken: String) = async {
        retryIO {
            if (lastSyncTime == null) {
                lastSyncTime = fetchServerTimestamp().timestamp
            }
            serverApi.loginUser(ServerUserLoginRequest(email, userToken)).toUserInfo()
        }
    }

    /**
     * This suspends the caller while the logout runs in the repository's context. Its retries come
     * from retryIO, so after two failures it throws NetworkOperationException to the caller.
     */
    suspend fun logout(email: String, userToken: String) {
        withContext(coroutineContext) {
            retryIO {
                if (lastSyncTime == null) {
                    lastSyncTime = fetchServerTimestamp().timestamp
                }
                serverApi.logoutUser(ServerUserLogoutRequest(email, userToken))
            }
        }
    }

    /**
     * This is fire-and-forget. It only fills lastSyncTime when it is still null and ignores any
     * error. The airport, localFlights and modeS arguments do not take part in it.
     */
    fun refreshAirport(airportIcao: String, localFlights: Boolean, modeS: Int? = null) {
        launch {
            try {
                if (lastSyncTime == null) {
                    lastSyncTime = fetchServerTimestamp().timestamp
                }
            } catch (e: Exception) {
            }
        }
    }

    // Runs the block up to two times with a growing pause; the last failure is reported and rethrown.
    private suspend inline fun <T> retryIO(block: () -> T): T {
        // retryIO and repeat are both inline, so the return below leaves retryIO itself, and the
        // block may call suspend functions. The delay also runs after the second failure, adding
        // 400 ms before the throw.
        var lastResult: Result<T>? = null
        repeat(2) { attempt ->
            val result = runCatching { block() }
            if (result.isSuccess) {
                return result.getOrThrow()
            }
            lastResult = result
            delay((attempt + 1) * 200L)
        }
        val exception = NetworkOperationException(lastResult?.exceptionOrNull())
        FirebaseCrashlytics.getInstance().recordException(exception)
        throw exception
    }

    /**
     * This asks for airports within radius of the point, passing working = true and the device
     * locale. It uses the same two-attempt pattern with 200 ms and 400 ms waits.
     */
    fun fetchNearbyAirports(coordinate: Coordinate, radius: Int): Deferred<List<com.brivirel.flight.tracker.data.model.Airport>> = async {
        var failure: Throwable? = null
        var attemptNumber = 0

        // Each failed attempt waits a little longer before the next one
        while (attemptNumber < MAX_ATTEMPTS) {
            try {
                if (lastSyncTime == null) {
                    lastSyncTime = fetchServerTimestamp().timestamp
                }
                return@async this@FlightRepository.serverApi.fetchNearbyAirports(
                    lat = coordinate.latitude,
                    lon = coordinate.longitude,
                    distance = radius,
                    working = true,
                    locale = Locale.getDefault().toString()
                ).data.airports.map { it.toAirport() }
            } catch (e: Throwable) {
                failure = e
                attemptNumber++
                delay(INITIAL_DELAY_IN_MILLIS * attemptNumber.toLong())
            }
        }
        throw NetworkOperationException(failure).also {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    /**
     * A pushed time replaces lastSyncTime and restamps fetchTimeSeconds, so no fetch method needs
     * to request a timestamp afterwards.
     */
    override fun onTimeUpdate(time: Long) {
        updateLastSyncTime(time)
    }

    /**
     * The server request is capped at 50 flights whatever the radius, and the results are mapped
     * to FlightData in the order the server returns them.
     */
    fun fetchNearbyFlights(coordinate: Coordinate, radius: Int): Deferred<List<FlightData>> = async {
        var failure: Throwable? = null
        var attemptNumber = 0

        // Each failed attempt waits a little longer before the next one
        while (attemptNumber < MAX_ATTEMPTS) {
            try {
                if (lastSyncTime == null) {
                    lastSyncTime = fetchServerTimestamp().timestamp
                }
                return@async this@FlightRepository.serverApi.fetchNearbyFlights(
                    lat = coordinate.latitude,
                    lon = coordinate.longitude,
                    distance = radius,
                    limit = 50,
                    locale = Locale.getDefault().toString()
                ).data.flights.map { dto -> dto.toFlightData() }
            } catch (e: Throwable) {
                failure = e
                attemptNumber++
                delay(INITIAL_DELAY_IN_MILLIS * attemptNumber.toLong())
            }
        }
        throw NetworkOperationException(failure).also {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    /**
     * loadPlaneStatusAsync and loadFlightDataAsync use this field for their timestamp check
     * instead of lastSyncTime. updateLastSyncTime and onTimeUpdate never set it, so each of these
     * methods fetches a timestamp once for its own field.
     */
    private var serverTime: Long? = null

    /**
     * The result is every plane entry the server returns for the id, mapped to FlightData. The
     * attempt counter grows after the delay, so the waits are 200 ms and then 400 ms.
     */
    fun loadPlaneStatusAsync(flightId: String) = async {
        var lastError: Throwable? = null
        var attempt = 0
        // Two attempts, pausing (attempt + 1) * 200 ms after each failure
        while (attempt < 2) {
            try {
                if (serverTime == null) {
                    serverTime = fetchServerTimestamp().timestamp
                }
                return@async serverApi.fetchPlane(flightId).data.map {
                    it.toFlightData()
                }
            } catch (e: Throwable) {
                lastError = e
                delay((attempt + 1) * 200L)
            }
            attempt++
        }
        val exception = NetworkOperationException(lastError)
        FirebaseCrashlytics.getInstance().recordException(exception)
        throw exception
    }

    /**
     * The detailed flag is passed to each mapping. Only the first position is returned, and an
     * empty response gives null rather than an error.
     */
    fun loadFlightDataAsync(flightId: String, detailed: Boolean) = async {
        var lastError: Throwable? = null
        var attempt = 0
        // Two attempts, pausing (attempt + 1) * 200 ms after each failure
        while (attempt < 2) {
            try {
                if (serverTime == null) {
                    serverTime = fetchServerTimestamp().timestamp
                }
                val locale = Locale.getDefault().toString()
                return@async serverApi.fetchPosition(flightId, locale).data.map {
                    it.toFlightData(detailed)
                }.firstOrNull()
            } catch (e: Throwable) {
                lastError = e
                delay((attempt + 1) * 200L)
            }
            attempt++
        }
        val exception = NetworkOperationException(lastError)
        FirebaseCrashlytics.getInstance().recordException(exception)
        throw exception
    }

    /**
     * Copies every checklist template item into an entry for this flight, inside one transaction.
     * The method is idempotent: if the flight already has entries, nothing is inserted. If there
     * are no template items, nothing is inserted either. Each new entry is stamped with the
     * current time.
     */
    suspend fun createChecklist(flightId: String) {
        database.withTransaction {
            if (database.getTravellerChecklistInfoDao().getByFlightId(flightId).isNotEmpty()) {
                return@withTransaction
            }

            val checklistItems = database.getTravellerChecklistItemDao().getAll()
            if (checklistItems.isEmpty()) {
                return@withTransaction
            }

            // One checklist entry per item for this flight
            checklistItems.forEach { item ->
                database.getTravellerChecklistInfoDao().insert(
                    TravellerChecklistInfoDbo(0L, flightId, item.id, ZonedDateTime.now(), null)
                )
            }

            database.getTravellerChecklistInfoDao().getByFlightId(flightId).map {
                it.toTravellerChecklistInfo()
            }
        }
    }

  // Retries the request, fetching the server time first while it is unknown;
  // the last failure becomes the cause of the thrown exception.
  fun registerUserAsync(userToken: String, email: String) = async {
    var lastError: Throwable? = null
    // MAX_FETCH_RETRIES is 2, so the pattern is two attempts with waits of 200 ms and 400 ms.
    repeat(MAX_FETCH_RETRIES) { attempt ->
      try {
        if (lastSyncTime == null) {
          updateLastSyncTime(fetchServerTimestamp().timestamp)
        }
        return@async serverApi.registerUser(ServerUserRegisterRequest(userToken, email)).toUserInfo()
      } catch (exception: Throwable) {
        lastError = exception
        delay((attempt + 1) * FETCH_RETRY_DELAY_MS)
      }
    }

    val exception = NetworkOperationException(lastError)
    FirebaseCrashlytics.getInstance().recordException(exception)
    throw exception
  }

  /**
   * The transaction makes everything SaveFlightDataCoroutine writes for this flight and user
   * commit together or not at all.
   */
  suspend fun saveFlightData(data: FlightData, userEmail: String?) {
    database.withTransaction {
      SaveFlightDataCoroutine(
        data = data,
        userEmail = userEmail,
      )
    }
  }

  /**
   * A failed search does not throw through await. SearchWithRetry records its error to
   * Crashlytics, and runCatchingSuspend then returns a fresh SearchResult.
   */
  fun searchAsync(query: SearchParam) = async {
    SearchResult().runCatchingSuspend { SearchWithRetry(query)() }
  }

  /**
   * Completes with Unit once the server accepts the removal; it uses the same two-attempt pattern
   * as registerUserAsync.
   */
  fun removeFlightAlertAsync(flightAlertId: String): Deferred<Unit> = async {
    var lastError: Throwable? = null
    repeat(MAX_FETCH_RETRIES) { attempt ->
      try {
        if (lastSyncTime == null) {
          updateLastSyncTime(fetchServerTimestamp().timestamp)
        }
        serverApi.removeAlert(flightAlertId)
        return@async
      } catch (exception: Throwable) {
        lastError = exception
        delay((attempt + 1) * FETCH_RETRY_DELAY_MS)
      }
    }

    val exception = NetworkOperationException(lastError)
    FirebaseCrashlytics.getInstance().recordException(exception)
    throw exception
  }


    /**
     * fetchTimeSeconds uses integer division, so 5,250 ms on the device clock is stored as 5
     * seconds.
     */
    protected fun updateLastSyncTime(time: Long) {
        lastSyncTime = time
        fetchTimeSeconds = System.currentTimeMillis().div(1000)
    }

    /**
     * server and serverApi are the same object. Here lastError is assigned after the delay, so the
     * 200 ms and 400 ms waits come first.
     */
    fun fetchSearchDatesAsync(searchDates: SearchDates): Deferred<SearchDatesResult> =
        async {
            var lastError: Throwable? = null
            for (i in 0 until 2) {
                try {
                    if (lastSyncTime == null) {
                        updateLastSyncTime(fetchServerTimestamp().timestamp)
                    }
                    val request = searchDates.toServerSearchDatesRequest()
                    return@async server.searchDates(request).toSearchDates()
                } catch (error: Throwable) {
                    // Back off before the next attempt.
                    delay(200L * (i + 1))
                    lastError = error
                }
            }
            throw NetworkOperationException(lastError).also {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }

    suspend fun insertBoardingPass(boardingPass: FlightBoardingPass) {
        database.getFlightBoardingPassDao().insert(boardingPass.toFlightBoardingPassDbo())
    }

    /**
     * Makes a single call with no retry; its failure surfaces inside the caller's retry loop and
     * counts as one of that caller's attempts.
     */
    suspend fun fetchServerTimestamp(): Timestamp {
        return server.fetchTimestamp().toTimestamp()
    }

    /**
     * Registers one favorite as a server alert and returns the alert id the server gives it.
     */
    fun addFavoriteFlightAsync(favoriteFlight: FavoriteFlight): Deferred<String> =
        async {
            var lastError: Throwable? = null
            for (i in 0 until 2) {
                try {
                    if (lastSyncTime == null) {
                        updateLastSyncTime(fetchServerTimestamp().timestamp)
                    }
                    val tokenInfo = registerManager.startTokenRequest().await()
                        ?: error("Can't get user token info")

                    val request = favoriteFlight.toServerAlertsRequest(
                        tokenInfo,
                        userPreferences.userEmail,
                        pushPreferences.pushToken
                    )
                    val response = server.addAlert(request)
                    // A response without a matching alert that has a non-null id counts as a
                    // failed attempt. The add request is then sent again on the second attempt.
                    val alert = response.data.alerts.find {
                        it.id != null && it.flightId != null && it.flightId == favoriteFlight.flightId
                    } ?: error("Server did not add flight to favorite")
                    return@async alert.id!!
                } catch (error: Throwable) {
                    // Back off before the next attempt.
                    delay(200L * (i + 1))
                    lastError = error
                }
            }
            throw NetworkOperationException(lastError).also {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }

    /**
     * This is fire-and-forget, and the caller cannot see whether the insert finished or failed.
     */
    fun saveTravellerChecklist(data: TravellerChecklistInfo) {
        launch {
            database.withTransaction {
                database.getTravellerChecklistInfoDao().insert(data.toTravellerChecklistInfoDbo())
            }
        }
    }

    /**
     * Runs in the repository's context and suspends until the settings are sent or both attempts
     * fail. On failure it records the error and throws to the caller.
     */
    suspend fun sendPushSettings(info: PushSettings) {
        withContext(this.coroutineContext) {
            var attempt = 0
            var error: Throwable? = null
            while (attempt < 2) {
                try {
                    if (lastSyncTime == null) {
                        updateLastSyncTime(fetchServerTimestamp().timestamp)
                    }
                    val response = registerRepository.startTokenRequest().await()
                    // A missing token throws IllegalStateException here, which the catch treats
                    // like a network failure.
                    checkNotNull(response) { "Can't get user token info" }
                    return@withContext serverApi.updateNotificationSettings(
                        ServerPushSettingsRequest(
                            response,
                            info.toServerPushSettings()
                        )
                    )
                } catch (t: Throwable) {
                    error = t
                    attempt += 1
                    delay(200L * attempt)
                }
            }
            NetworkOperationException(error).let {
                FirebaseCrashlytics.getInstance().recordException(it)
                throw it
            }
        }
    }

    /**
     * This is a local lookup only; unlike fetchAirlineAsync it never touches the server.
     */
    fun loadAirlineAsync(icao: String) = async {
        database.getAirlineDao().findByIcao(icao)?.toAirline()
    }

    /**
     * Refreshes every UpdateType in one call and retries once if it fails. A returned error is
     * rethrown so that it counts as a failed attempt.
     */
    fun startSyncJob(): Job = launch {
        // Failures are swallowed here; the final one has already been reported to Crashlytics.
        try {
            var attempt = 0
            var error: Throwable? = null
            while (attempt < 2) {
                try {
                    if (lastSyncTime == null) {
                        updateLastSyncTime(fetchServerTimestamp().timestamp)
                    }
                    // Syncs every UpdateType in one call; the job ends once the data is stored.
                    updateStaticData(
                        context = context,
                        database = database,
                        api = serverApi,
                        dataTypes = UpdateType.values().toSet()
                    ).error?.let { throw it }
                    return@launch
                } catch (t: Throwable) {
                    error = t
                    attempt += 1
                    delay(200L * attempt)
                }
            }
            NetworkOperationException(error).let {
                FirebaseCrashlytics.getInstance().recordException(it)
                throw it
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A successful response is stored through saveAirline before it is mapped. If the save throws,
     * the attempt counts as failed and the server is called again.
     */
    fun fetchAirlineAsync(icao: String) = async {
        var attempts = 0
        var error: Throwable? = null
        while (attempts < 2) {
            try {
                if (lastSyncTime == null) {
                    updateLastSyncTime(fetchServerTimestamp().timestamp)
                }
                val airlineResponse =
                    serverApi.fetchAirline(icao, Locale.getDefault().toString())
                saveAirline(icao, airlineResponse)
                return@async airlineResponse.toAirlineData()
            } catch (th: Throwable) {
                error = th
            }
            attempts++
            delay((attempts * 200).toLong())
        }
        val exception = NetworkOperationException(error)
        FirebaseCrashlytics.getInstance().recordException(exception)
        throw exception
    }

    /**
     * Makes one attempt with no timestamp check. The error carried by the returned result is not
     * examined here.
     */
    fun syncDataTypes(dataTypes: Set<UpdateType>) = launch {
        updateStaticData(
            context = context,
            database = database,
            api = serverApi,
            dataTypes = dataTypes
        )
    }

    /**
     * The attempt counter grows before the delay, so the waits are 200 ms and then 400 ms.
     */
    fun fetchArrivalsAsync(icao: String) = async {
        var attempts = 0
        var error: Throwable? = null
        while (attempts < 2) {
            try {
                if (lastSyncTime == null) {
                    updateLastSyncTime(fetchServerTimestamp().timestamp)
                }
                return@async serverApi.fetchAirportArrivals(
                    icao = icao,
                    locale = Locale.getDefault().toString()
                ).data.map { it.toFlightData() }
            } catch (th: Throwable) {
                error = th
            }
            attempts++
            delay((attempts * 200).toLong())
        }

        val exception = NetworkOperationException(error)
        FirebaseCrashlytics.getInstance().recordException(exception)
        throw exception
    }

    /**
     * The airport with its delay index and current delay status, as the server reports them now.
     */
    fun fetchAirportDataAsync(icao: String) = async {
        // There is no retry and no timestamp check, so any error reaches the caller directly from
        // await.
        serverApi.fetchAirport(icao, Locale.getDefault().toString()).toAirportFullData()
    }

    /**
     * Always fetches a new timestamp, even when one is already known, and ignores any failure.
     */
    fun refreshServerTime() {
        launch {
            try {
                updateLastSyncTime(fetchServerTimestamp().timestamp)
            } catch (e: Exception) {

            }
        }
    }



    fun loadAirportByIcao(icao: String): Deferred<Airport?> {
        return async {
            val airportDbo = database.getAirportDao().findByIcao(icao)
            airportDbo?.toAirport()
        }
    }

    /**
     * These are two inserts made one after the other, the info row first and then its item row,
     * launched without a result for the caller.
     */
    fun saveChecklistInfo(data: TravellerChecklistInfo) {
        launch {
            database.getTravellerChecklistInfoDao().insert(data.toTravellerChecklistInfoDbo())
            database.getTravellerChecklistItemDao().insert(data.item.toTravellerChecklistItemDbo())
        }
    }

    // Makes up to two attempts, waiting a little longer after each failure
    fun fetchDeparturesAsync(icao: String) = async {
        var attempts = 0
        // The error takes the value of the try expression. The catch yields the throwable, while a
        // success returns from async before anything is assigned.
        var error: Throwable?
        do {
            error = try {
                if (lastSyncTime == null) {
                    updateLastSyncTime(fetchServerTimestamp().timestamp)
                }
                val positions = serverApi.fetchAirportDepartures(
                    icao,
                    Locale.getDefault().toString()
                )
                return@async positions.data.map {
                    it.toFlightData()
                }
            } catch (t: Throwable) {
                t
            }
            // Runs only after a failure. The waits are 200 ms and then 400 ms, and the loop ends
            // after two attempts.
            delay(200L * (attempts + 1))
            attempts++
        } while (attempts < 2)
        val newError = NetworkOperationException(error)
        FirebaseCrashlytics.getInstance().recordException(newError)
        throw newError
    }

    abstract fun fetchUserHistoryAsync(): Deferred<UserHistoryData>

    /**
     * Returns the current weather for the airport, or null when the airport is unknown, the
     * location lookup or save fails, or the fetch gives no result. On the first call for an icao,
     * the airport's coordinates are resolved to a weather location. That location is saved in the
     * weather repository and the mapping is stored locally, so later calls skip straight to the
     * weather fetch.
     */
    fun loadAirportWeatherAsync(icao: String) = async {
        val airportDbo = database.getAirportDao().findByIcao(icao)
        airportDbo ?: return@async null
        var locationInfo = database.getAirportLocationInfoDao().readByIcao(icao)
        // The device language and country pick a weather Language, and EN is used when no match
        // exists.
        val locale = Locale.getDefault().let {
            Language.findByLocale(
                it.language,
                it.country,
                Language.EN
            )
        }
        if (locationInfo == null) {
            val location = weatherDataRepository.locationByGeoPointOperation.fetchByGeoPoint(
                GeoPointFetchRequest(
                    LocationInfo.GeoPoint(airportDbo.airport.lat, airportDbo.airport.lon),
                    locale
                )
            ).result ?: return@async null
            val saveResult = weatherDataRepository.saveOperation.saveLocation(
                SaveLocationOperation.Request(location)
            )
            // The mapping row is written only after the weather repository has saved the location,
            // so a stored weatherLocationId always refers to a saved location.
            if (saveResult.error != null) return@async null
            locationInfo = AirportLocationInfoDbo(icao, location.id)
            database.getAirportLocationInfoDao().insert(locationInfo)
        }
        // Weather older than the 30-minute refresh interval is fetched again. Only the first
        // result for the single requested location is returned.
        weatherDataRepository.weatherOperation.fetchWeather(
            WeatherFetchOperation.Request(
                listOf(locationInfo.weatherLocationId),
                RefreshInterval(defaultRefreshIntervalMillis()),
                DefaultFetchStrategy,
                locale
            )
        ).result?.firstOrNull()
    }

    /**
     * The box is given as bottom-left and top-right corners, passed to the DAO as latitude and
     * longitude pairs. The flow re-emits at most maxAmount airports whenever the rows change.
     */
    fun observeAirportsInArea(
        bottomLeftCoordinate: Coordinate,
        topRightCoordinate: Coordinate,
        maxAmount: Int
    ) = database.getAirportDao().observeInBounds(
        bottomLeftCoordinate.latitude,
        bottomLeftCoordinate.longitude,
        topRightCoordinate.latitude,
        topRightCoordinate.longitude,
        maxAmount
    ).map { airports ->
        airports.map { AirportWithFavoriteInfo(it, null).toAirport() }
    }

    /**
     * Looks up many icaos in one DAO query; icaos with no stored airport contribute nothing.
     */
    fun loadAirportsByIcaos(icaos: List<String>) = async {
        database.getAirportDao().findByIcaos(icaos.toTypedArray()).map {
            it.toAirport()
        }
    }

    // Clears the cached current conditions, keeping the forecast
    fun clearCurrentWeatherCache(): Job {
        // The returned Job lets a caller join the cleanup or cancel it.
        return launch {
            weatherDataRepository.cacheCleanupOperation.cleanup(
                CacheCleanupOperation.CleanupRequest(
                    needCleanUpCurrent = true,
                    needCleanUpForecast = false
                )
            )
        }
    }

    suspend fun saveRecord(json: String, tag: String) {
        database.getTagDao().replace(TagDbo(tag = tag))
    }

    /**
     * Adds a custom checklist item and its entry in one call: the template item is inserted first
     * so that its generated id can link the info row.
     */
    inner class InsertChecklistItem(private val item: TravellerChecklistInfo) {

        suspend operator fun invoke() {
            val ids = database.getTravellerChecklistItemDao().insert(item.item.toTravellerChecklistItemDbo())
            // The id from the item insert is passed on, so the info row points at the row just
            // created.
            database.getTravellerChecklistInfoDao().upsert(item.toTravellerChecklistInfoDboWithItem(itemId = ids))
        }
    }

    /**
     * Searches airlines and flights on the server, making up to two attempts.
     * Sends [toServerSearchRequest] - search query.
     * Returns [SearchResult] - search results.
     * Throws [NetworkOperationException] with the last failure when every attempt fails.
     */
    inner class SearchWithRetry(val query: SearchParam) {

        suspend operator fun invoke(): SearchResult {
            var lastResult: Result<SearchResult>? = null
            repeat(2) { attempt ->
                try {
                    if (lastSyncTime == null) updateLastSyncTime(fetchServerTimestamp().timestamp)

                    val response = serverApi.searchFlights(
                        query.toServerSearchRequest(),
                        Locale.getDefault().toString()
                    )
                    // The response is mapped with access to the database and to a lambda that
                    // loads airlines through fetchAirlineAsync. Mapping can therefore start
                    // further network requests, and each successful one is saved to the database.
                    return response.data.toSearchResult(
                        database
                    ) { fetchAirlineAsync(it).await().airline }
                } catch (e: Throwable) {
                    lastResult = Result.failure(e)
                }
                // Waits a little longer after each failed attempt
                delay((attempt + 1) * 200L)
            }

            throw NetworkOperationException(lastResult?.exceptionOrNull())
                .also { FirebaseCrashlytics.getInstance().recordException(it) }
        }
    }

    /**
     * A hand-written map over a Flow: each collect subscribes to the DAO flow and converts every
     * emitted list to domain airports. A null list is passed on as null.
     */
    class ToDomainFlow(private val dboFlow: Flow<List<AirportWithFavoriteInfo>?>) :
        Flow<List<Any?>?> {
        override suspend fun collect(collector: FlowCollector<List<Any?>?>) {
            dboFlow.collect(ToDomainCollector(collector))
        }

        private class ToDomainCollector(private val collector: FlowCollector<List<Any?>?>) :
            FlowCollector<List<AirportWithFavoriteInfo>?> {
            override suspend fun emit(it: List<AirportWithFavoriteInfo>?) =
                collector.emit(it?.map { it.toAirport() })
        }
    }

    /**
     * Maps each emission to airports with counts and sorts them by order before passing them on.
     * sortedWith is stable, so airports with equal order keep their upstream order.
     */
    private class SortedFlow(private val flow: Flow<List<AirportWithFavoriteInfo>>) :
        Flow<List<AirportFavorite>> {

        override suspend fun collect(collector: FlowCollector<List<AirportFavorite>>) {
            flow.collect(SortedCollector(collector))
        }

        private class SortedCollector(private val collector: FlowCollector<List<AirportFavorite>>) :
            FlowCollector<List<AirportWithFavoriteInfo>> {

            /**
             * Transforms the value before emitting it to the downstream flow.
             */
            override suspend fun emit(value: List<AirportWithFavoriteInfo>) =
                collector.emit(value.map { it.toAirportWithCount() }
                    .sortedWith(ByValueComparator()))
        }
    }

    /**
     * Converts each emitted boarding pass row to the domain type; a null, meaning no stored pass,
     * is passed on as null.
     */
    class NullableMapFlow(private val flow: Flow<FlightBoardingPassDbo?>) :
        Flow<FlightBoardingPass?> {

        override suspend fun collect(collector: FlowCollector<FlightBoardingPass?>) =
            flow.collect(NullableMapCollector(collector))

        private class NullableMapCollector(private val collector: FlowCollector<FlightBoardingPass?>) :
            FlowCollector<FlightBoardingPassDbo?> {

            override suspend fun emit(value: FlightBoardingPassDbo?) =
                collector.emit(value?.toFlightBoardingPass())

        }

    }

    /**
     * Each emitted list of checklist rows is mapped to TravellerChecklistInfo before reaching the
     * downstream collector.
     */
    class MapFlow(private val boardingPass: Flow<List<DbTravellerChecklistInfo>>) :
        Flow<List<Any?>> {
        override suspend fun collect(collector: FlowCollector<List<Any?>>) =
            boardingPass.collect(MapCollector(collector))

        private class MapCollector(private val collector: FlowCollector<List<Any?>>) :
            FlowCollector<List<DbTravellerChecklistInfo>> {

            override suspend fun emit(value: List<DbTravellerChecklistInfo>) =
                collector.emit(value.map { it.toTravellerChecklistInfo() })
        }
    }

    /**
     * Orders favorites by their order value in ascending order, using compareValues.
     */
    private class ByValueComparator : Comparator<AirportFavorite> {
        override fun compare(first: AirportFavorite, second: AirportFavorite): Int {
            return compareValues(a = first.order, b = second.order)
        }
    }
}
