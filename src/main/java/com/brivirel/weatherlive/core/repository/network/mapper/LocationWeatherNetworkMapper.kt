/*
 * Builds a LocationWeather from known LocationData and a weather payload, handing the report,
 * alerts and days to their own mappers; the report stays null when the payload has none.
 */
package com.brivirel.weatherlive.core.repository.network.mapper

import com.brivirel.weatherlive.core.network.model.LocationWeatherDataNetwork
import com.brivirel.weatherlive.core.repository.base.model.LocationData
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import java.util.concurrent.TimeUnit

object LocationWeatherNetworkMapper {

    fun networkToModel(locationData: LocationData, source: LocationWeatherDataNetwork): LocationWeather {
        val report = source.report?.let { ReportNetworkMapper.networkToModel(it) }

        val alerts = AlertNetworkMapper.networkToModel(source.alerts)

        val days = DayWeatherNetworkMapper.networkToModel(source.nowHourWeatherData, source.dayWeatherData)

        // The payload's gmtOffset is in seconds and is converted to milliseconds before it
        // replaces the location's offset.
        return LocationWeather(locationData.copy(locationInfo = locationData.locationInfo.copy(timeZoneOffset = TimeUnit.SECONDS.toMillis(source.gmtOffset))), days, alerts, report)
    }

}
