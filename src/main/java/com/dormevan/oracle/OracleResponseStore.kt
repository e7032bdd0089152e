package com.dormevan.oracle

import com.dormevan.core.functional.FunctionalResult
import com.dormevan.oracle.models.Settings
import kotlinx.coroutines.delay
import kotlin.time.Duration

/**
 * Fetches Oracle's settings, retrying a failed fetch with growing pauses.
 */
class OracleResponseStore(private val oracle: Oracle) {

    /**
     * Tries up to [maxRetries] times (at least once), waiting [minRetryTime], then twice that, and
     * so on between tries. Returns the first success or the last failure.
     */
    suspend fun fetchOracleResponse(maxRetries: Int, minRetryTime: Duration): FunctionalResult<OracleError, Settings> {
        var wait = minRetryTime
        var attempt = 1
        while (true) {
            val result = oracle.fetchSettings()
            if (result is FunctionalResult.SuccessResult || attempt >= maxRetries) return result
            delay(wait)
            wait *= 2
            attempt++
        }
    }
}
