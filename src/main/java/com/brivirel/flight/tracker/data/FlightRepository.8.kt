package com.brivirel.flight.tracker.data

import androidx.room.withTransaction
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.SearchParam
import com.brivirel.flight.tracker.data.model.SearchResult
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.server.data.ServerUserRegisterRequest
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.time.TimeListener
import com.brivirel.flight.tracker.util.NetworkOperationException
import com.brivirel.flight.tracker.util.toUserInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlin.coroutines.CoroutineContext

abstract class FlightRepository(
  private val database: PlanesDatabase,
  private val registry: TokenRegistrar,
  private val preferences: PushTokenPreferences,
  private val appPreferences: UserPreferences,
  override val coroutineContext: CoroutineContext,
) : CoroutineScope, TimeListener {

  private var lastSyncTime: Long? = null

  private var fetchTimeSeconds: Long? = null

  private companion object {
    private const val MAX_FETCH_RETRIES = 2
    private const val FETCH_RETRY_DELAY_MS = 200L
  }

  // Retries the request, fetching the server time first while it is unknown;
  // the last failure becomes the cause of the thrown exception.
  fun registerUserAsync(userToken: String, email: String) = async {
    var lastError: Throwable? = null
    // MAX_FETCH_RETRIES counts total attempts, so the request is tried at most twice.
    repeat(MAX_FETCH_RETRIES) { attempt ->
      try {
        if (lastSyncTime == null) {
          updateServerTime(fetchServerTimestamp().timestamp)
        }
        return@async getServerApi().registerUser(ServerUserRegisterRequest(userToken, email)).toUserInfo()
      } catch (exception: Throwable) {
        lastError = exception
        // The backoff grows linearly: 200 ms after the first failure and 400 ms after the second.
        // The wait also runs after the final attempt, before the exception is thrown.
        delay((attempt + 1) * FETCH_RETRY_DELAY_MS)
      }
    }

    // lastError is never null here, because this line is only reached after every attempt has
    // failed.
    val exception = NetworkOperationException(lastError)
    FirebaseCrashlytics.getInstance().recordException(exception)
    throw exception
  }

  suspend fun saveFlightData(data: FlightData, flightId: String) {
    // All writes in SaveFlightDataCoroutine share one Room transaction, so they commit together or
    // not at all.
    database.withTransaction(
      SaveFlightDataCoroutine(
        data = data,
        flightId = flightId,
        repository = this,
      )
    )
  }

  fun fetchFlightsAsync(query: SearchParam) = async {
    runWithFallback(SearchResult(), SearchWithRetry(this@FlightRepository, query))
  }

  /**
   * Same retry pattern as registerUserAsync. It completes with Unit on the first successful
   * removal.
   */
  fun removeFlightAlertAsync(flightAlertId: String): Deferred<Unit> = async {
    var lastError: Throwable? = null
    repeat(MAX_FETCH_RETRIES) { attempt ->
      try {
        if (lastSyncTime == null) {
          updateServerTime(fetchServerTimestamp().timestamp)
        }
        getServerApi().removeAlert(flightAlertId)
        return@async
      } catch (exception: Throwable) {
        lastError = exception
        delay((attempt + 1) * FETCH_RETRY_DELAY_MS)
      }
    }

    val exception = NetworkOperationException(lastError)
    FirebaseCrashlytics.getInstance().recordException(exception)
    throw exception
  }
}
