/*
 * Applies one offset to every time-bearing part of a location's weather data: the report, alerts,
 * days with their hours, and the current hour.
 */
package com.brivirel.weatherlive.core.network.util.timeshifter

import com.brivirel.weatherlive.core.network.model.LocationWeatherDataNetwork

/**
 * Shifts time up or down on [offset] value
 */
internal class LocationWeatherDataNetworkTimeShifter {

    companion object {
        fun shift(data: LocationWeatherDataNetwork, offset: Long) {
            // The report is skipped when it is null.
            data.report?.let { ReportWeatherDataNetworkTimeShifter.shift(it, offset) }
            AlertWeatherDataNetworkTimeShifter.shift(data.alerts.orEmpty(), offset)
            DayWeatherDataNetworkTimeShifter.shift(data.dayWeatherData.orEmpty(), offset)
            // Wrapping nowHourWeatherData in listOfNotNull reuses the list shifter and skips a
            // null current hour.
            HourWeatherDataNetworkTimeShifter.shift(listOfNotNull(data.nowHourWeatherData), offset)
        }
    }

}
