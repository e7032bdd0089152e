package com.brivirel.flight.tracker.data

import androidx.room.withTransaction
import com.brivirel.flight.tracker.data.model.PushSettings
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfo
import com.brivirel.flight.tracker.server.data.ServerPushSettingsRequest
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.time.TimeListener
import com.brivirel.flight.tracker.util.NetworkOperationException
import com.brivirel.flight.tracker.util.toAirlineFromDbo
import com.brivirel.flight.tracker.util.toServerPushSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class FlightRepository(
    private val registry: TokenRegistrar,
    private val preferences: PushTokenPreferences,
    private val appPreferences: UserPreferences,
    override val coroutineContext: CoroutineContext,
) : CoroutineScope, TimeListener {

    fun saveTravellerChecklist(data: TravellerChecklistInfo) {
        // Fire-and-forget in the repository scope; the caller never sees a failed insert.
        launch {
            getDatabase().withTransaction {
                getDatabase().travellerChecklistDao().insert(data)
            }
        }
    }

    suspend fun sendPushSettings(info: PushSettings) {
        // Runs in the repository's own context rather than the caller's.
        withContext(this.coroutineContext) {
            var attempt = 0
            var error: Throwable? = null
            // Two attempts at most; each failure waits 200L * attempt ms, so 200 ms after the
            // first and 400 ms after the second, before giving up.
            while (attempt < 2) {
                try {
                    // The server timestamp is fetched only while no last sync time is stored; once
                    // set, a retry skips straight to the token request.
                    if (getLastSyncTime() == null) {
                        val alertResult = fetchServerTimestamp()
                        setLastSyncTime(alertResult.timestamp)
                    }
                    val response = getRegisterRepository().startTokenRequest().await()
                    // A null token throws here and so counts as a failed attempt.
                    checkNotNull(response) { "Can't get user token info" }
                    return@withContext getServerApi().updateNotificationSettings(
                        ServerPushSettingsRequest(
                            response,
                            info.toServerPushSettings()
                        )
                    )
                } catch (t: Throwable) {
                    error = t
                    attempt += 1
                    delay(200L * attempt)
                }
            }
            // Only the last error is wrapped, reported to Crashlytics and rethrown to the caller.
            NetworkOperationException(error).let {
                FirebaseCrashlytics.getInstance().recordException(it)
                throw it
            }
        }
    }

    /**
     * The Deferred yields null when no row matches the code.
     */
    fun loadAirportAsync(icao: String) = async {
        getDatabase().aircraftUpdateDao().findByFlight(icao)?.toAirlineFromDbo()
    }

    fun startSyncJob(): Job = launch {
        // Failures are swallowed here; the final one has already been reported to Crashlytics.
        try {
            var attempt = 0
            var error: Throwable? = null
            while (attempt < 2) {
                try {
                    if (getLastSyncTime() == null) {
                        val alertResult = fetchServerTimestamp()
                        setLastSyncTime(alertResult.timestamp)
                    }
                    // Syncs every UpdateType in one call.
                    syncDataTypes(UpdateType.values().toSet())
                    return@launch
                } catch (t: Throwable) {
                    error = t
                    attempt += 1
                    delay(200L * attempt)
                }
            }
            NetworkOperationException(error).let {
                FirebaseCrashlytics.getInstance().recordException(it)
                throw it
            }
        } catch (e: Exception) {
        }
    }
}
