/*
 * Turns a batch of per-location weather models into database rows and writes them one table at a
 * time. The mapping runs on the computation dispatcher. Each mapped row is stamped with its
 * location's id. The work then switches to the IO dispatcher, where missing moon times are filled
 * in from stored day rows before each DAO update gets the full id list and its rows.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import com.brivirel.weatherlive.core.db.alert.AlertData
import com.brivirel.weatherlive.core.db.aqi.AqiData
import com.brivirel.weatherlive.core.db.aqi.AqiPollutantData
import com.brivirel.weatherlive.core.db.report.ReportData
import com.brivirel.weatherlive.core.db.seatide.SeaTideData
import com.brivirel.weatherlive.core.db.weather.DayWeatherData
import com.brivirel.weatherlive.core.db.weather.HourWeatherData
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import com.brivirel.weatherlive.core.repository.db.mapper.AlertDbMapper
import com.brivirel.weatherlive.core.repository.db.mapper.AqiDbMapper
import com.brivirel.weatherlive.core.repository.db.mapper.DayWeatherDbMapper
import com.brivirel.weatherlive.core.repository.db.mapper.HourWeatherDbMapper
import com.brivirel.weatherlive.core.repository.db.mapper.PollutantDbMapper
import com.brivirel.weatherlive.core.repository.db.mapper.ReportDbMapper
import com.brivirel.weatherlive.core.repository.db.mapper.SeaTideDbMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both dispatchers can be injected, and they default to Dispatchers.Default and Dispatchers.IO.
 */
class SaveWeatherDataOperation(
    private val dbManager: DbManager,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Returns the same DbManager given to the constructor, after all seven update calls have
     * finished. With an empty list, every update call still runs, with an empty id list and no
     * rows.
     */
    suspend fun execute(weatherData: List<LocationWeather>): DbManager =
        withContext(computationDispatcher) {
            val dayWeatherDataArray = arrayListOf<DayWeatherData>()
            val hourWeatherDataArray = arrayListOf<HourWeatherData>()
            val seaTideDataArray = arrayListOf<SeaTideData>()
            val alertDataArray = arrayListOf<AlertData>()
            val reportDataArray = arrayListOf<ReportData>()
            val airQualityDataArray = arrayListOf<AqiData>()
            val pollutantDataArray = arrayListOf<AqiPollutantData>()
            // Holds one entry per input item in input order, so an id that appears twice in the
            // input is added twice.
            val locationIds = arrayListOf<String>()
            weatherData.forEach {
                // No db requests here: all entries are collected into lists
                // and each table is updated at once afterwards
                val idString = it.locationData.locationInfo.id
                locationIds += idString
                it.alerts.forEach { alert ->
                    alertDataArray += AlertDbMapper.modelToDb(alert).apply {
                        // The mapper gets only the alert, so the owning location id is set on the
                        // mapped row afterwards.
                        locationId = idString
                    }
                }
                // A location without a report adds no report row, but its id is still passed to
                // updateReports.
                it.report?.let { report ->
                    reportDataArray += ReportDbMapper.modelToDb(report).apply {
                        locationId = idString
                    }
                }
                it.airQuality?.let { aqi ->
                    airQualityDataArray += AqiDbMapper.modelToDb(aqi).apply {
                        locationId = idString
                    }
                    // Pollutant rows are collected only when air quality is present, and each one
                    // gets the same location id as its AQI row.
                    pollutantDataArray += aqi.pollutants.map { p ->
                        PollutantDbMapper.modelToDb(p).apply {
                            locationId = idString
                        }
                    }
                }
                // Hour and tide rows from all days go into flat per-table lists, and the day row
                // is added after its children.
                it.dayForecast.forEach { day ->
                    day.hourWeatherData.forEach { hw ->
                        hourWeatherDataArray += HourWeatherDbMapper.modelToDb(hw).apply {
                            locationId = idString
                        }
                    }
                    day.seaTides.forEach { st ->
                        seaTideDataArray += SeaTideDbMapper.modelToDb(st).apply {
                            locationId = idString
                        }
                    }
                    dayWeatherDataArray += DayWeatherDbMapper.modelToDb(day).apply {
                        locationId = idString
                    }
                }
            }
            // The astronomy merge must come before updateDayWeather, so that its reads see the
            // rows stored before this batch is written.
            withContext(ioDispatcher) {
                // missing moonrise/moonset values are copied from the stored data
                mergeAstronomyData(dayWeatherDataArray)
                // Each call receives the ids and rows for every location in the batch at once.
                dbManager.dayWeatherDataDao.updateDayWeather(locationIds, dayWeatherDataArray)
                dbManager.hourWeatherDataDao.updateHours(locationIds, hourWeatherDataArray)
                dbManager.seaTideDataDao.updateSeaTides(locationIds, seaTideDataArray)
                dbManager.alertDataDao.updateAlerts(locationIds, alertDataArray)
                dbManager.reportDataDao.updateReports(locationIds, reportDataArray)
                dbManager.aqiDataDao.updateAqi(locationIds, airQualityDataArray)
                dbManager.aqiPollutantDataDao.updatePollutant(locationIds, pollutantDataArray)
                dbManager
            }
        }

    /**
     * Changes the given rows in place and makes one read per day that lacks either moon time. For
     * example, a row with moonrise null and moonset set copies only the stored moonrise. If no row
     * is stored for that time and location, the value stays null.
     */
    private suspend fun mergeAstronomyData(dayWeatherData: List<DayWeatherData>) {
        dayWeatherData.forEach {
            if (it.moonrise == null || it.moonset == null) {
                val existing = dbManager.dayWeatherDataDao.read(it.time, it.locationId)
                if (it.moonrise == null) {
                    it.moonrise = existing?.moonrise
                }
                if (it.moonset == null) {
                    it.moonset = existing?.moonset
                }
            }
        }
    }
}
