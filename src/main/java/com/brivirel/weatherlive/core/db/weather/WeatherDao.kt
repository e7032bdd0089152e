package com.brivirel.weatherlive.core.db.weather

import java.util.Date

abstract class WeatherDao {

    abstract suspend fun insert(items: List<DayWeatherData>)

    abstract suspend fun insertAfter(date: Date, items: List<DayWeatherData>)

    abstract suspend fun delete(items: List<DayWeatherData>)

    abstract suspend fun deleteBefore(date: Date)

    /**
     * Deleting before inserting means items present in both lists end up stored rather than
     * removed.
     */
    open suspend fun replace(items: List<DayWeatherData>, newItems: List<DayWeatherData>) {
        delete(items)
        insert(newItems)
    }
}
