/*
 * Declares suspending storage operations for current-weather records, filtered by location ids and
 * date; replace is built from delete and insert.
 */
package com.brivirel.weatherlive.core.db.weather

import java.util.Date

abstract class WeatherDao {

    abstract suspend fun insert(items: List<CurrentWeatherData>)

    abstract suspend fun loadFrom(date: Date, locationIds: List<String>): List<CurrentWeatherData>

    abstract suspend fun delete(locationIds: List<String>)

    abstract suspend fun deleteBefore(date: Date)

    /**
     * Deleting first keeps newItems from being removed along with the old records of those
     * locations.
     */
    open suspend fun replace(locationIds: List<String>, newItems: List<CurrentWeatherData>) {
        delete(locationIds)
        insert(newItems)
    }
}
