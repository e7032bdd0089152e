/*
 * Fetches flight positions inside a map rectangle and the user's history from the server, each
 * with the same pattern: up to two attempts, an initial server timestamp fetch when lastSyncTime
 * is unset, and a delay after every failure. After both attempts fail, the last error is wrapped
 * in NetworkOperationException, recorded to Crashlytics and thrown to the caller.
 */
package com.brivirel.flight.tracker.data

import android.content.Context
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.server.ServerTrackerExtendedApi
import com.brivirel.flight.tracker.server.data.ServerPositions
import com.brivirel.flight.tracker.server.data.ServerUserHistoryRequest
import com.brivirel.flight.tracker.server.data.ServerUserHistoryResponse
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.util.NetworkOperationException
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.UserHistoryData
import com.brivirel.flight.tracker.util.toFlightData
import com.brivirel.flight.tracker.util.toUserHistoryData
import com.brivirel.weatherlive.core.repository.WeatherRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Adds no state of its own; it passes every dependency to FlightRepository and overrides the two
 * fetch methods.
 */
class FlightPositionsRepository(
    context: Context,
    server: ServerTrackerExtendedApi,
    database: PlanesDatabase,
    weatherDataRepository: WeatherRepository,
    registerManager: TokenRegistrar,
    pushPreferences: PushTokenPreferences,
    userPreferences: UserPreferences,
    devToolsPreferences: DevToolsPreferences
) : FlightRepository(
    context,
    server,
    database,
    weatherDataRepository,
    registerManager,
    pushPreferences,
    userPreferences,
    devToolsPreferences
) {
    // Up to two attempts, with a growing delay after each failure.
    override suspend fun fetchFlightsInArea(
        bottomLeft: Coordinate,
        topRight: Coordinate,
        limit: Int
    ): List<FlightData> {
        // Holds only the most recent failure, so a first-attempt error is overwritten if the
        // second attempt also fails.
        var result: Result<ServerPositions>? = null
        repeat(2) { index ->
            try {
                // The timestamp is fetched at most once while lastSyncTime stays set; if this call
                // throws, it uses up one attempt just as a failed positions request does.
                if (lastSyncTime == null) {
                    lastSyncTime = fetchServerTimestamp().timestamp
                }
                Timber.tag("REFRESH_RATE").d("execute fetch flights task to server")

                val response = serverApi.fetchPositionsInBounds(
                    bottomLeft.latitude,
                    bottomLeft.longitude,
                    topRight.latitude,
                    topRight.longitude,
                    limit,
                    Locale.getDefault().toString()
                )
                // Returning here ends the whole function on the first success. Entries without a
                // position are dropped before conversion.
                return response.data.filter { it.position != null }.map { it.toFlightData() }
            } catch (ex: Throwable) {
                result = Result.failure(ex)
            }
            // Waits 200 ms after the first failure and 400 ms after the second, so a call that
            // fails twice spends about 600 ms in delays before it throws.
            delay((index + 1) * 200L)
        }
        val e = NetworkOperationException(result?.exceptionOrNull())
        FirebaseCrashlytics.getInstance().recordException(e)
        throw e
    }

    override fun fetchUserHistoryAsync(): Deferred<UserHistoryData> {
        return async {
            var result: Result<ServerUserHistoryResponse>? = null
            repeat(2) { index ->
                try {
                    if (lastSyncTime == null) {
                        lastSyncTime = fetchServerTimestamp().timestamp
                    }
                    val userToken = registerRepository.startTokenRequest().await()
                    // A null token makes the !! throw, which is caught below and counted as a
                    // failed attempt.
                    val tokenRequest = ServerUserHistoryRequest(userToken!!, settingsPrefs.userEmail)
                    val response = serverApi.fetchUserHistory(tokenRequest, Locale.getDefault().toString())
                    return@async response.toUserHistoryData()
                } catch (ex: Throwable) {
                    result = Result.failure(ex)
                }

                delay((index + 1) * 200L)
            }
            // The result is null only if neither attempt ran, which repeat(2) rules out, so the
            // cause is always the last caught exception.
            val e = NetworkOperationException(result?.exceptionOrNull())
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }
}
