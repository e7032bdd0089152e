package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.server.PlanesServer
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.db.model.dbo.AirportLocationInfoDbo
import com.brivirel.flight.tracker.time.ServerTimeListener
import com.brivirel.flight.tracker.util.toFlightData
import com.brivirel.weatherlive.core.repository.DefaultWeatherDataCachePolicy
import com.brivirel.weatherlive.core.repository.OnlyCacheAqiDataCachePolicy
import com.brivirel.weatherlive.core.repository.WeatherDataRepository
import com.brivirel.weatherlive.core.repository.base.model.AppLocale
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import com.brivirel.weatherlive.core.repository.operation.AddLocationRepositoryOperationExecutor
import com.brivirel.weatherlive.core.repository.operation.SearchLocationsByGeoPointRepositoryOperationExecutor
import com.brivirel.weatherlive.core.repository.operation.WeatherDataRepositoryOperationExecutor
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

// Async airport lookups: weather for an airport, its arrivals, its departures and
// whether it is a favorite.
abstract class DataManagerAbs(
    protected val server: PlanesServer,
    protected val database: PlanesDatabase,
    private val weatherDataRepository: WeatherDataRepository
) : CoroutineScope, ServerTimeListener {
    private var currentServerTimestamp: Long? = null

    private companion object

    /**
     * Yields null when the airport is unknown, the geo-point search finds nothing, the add fails,
     * or no weather comes back.
     */
    fun airportWeatherDataAsync(icao: String): Deferred<LocationWeather?> = async {
        val airport = database.airportDao.findAirport(icao)?.airport ?: return@async null
        val dbo = database.airportLocationInfoDao.readByIcao(icao)
        val defaultLocale = Locale.getDefault()
        // The same locale serves both the location search and the weather request.
        val appLocale = AppLocale.valueOfLanguageAndCountry(
            defaultLocale.language,
            defaultLocale.country,
            AppLocale.EN
        )
        // Unknown airport location: look it up by coordinates, register it and remember the mapping.
        val info = dbo ?: run {
            val locationInfo = weatherDataRepository.searchLocationsByGeoPointOperationExecutor.execute(
                SearchLocationsByGeoPointRepositoryOperationExecutor.OperationRequest(
                    LocationInfo.GeoPoint(airport.lat, airport.lon),
                    appLocale
                )
            ).result ?: return@async null
            // A failed add returns null before the mapping is saved, so the next call repeats the
            // search instead of reusing an unregistered location id.
            if (weatherDataRepository.addLocationOperationExecutor.execute(
                    AddLocationRepositoryOperationExecutor.OperationRequest(locationInfo)
                ).error != null
            ) {
                return@async null
            }
            // Saving the icao-to-location mapping lets later calls skip the geo-point search and
            // the add.
            AirportLocationInfoDbo(icao, locationInfo.id).also { locationInfoDbo -> database.airportLocationInfoDao.insert(locationInfoDbo) }
        }
        val weatherOperation =
            WeatherDataRepositoryOperationExecutor.OperationRequest(
                listOf(info.weatherLocationId),
                DefaultWeatherDataCachePolicy(getWeatherFeedDataTtl()),
                OnlyCacheAqiDataCachePolicy,
                appLocale
            )
        // Only one location id is requested, so the first entry is the airport's weather.
        weatherDataRepository.weatherDataOperationExecutor.execute(weatherOperation).result?.firstOrNull()
    }

    private fun getWeatherFeedDataTtl(): Long {
        // Cached weather counts as fresh for 30 minutes, which is 1,800,000 ms.
        return TimeUnit.MINUTES.toMillis(30)
    }

    fun airportArrivalsAsync(icao: String): Deferred<List<FlightData>> = async {
        // While no server timestamp is held, the server time is fetched before the arrivals
        // request.
        if (currentServerTimestamp == null) {
            updateDiff(timestamp().timestamp)
        }
        // Locale.toString() sends a tag such as "en_US".
        server.airportArrivals(icao, Locale.getDefault().toString()).data.map {
            it.toFlightData()
        }
    }

    fun airportDeparturesAsync(icao: String): Deferred<List<FlightData>> = async {
        // Same server time check as for arrivals.
        if (currentServerTimestamp == null) {
            updateDiff(timestamp().timestamp)
        }
        server.airportDepartures(icao, Locale.getDefault().toString()).data.map {
            it.toFlightData()
        }
    }

    fun isFavoriteAirportAsync(airportIcao: String): Deferred<Boolean> = async {
        database.airportDao.findFavoriteAirport(airportIcao) != null
    }
}
