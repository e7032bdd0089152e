/*
 * Adds offset to each day's time and passes the same offset down to that day's hours.
 */
package com.brivirel.weatherlive.core.network.util.timeshifter

import com.brivirel.weatherlive.core.network.model.DayWeatherDataNetwork

internal class DayWeatherDataNetworkTimeShifter {

    companion object {
        fun shift(days: List<DayWeatherDataNetwork>, offset: Long) {
            days.forEach { data ->
                data.time += offset
                // A null hour list is treated as empty, so such a day only has its own time
                // shifted.
                HourWeatherDataNetworkTimeShifter.shift(data.hourWeatherData.orEmpty(), offset)
            }
        }
    }

}
