/*
 * Adds offset to the time of each hour entry in place; an empty list changes nothing.
 */
package com.brivirel.weatherlive.core.network.util.timeshifter

import com.brivirel.weatherlive.core.network.model.HourWeatherDataNetwork

internal class HourWeatherDataNetworkTimeShifter {

    companion object {
        fun shift(hours: List<HourWeatherDataNetwork>, offset: Long) {
            hours.forEach { data ->
                data.time += offset
            }
        }
    }

}
