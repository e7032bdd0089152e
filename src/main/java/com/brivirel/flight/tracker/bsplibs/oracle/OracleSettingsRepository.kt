/*
 * Fetches settings in a background coroutine and caches them for suspending and synchronous
 * readers. initialize() launches one job, which stores any response the experiments already hold
 * and then asks the response store to fetch. On success, the job replaces the cache from the
 * experiments. load() waits up to five seconds for that job, while invoke() reads the cache at
 * once.
 */
package com.brivirel.flight.tracker.bsplibs.oracle

import com.brivirel.flight.tracker.logging.EventLogger
import com.brivirel.flight.tracker.logging.ext.log
import com.dormevan.core.functional.FunctionalResult
import com.dormevan.experiments.remote.RemoteExperiments
import com.dormevan.experiments.remote.extensions.oracleResponse
import com.dormevan.experiments.remote.extensions.oracleResponseOrWait
import com.dormevan.oracle.OracleResponseStore
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.ext.oracleSetupCompleted
import com.dormevan.pico.ext.oracleSetupFailed
import com.dormevan.pico.ext.oracleSetupStarted
import com.dormevan.pico.ext.toPicoError
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class OracleSettingsRepository(
    private val oracleAppSettings: RemoteExperiments,
    private val oracleResponseStore: OracleResponseStore,
    private val eventLogger: EventLogger,
) : OracleDataSource {
    /**
     * Null until an experiments response has been mapped, and a failed fetch keeps whatever the
     * early read stored.
     */
    private var settings: OracleSettings? = null
    /**
     * Non-null from launch until the job's last step, which blocks a second concurrent run.
     */
    private var initializationJob: Job? = null

    override suspend fun load(): OracleSettings? {
        awaitInitializationWithTimeout()
        return settings
    }

    override fun initialize() {
        if (initializationJob != null) {
            return // Return early if initialization is already running
        }

        initializationJob =
            GlobalScope.launch {
                eventLogger.log(PicoEvent.oracleSetupStarted())

                val oracleResponseFromExperiments =
                    oracleAppSettings
                        .oracleResponse<OracleSettingsEntity>()
                        .also { settings = it?.toOracleSettings() }

                // Fewer, shorter retries when settings are already available from the experiments
                val (maxRetries, minRetryTime) =
                    if (oracleResponseFromExperiments != null) {
                        // Example: with an early response, one retry at least 5 s apart, otherwise
                        // three retries at least 10 s apart.
                        Pair(1, 5.seconds)
                    } else {
                        Pair(3, 10.seconds)
                    }

                when (val oracleResponseAsync = oracleResponseStore.fetchOracleResponse(maxRetries, minRetryTime)) {
                    is FunctionalResult.FailureResult -> {
                        val pe = oracleResponseAsync.error.toPicoError()
                        // Failure only logs, and settings keep the early value, which may be null.
                        eventLogger.log(PicoEvent.oracleSetupFailed(pe))
                    }
                    is FunctionalResult.SuccessResult -> {
                        val oracleResponse = oracleResponseAsync.value
                        val oracleResponseFromExperiments = oracleAppSettings.oracleResponseOrWait<OracleSettingsEntity>()
                        // The call returns a non-null entity here, so success always leaves
                        // settings set.
                        settings = oracleResponseFromExperiments.toOracleSettings()
                        eventLogger.log(PicoEvent.oracleSetupCompleted())
                    }
                }
                // Reached after either branch, so a later initialize() can start a new run.
                initializationJob = null
            }
    }

    // Returns the current settings without waiting for initialization.
    // Prefer the suspending load() method where possible.
    override fun invoke(): OracleSettings? {
        return settings
    }

    private suspend fun awaitInitializationWithTimeout() {
        // Waits only on a job that is still active, and an absent or finished job returns at once.
        initializationJob?.takeIf { it.isActive }?.let {
            // After 5 s the wait gives up, and load() returns whatever settings holds then.
            withTimeoutOrNull(5.seconds) {
                // Exceptions from join are caught here and do not reach load()'s caller.
                kotlin.runCatching { initializationJob?.join() }
            }
        }
    }
}
