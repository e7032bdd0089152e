package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.data.model.AirportFavorite
import com.brivirel.flight.tracker.data.model.SearchDates
import com.brivirel.flight.tracker.data.model.SearchDatesResult
import com.brivirel.flight.tracker.data.model.SearchQuery
import com.brivirel.flight.tracker.data.model.SearchResult
import com.brivirel.flight.tracker.flights.data.FavoriteFlight
import com.brivirel.flight.tracker.server.PlanesServer
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.pref.PushPreferences
import com.brivirel.flight.tracker.time.ServerTimeListener
import com.brivirel.flight.tracker.util.toAirportFavorite
import com.brivirel.flight.tracker.util.toSearchDatesResult
import com.brivirel.flight.tracker.util.toSearchResult
import com.brivirel.flight.tracker.util.toServerRequest
import com.brivirel.flight.tracker.util.toServerSearchRequest
import com.brivirel.weatherlive.core.repository.WeatherDataRepository
import com.brivirel.weatherlive.core.repository.operation.CleanupExpiredDataRepositoryOperationExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Locale

abstract class DataManagerAbs(
    protected val server: PlanesServer,
    internal val database: PlanesDatabase,
    private val weatherDataRepository: WeatherDataRepository,
    private val pushPreferences: PushPreferences
) : CoroutineScope, ServerTimeListener {
    /**
     * Null means the server time difference has not been synced; each request below checks it
     * first.
     */
    private var currentServerTimestamp: Long? = null

    fun favoriteAirports(): Flow<List<AirportFavorite>> {
        // Re-emits the converted list each time the DAO flow emits.
        return database.airportDao.findFavoriteAirports().map { airports ->
            airports.map { it.toAirportFavorite() }
        }
    }

    /**
     * Launched in this manager's scope; the returned Job lets callers wait for or cancel the
     * cleanup.
     */
    fun cleanupExpiredWeatherData(): Job = launch {
        weatherDataRepository.cleanupExpiredDataRepositoryOperationExecutor.execute(
            CleanupExpiredDataRepositoryOperationExecutor.OperationRequest(true, false)
        )
    }

    /**
     * Runs in this manager's scope; server or mapping errors surface when the caller awaits the
     * result.
     */
    fun searchAsync(query: SearchQuery): Deferred<SearchResult> = async {
        // Sync the server time difference before the first request
        if (currentServerTimestamp == null) {
            val timestamp = timestamp()
            updateDiff(timestamp.timestamp)
        }
        val serverQuery = query.toServerSearchRequest()
        // The locale goes as a string in Java's "language_COUNTRY" form, e.g. "en_US".
        with(server.search(serverQuery, Locale.getDefault().toString())) {
            this.data.toSearchResult(database)
        }
    }

    fun searchDatesAsync(searchDates: SearchDates): Deferred<SearchDatesResult> = async {
        if (currentServerTimestamp == null) {
            val timestamp = timestamp()
            updateDiff(timestamp.timestamp)
        }
        server.searchDates(searchDates.toServerSearchRequest()).toSearchDatesResult()
    }

    fun addFlightToFavoritesAsync(favoriteFlight: FavoriteFlight): Deferred<String> = async {
        if (currentServerTimestamp == null) {
            val timestamp = timestamp()
            updateDiff(timestamp.timestamp)
        }

        // A null token aborts with IllegalStateException before any alert is sent to the server.
        val token = registerManager.checkAndRegisterAsync().await()
            ?: throw IllegalStateException("Can't get user token info")

        val serverAlert = server.addAlert(
            favoriteFlight.toServerRequest(
                token, userPreferences.userEmail, pushPreferences.pushToken
            )
        )
        // Only an alert with a non-null id whose flightId equals the requested flight counts; if
        // none matches, the call fails with IllegalStateException.
        val myAlert = serverAlert.data.alerts.firstOrNull {
            it.id != null && it.flightId != null && it.flightId == favoriteFlight.flightId
        } ?: throw IllegalStateException("Server did not add flight to favorite")

        // throw NPE if all OK but id null
        myAlert.id!!
    }
}
