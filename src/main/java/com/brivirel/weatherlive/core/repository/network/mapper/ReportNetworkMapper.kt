/*
 * Converts a report payload into a Report; endTime goes straight into Date, so it is taken as
 * epoch milliseconds, and an unknown precipitation id becomes NOTHING.
 */
package com.brivirel.weatherlive.core.repository.network.mapper

import com.brivirel.weatherlive.core.network.model.ReportWeatherDataNetwork
import com.brivirel.weatherlive.core.repository.base.model.Report
import java.util.Date

object ReportNetworkMapper {

    fun networkToModel(source: ReportWeatherDataNetwork): Report {
        return Report(
                Date(source.endTime),
                source.shortText,
                cloudsTypeByServerId(source.cloudsTypeId),
                precipitationTypeByServerId(source.precipitationTypeId)
        )
    }

}
