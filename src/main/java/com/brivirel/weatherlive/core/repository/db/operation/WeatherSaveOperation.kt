/*
 * Maps a list of location weather results to database entities and replaces the stored rows of
 * those locations with them. On the default dispatcher, saveLocations gathers alerts, reports, air
 * quality with pollutants, day forecasts, hourly entries and tides into one list per store, each
 * entity tagged with its location id. On the IO dispatcher, fillMissingDates then fills absent
 * moon times from the rows already stored, and only afterwards do the stores replace data.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.AppDatabaseHolder
import com.brivirel.weatherlive.core.db.alert.AlertData
import com.brivirel.weatherlive.core.db.aqi.AqiData
import com.brivirel.weatherlive.core.db.aqi.AqiPollutantData
import com.brivirel.weatherlive.core.db.report.ReportData
import com.brivirel.weatherlive.core.db.seatide.SeaTideData
import com.brivirel.weatherlive.core.db.weather.CurrentWeatherData
import com.brivirel.weatherlive.core.db.weather.DayWeatherData
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import com.brivirel.weatherlive.core.repository.db.mapper.AlertMapper
import com.brivirel.weatherlive.core.repository.db.mapper.AqiDetailMapper
import com.brivirel.weatherlive.core.repository.db.mapper.AqiMapper
import com.brivirel.weatherlive.core.repository.db.mapper.CurrentWeatherMapper
import com.brivirel.weatherlive.core.repository.db.mapper.ReportMapper
import com.brivirel.weatherlive.core.repository.db.mapper.TideEventMapper
import com.brivirel.weatherlive.core.repository.db.mapper.WeatherMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WeatherSaveOperation(
    private val database: AppDatabaseHolder,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Returns the holder it was given, once all seven stores are written.
     */
    suspend fun saveLocations(locations: List<LocationWeather>): AppDatabaseHolder {
        return withContext(defaultDispatcher) {
            // One list per store collects entities from all locations, so each store gets a single
            // replace call instead of one per location.
            val locationIds = arrayListOf<String>()
            val currentWeathers = arrayListOf<CurrentWeatherData>()
            val dayForecast = arrayListOf<DayWeatherData>()
            val tides = arrayListOf<SeaTideData>()
            val alerts = arrayListOf<AlertData>()
            val reports = arrayListOf<ReportData>()
            val airQualities = arrayListOf<AqiData>()
            val pollutants = arrayListOf<AqiPollutantData>()

            // locationData must be set on every location; the !! throws a NullPointerException
            // otherwise, before anything is written.
            locations.forEach { location ->
                val locationId = location.locationData!!.locationInfo.id
                locationIds.add(locationId)

                // Null child lists count as empty; the location's id is still part of every
                // replace call below.
                location.alerts.orEmpty().forEach {
                    alerts.add(AlertMapper.INSTANCE.toEntity(it).apply { this.locationId = locationId })
                }
                location.report?.let {
                    reports.add(ReportMapper.INSTANCE.toEntity(it).apply { this.locationId = locationId })
                }
                location.airQuality?.let { aqi ->
                    airQualities.add(AqiMapper.INSTANCE.toEntity(aqi).apply { this.locationId = locationId })
                    pollutants += aqi.pollutants.orEmpty().map { details ->
                        AqiDetailMapper.INSTANCE.toEntity(details).apply { this.locationId = locationId }
                    }
                }
                location.dayForecast.orEmpty().forEach { dayWeather ->
                    dayWeather.hourWeatherData.orEmpty().forEach {
                        currentWeathers.add(CurrentWeatherMapper.INSTANCE.toEntity(it).apply { this.locationId = locationId })
                    }
                    dayWeather.seaTides.orEmpty().forEach {
                        tides.add(TideEventMapper.INSTANCE.toEntity(it).apply { this.locationId = locationId })
                    }
                    dayForecast.add(WeatherMapper.INSTANCE.toEntity(dayWeather).apply { this.locationId = locationId })
                }
            }

            // Complete missing moon times, then replace the stored data of these locations
            withContext(ioDispatcher) {
                // This must run before replaceForecasts below, because it reads the stored day
                // rows that the replace is about to change.
                fillMissingDates(dayForecast)

                database.dayWeatherStore.replaceForecasts(locationIds, dayForecast)
                database.hourWeatherStore.replace(locationIds, currentWeathers)
                database.seatideStore.replaceTides(locationIds, tides)
                database.alertStore.replaceItems(locationIds, alerts)
                database.reportStore.replaceReports(locationIds, reports)
                database.aqiStore.replaceItems(locationIds, airQualities)
                database.aqiPollutantStore.replaceItems(locationIds, pollutants)
            }

            return@withContext database
        }
    }

    // Takes a missing moonrise or moonset from the stored forecast of the same day
    private suspend fun fillMissingDates(dayForecast: MutableList<DayWeatherData>) {
        // The entities in dayForecast are changed in place, so the filled values are the ones
        // later passed to replaceForecasts.
        for (forecast in dayForecast) {
            if (forecast.moonrise == null || forecast.moonset == null) {
                // Looks up only when a moon time is missing, keyed by the forecast's time and
                // location id; a null result leaves the missing values null.
                val dbForecast = database.dayWeatherStore.loadForecast(forecast.time, forecast.locationId)

                // Each field is filled independently: with moonrise null, moonset at 19:40 and a
                // stored row holding moonrise 06:10, the entity ends with 06:10 and keeps 19:40.
                if (forecast.moonrise == null) {
                    forecast.moonrise = dbForecast?.moonrise
                }
                if (forecast.moonset == null) {
                    forecast.moonset = dbForecast?.moonset
                }
            }
        }
    }
}
