package com.brivirel.weatherlive.core.db.weather

import java.util.Date

abstract class WeatherRepository {

    /**
     * Loads daily forecast data for given location and date
     */
    abstract suspend fun loadForecast(date: Date, locationId: String): DayWeatherData?

    /**
     * Loads daily forecasts
     * @param fromDate Day date to filter by
     * @param locationIds List of location ids to filter by
     */
    abstract suspend fun loadForecastsFrom(fromDate: Date, locationIds: List<String>): List<DayWeatherData>

    /**
     * Inserts forecasts
     */
    abstract suspend fun insertForecasts(forecasts: List<DayWeatherData>)

    /**
     * Deletes forecasts
     */
    abstract suspend fun deleteForecasts(locationIds: List<String>)

    /**
     * Deletes forecasts before date
     */
    abstract suspend fun deleteForecastsBefore(date: Date)

    /**
     * Deletes outdated forecasts and inserts a new collection
     * @param deleteOldForecasts Old forecasts to delete
     * @param newForecasts New forecasts to set instead
     */
    open suspend fun replaceForecasts(deleteOldForecasts: List<String>, newForecasts: List<DayWeatherData>) {
        // Old forecasts are deleted before new ones are inserted, so an entry in both lists
        // survives. This base version does not undo the deletion if the insert fails.
        // deleteForecastsBefore is the date-based alternative to passing explicit rows.
        deleteForecasts(deleteOldForecasts)
        insertForecasts(newForecasts)
    }
}
