/*
 * Shifts a report's endTime by offset in place.
 */
package com.brivirel.weatherlive.core.network.util.timeshifter

import com.brivirel.weatherlive.core.network.model.ReportWeatherDataNetwork

internal class ReportWeatherDataNetworkTimeShifter {

    companion object {
        fun shift(report: ReportWeatherDataNetwork, offset: Long) {
            // An endTime of 0 is left unshifted. With offset 3600, endTime 0 stays 0 and endTime
            // 1000 becomes 4600.
            if (report.endTime != 0L) {
                report.endTime += offset
            }
        }
    }

}
