/*
 * Converts a day forecast to and from its database record. The record stores only the day's own
 * values; the hourly entries and sea tides travel separately.
 */
package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.weather.DayWeatherData
import com.brivirel.weatherlive.core.repository.base.model.DayWeather
import com.brivirel.weatherlive.core.repository.base.model.HourWeather
import com.brivirel.weatherlive.core.repository.base.model.SeaTide

object DayWeatherDbMapper {

    /**
     * hours and seaTides are dropped here. timestamp is stored as time and uv as uvValue.
     */
    fun modelToDb(source: DayWeather): DayWeatherData = DayWeatherData(
        time = source.timestamp,
        minTemperature = source.minTemperature,
        maxTemperature = source.maxTemperature,
        weatherState = source.weatherState.toDbModel(),
        uvValue = source.uv,
        sunrise = source.sunrise,
        sunset = source.sunset,
        moonrise = source.moonrise,
        moonset = source.moonset
    )

    /**
     * Reassembles the day from the record plus the hour and tide lists the caller loaded. It
     * attaches them as given, without sorting or filtering.
     */
    fun dbToModel(source: DayWeatherData, hours: List<HourWeather>, seaTides: List<SeaTide>): DayWeather = DayWeather(
        timestamp = source.time,
        minTemperature = source.minTemperature,
        maxTemperature = source.maxTemperature,
        weatherState = source.weatherState.toModel(),
        uv = source.uvValue,
        sunrise = source.sunrise,
        sunset = source.sunset,
        moonrise = source.moonrise,
        moonset = source.moonset,
        hours = hours,
        seaTides = seaTides
    )

}
