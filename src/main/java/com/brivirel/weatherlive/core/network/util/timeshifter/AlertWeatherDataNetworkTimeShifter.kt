/*
 * Moves every alert's start and end time by offset, changing the objects in place.
 */
package com.brivirel.weatherlive.core.network.util.timeshifter

import com.brivirel.weatherlive.core.network.model.AlertWeatherDataNetwork

internal class AlertWeatherDataNetworkTimeShifter {

    companion object {
        /**
         * A null startTime or endTime stays null through the safe call, and an empty list changes
         * nothing.
         */
        fun shift(alerts: List<AlertWeatherDataNetwork>, offset: Long) {
            alerts.forEach { data ->
                data.startTime = data.startTime?.plus(offset)
                data.endTime = data.endTime?.plus(offset)
            }
        }
    }

}
