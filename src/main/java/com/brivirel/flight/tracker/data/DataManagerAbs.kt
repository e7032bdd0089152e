package com.brivirel.flight.tracker.data

import android.content.Context
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.register.RegisterManager
import com.brivirel.flight.tracker.server.PlanesServer
import com.brivirel.flight.tracker.server.data.ServerFlightsRequest
import com.brivirel.flight.tracker.server.data.ServerPosition
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.PushPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.time.ServerTimeListener
import com.brivirel.flight.tracker.util.toFlightData
import com.brivirel.weatherlive.core.repository.WeatherDataRepository
import com.torreria.PIContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import kotlin.coroutines.CoroutineContext

abstract class DataManagerAbs(
    private val context: Context,
    @Suppress("MemberVisibilityCanBePrivate") protected val server: PlanesServer,
    internal val database: PlanesDatabase,
    private val weatherDataRepository: WeatherDataRepository,
    @Suppress("MemberVisibilityCanBePrivate") protected val registerManager: RegisterManager,
    private val pushPreferences: PushPreferences,
    protected val userPreferences: UserPreferences,
    private val devToolsPreferences: DevToolsPreferences,
    private val piContext: PIContext
) : CoroutineScope, ServerTimeListener {

    private companion object {
        private const val TAG = "DataManager"
    }

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling this scope or its other
     * children. All work launched here runs on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO  // NOTE SupervisorJob!!!

    private var _localSavedTime: Long? = null
    private var currentServerTimestamp: Long? = null
    /**
     * Both values stay null until a server timestamp has been fetched or pushed.
     */
    val lastUpdatedTimestamp: Long? get() = currentServerTimestamp
    val localSavedTime: Long? get() = _localSavedTime

    fun updateTimestamp() {
        // This is fire-and-forget. If the fetch fails, the previously stored pair is kept
        // unchanged.
        launch {
            try {
                updateDiff(timestamp().timestamp)
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    private fun updateDiff(timestamp: Long) {
        // Stores local time in seconds so it lines up with the server timestamp, e.g. 12_345_678
        // ms becomes 12_345 s.
        _localSavedTime = System.currentTimeMillis() / 1000
        currentServerTimestamp = timestamp
    }

    override fun onServerTimeUpdated(timestamp: Long) {
        updateDiff(timestamp)
    }

    private suspend fun <T> doWithTimestamp(doIt: () -> T): T {
        // The server time is fetched only on the first use. If that fetch throws, doIt is not run
        // and the exception propagates.
        if (currentServerTimestamp == null) {
            val newTimestamp = timestamp().timestamp
            updateDiff(newTimestamp)
            return doIt()
        } else {
            return doIt()
        }
    }

    /**
     * An exception here is held in the Deferred and rethrown by await(), without cancelling other
     * work in this scope.
     */
    fun flightsByIdsAsync(ids: List<String>): Deferred<List<FlightData>> = async {
        if (currentServerTimestamp == null) {
            val newTimestamp = timestamp().timestamp
            updateDiff(newTimestamp)
        }

        val request = ServerFlightsRequest(ids)
        // The language is sent as Locale.toString(), e.g. "en_US".
        val lang = Locale.getDefault().toString()
        val flightsResponse = server.flights(request, lang).data
        flightsResponse.map { it.toFlightData() }
    }

    suspend fun flightsData(
        bottomLeftCoordinate: Coordinate,
        topRightCoordinate: Coordinate,
        limit: Int
    ): List<FlightData> {
        if (currentServerTimestamp == null) {
            val newTimestamp = timestamp().timestamp
            updateDiff(newTimestamp)
        }

        Timber.tag("REFRESH_RATE").d("execute fetch flights task to server")
        val lang = Locale.getDefault().toString()

        val positions: List<ServerPosition> = server.positions(
            bottomLeftCoordinate.latitude,
            bottomLeftCoordinate.longitude,
            topRightCoordinate.latitude,
            topRightCoordinate.longitude,
            limit,
            lang
        ).data

        // Positions without a position value are dropped before mapping, so the result can be
        // shorter than the server list.
        return positions
        .filter { it.position != null }
        .map {
                it.toFlightData()
            }
    }

    fun updateStaticData() = launch {
        try {
            if (currentServerTimestamp == null) {
                val newTimestamp = timestamp().timestamp
                updateDiff(newTimestamp)
            }
            // Requests every DataType. Any failure is swallowed, and the returned Job still
            // completes normally.
            updateStaticData(DataType.values().toSet())
        } catch (e: Exception) {
            // failures are ignored
        }
    }

}
