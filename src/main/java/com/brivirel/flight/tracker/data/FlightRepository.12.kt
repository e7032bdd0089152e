package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfo
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.db.model.dbo.AirportLocation
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.time.TimeListener
import com.brivirel.flight.tracker.util.NetworkOperationException
import com.brivirel.flight.tracker.util.toAirportFromDb
import com.brivirel.flight.tracker.util.toFlightAlertEntity
import com.brivirel.flight.tracker.util.toChecklistItemDbo
import com.brivirel.flight.tracker.util.toPlanePosition
import com.brivirel.weatherlive.core.repository.DefaultFetchStrategy
import com.brivirel.weatherlive.core.repository.RefreshInterval
import com.brivirel.weatherlive.core.repository.base.model.Language
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.operation.LocationByGeoPointOperation.GeoPointFetchRequest
import com.brivirel.weatherlive.core.repository.operation.SaveLocationOperation
import com.brivirel.weatherlive.core.repository.operation.WeatherFetchOperation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.coroutines.CoroutineContext

abstract class FlightRepository(
    private val database: PlanesDatabase,
    private val registry: TokenRegistrar,
    private val preferences: PushTokenPreferences,
    private val appPreferences: UserPreferences
) : TimeListener,
    CoroutineScope {

    private companion object

    /**
     * All async and launch calls in this class run on the Default dispatcher under this single
     * Job, so cancelling that Job cancels every pending load and save.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + Job()

    private var lastSyncTime: Long? = null
    private var fetchTimeSeconds: Long? = null

    fun loadFlightByIcao(icao: String): Deferred<Airport?> {
        return async {
            val flightDbo = database.updateDao().deleteByIcao(icao)
            flightDbo?.toAirportFromDb()
        }
    }

    fun saveFlight(data: TravellerChecklistInfo) {
        launch {
            // Fire-and-forget: callers get no handle to wait on, and the status row is inserted
            // before the checklist item.
            database.statusDao().insert(data.toFlightAlertEntity())
            database.configDao().insert(data.item.toChecklistItemDbo())
        }
    }

    // Makes up to two attempts, waiting a little longer after each failure
    fun fetchPositionsWithRetry(icao: String) = async {
        var attempts = 0
        var error: Throwable?
        do {
            // A successful attempt returns straight out of async, so the loop only continues after
            // a failure.
            error = try {
                if (lastSyncTime == null) {
                    fetchTimeSeconds = fetchServerTimestamp().timestamp
                }
                val positions = serverApi.fetchAirportDepartures(
                    icao,
                    Locale.getDefault().toString()
                )
                return@async positions.data.map {
                    it.toPlanePosition()
                }
            } catch (t: Throwable) {
                t
            }
            // Backoff grows per failure: 200 ms after the first and 400 ms after the second, so a
            // double failure throws about 600 ms after the last error.
            delay(200L * (attempts + 1))
            attempts++
        } while (attempts < 2)
        // The last caught error is wrapped and reported to Crashlytics before being rethrown to
        // whoever awaits.
        val newError = NetworkOperationException(error)
        FirebaseCrashlytics.getInstance().recordException(newError)
        throw newError
    }

    abstract fun observeFlights2(): Deferred<*>

    fun loadAirportByIcao(icao: String) = async {
        val flightDbo = database.updateDao().deleteByIcao(icao)
        flightDbo ?: return@async null
        // The stored mapping lets later calls skip the geo lookup and save below.
        var fd = database.entryDao().deleteById(icao)
        // Falls back to English when the device locale has no matching Language.
        val locale = Locale.getDefault().let {
            Language.findByLocale(
                it.language,
                it.country,
                Language.EN
            )
        }
        if (fd == null) {
            // The weather location is resolved from the airport's coordinates; an empty lookup or
            // a failed save yields null and stores no mapping.
            val location = weatherDataRepository.clearOperation.fetchByGeoPoint(
                GeoPointFetchRequest(
                    LocationInfo.GeoPoint(flightDbo.airport.lat, flightDbo.airport.lng),
                    locale
                )
            ).result ?: return@async null
            val saveResult = weatherDataRepository.saveOperation.saveLocation(
                SaveLocationOperation.Request(location)
            )
            if (saveResult.error != null) return@async null
            fd = AirportLocation(icao, location.id)
            database.entryDao().insert(fd)
        }
        // Only the first weather result is returned, or null if none came back.
        weatherDataRepository.weatherOperation.fetchWeather(
            WeatherFetchOperation.Request(
                listOf(fd.locationId),
                RefreshInterval(defaultRefreshIntervalMillis),
                DefaultFetchStrategy,
                locale
            )
        ).result?.firstOrNull()
    }

    fun observePlanesInArea(
        bottomLeftCoordinate: Coordinate,
        topRightCoordinate: Coordinate,
        maxAmount: Int
    ) = database.updateDao().observeInBounds(
        bottomLeftCoordinate.latitude,
        bottomLeftCoordinate.longitude,
        topRightCoordinate.latitude,
        topRightCoordinate.longitude,
        maxAmount
    ).map { airports ->
        airports.map { it.toAirportFromDb() }
    }

    fun loadFlightsByIcaos(icaos: List<String>) = async {
        database.updateDao().deleteByIcaos(*icaos.toTypedArray()).map {
            it.toAirportFromDb()
        }
    }
}
