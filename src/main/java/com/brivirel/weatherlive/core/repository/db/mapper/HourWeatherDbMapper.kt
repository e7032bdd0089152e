/*
 * Converts an hourly forecast to and from its database record by copying every field across. Only
 * the timestamp is renamed, being stored as time, and the weather state goes through its enum
 * conversion.
 */
package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.weather.HourWeatherData
import com.brivirel.weatherlive.core.repository.base.model.HourWeather

/**
 * Both functions list the same twenty-one fields. A field added to either class needs a line in
 * each function, or it will not survive a save and reload.
 */
object HourWeatherDbMapper {

    /**
     * No value is converted or rounded here, so the database holds the same units the model holds.
     */
    fun modelToDb(source: HourWeather): HourWeatherData = HourWeatherData(
        time = source.timestamp,
        temperature = source.temperature,
        weatherState = source.weatherState.toDbModel(),
        weatherText = source.weatherText,
        weatherNightText = source.weatherNightText,
        dayLight = source.dayLight,
        feelsLikeTemperature = source.feelsLikeTemperature,
        dewPointTemperature = source.dewPointTemperature,
        windChillTemperature = source.windChillTemperature,
        windSpeed = source.windSpeed,
        windGustSpeed = source.windGustSpeed,
        windDirectionDegree = source.windDirectionDegree,
        precipitationValue = source.precipitationValue,
        chanceOfPrecipitation = source.chanceOfPrecipitation,
        visibilityDistance = source.visibilityDistance,
        humidityPercent = source.humidityPercent,
        pressureValue = source.pressureValue,
        pressurePredictionValue = source.pressurePredictionValue,
        seaTemperature = source.seaTemperature,
        seaSwellVolume = source.seaSwellVolume,
        seaSwellHeight = source.seaSwellHeight
    )

    /**
     * The arguments appear in a different order than in modelToDb. Because they are named, order
     * does not matter, but when editing, check pairs such as seaSwellHeight and seaSwellVolume so
     * they are not swapped.
     */
    fun dbToModel(source: HourWeatherData): HourWeather = HourWeather(
        timestamp = source.time,
        temperature = source.temperature,
        feelsLikeTemperature = source.feelsLikeTemperature,
        weatherState = source.weatherState.toModel(),
        weatherText = source.weatherText,
        weatherNightText = source.weatherNightText,
        windSpeed = source.windSpeed,
        windGustSpeed = source.windGustSpeed,
        windDirectionDegree = source.windDirectionDegree,
        precipitationValue = source.precipitationValue,
        chanceOfPrecipitation = source.chanceOfPrecipitation,
        humidityPercent = source.humidityPercent,
        windChillTemperature = source.windChillTemperature,
        pressureValue = source.pressureValue,
        visibilityDistance = source.visibilityDistance,
        pressurePredictionValue = source.pressurePredictionValue,
        dewPointTemperature = source.dewPointTemperature,
        dayLight = source.dayLight,
        seaTemperature = source.seaTemperature,
        seaSwellHeight = source.seaSwellHeight,
        seaSwellVolume = source.seaSwellVolume
    )
}
