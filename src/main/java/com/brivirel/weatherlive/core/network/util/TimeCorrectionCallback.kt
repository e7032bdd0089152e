package com.brivirel.weatherlive.core.network.util

import java.util.concurrent.TimeUnit

interface TimeCorrectionCallback {
    /**
     * @param [serverTime] - current time on Server in [timeUnit]
     */
    fun onServerTimeUpdated(serverTime: Long, timeUnit: TimeUnit)
}
