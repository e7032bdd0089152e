/*
 * Converts server alert records into Alert models, one per record and in the same order, turning
 * epoch-second times into Dates.
 */
package com.brivirel.weatherlive.core.repository.network.mapper

import com.brivirel.weatherlive.core.network.model.AlertWeatherDataNetwork
import com.brivirel.weatherlive.core.repository.base.model.Alert
import java.util.Date
import java.util.concurrent.TimeUnit

object AlertNetworkMapper {

    fun networkToModel(source: Iterable<AlertWeatherDataNetwork>): List<Alert> =
        source.map(::networkToModel)

    private fun networkToModel(source: AlertWeatherDataNetwork): Alert {
        // A missing start or end time stays null rather than becoming the epoch; the text and
        // agency fields pass through as received.
        val startTime = source.startTime
        val endTime = source.endTime
        return Alert(
            startTime?.let { Date(TimeUnit.SECONDS.toMillis(it)) },
            endTime?.let { Date(TimeUnit.SECONDS.toMillis(it)) },
            source.icon,
            source.shortText,
            source.longText,
            source.agency
        )
    }
}
