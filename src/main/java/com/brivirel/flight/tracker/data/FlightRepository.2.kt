package com.brivirel.flight.tracker.data

import android.content.Context
import androidx.room.withTransaction
import com.brivirel.flight.tracker.data.model.FlightAlertData
import com.brivirel.flight.tracker.data.model.FlightBoardingPass
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfo
import com.brivirel.flight.tracker.server.ServerTrackerExtendedApi
import com.brivirel.flight.tracker.server.data.ServerAirlineResponse
import com.brivirel.flight.tracker.server.data.ServerFlightAlertData
import com.brivirel.flight.tracker.server.data.ServerUserEditRequest
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.time.TimeListener
import com.brivirel.flight.tracker.util.NetworkOperationException
import com.brivirel.flight.tracker.util.toAirlineDbo
import com.brivirel.flight.tracker.util.toFlightAlertDbo
import com.brivirel.flight.tracker.util.toFlightAlertEntity
import com.brivirel.flight.tracker.util.toFlightData
import com.brivirel.flight.tracker.util.toTravellerChecklistItemDbo
import com.brivirel.flight.tracker.util.toUserInfo
import com.brivirel.weatherlive.core.repository.WeatherRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

abstract class FlightRepository(
    private val context: Context,
    private val server: ServerTrackerExtendedApi,
    private val database: PlanesDatabase,
    private val weatherDataRepository: WeatherRepository,
    private val registerManager: TokenRegistrar,
    private val pushPreferences: PushTokenPreferences,
    private val userPreferences: UserPreferences,
    private val devToolsPreferences: DevToolsPreferences,
) : CoroutineScope, TimeListener {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope and its other coroutines.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default

    private var lastSyncTime: Long? = null
    protected var fetchTimeSeconds: Long? = null

    private suspend fun syncFlightAlerts(alerts: List<ServerFlightAlertData>): List<FlightAlertData> {
        // Alerts without an id or flightId are dropped here, so the later non-null assertions on
        // them hold.
        val validAlerts = alerts.filter {
            it.id != null && it.flightId != null
        }
        // Flights are requested in chunks of 15 ids, one chunk after another
        val flightData = validAlerts.chunked(15).flatMap {
            // The set removes repeated flight ids, so a chunk of 15 alerts may ask for fewer
            // flights.
            val ids = it.map { alert -> alert.flightId!! }.toSet()
            // Each chunk is awaited before the next one is sent.
            fetchFlightsAsync(ids).await()
        }
        // Alerts whose flight was not returned are dropped, so the lookup below always finds a
        // match. If two flights share an id, the first one is used.
        return validAlerts.filter { alert ->
            flightData.firstOrNull { it.id == alert.flightId } != null
        }.map { alert ->
            val flight = flightData.firstOrNull { alert.flightId == it.id }!!
            FlightAlertData(alert.id!!, alert.hash, flight)
        }
    }

    /**
     * 30 minutes is 1,800,000 ms.
     */
    private fun defaultRefreshIntervalMillis() = TimeUnit.MINUTES.toMillis(30)

    // Returns the receiver when the block fails
    private suspend fun <T> T.runCatchingSuspend(block: suspend () -> T): T {
        // Any Throwable from the block gives back the receiver; for example, 5.runCatchingSuspend
        // { fail() } returns 5.
        return runCatching { block() }.getOrDefault(this)
    }

    private suspend fun saveAirline(iata: String, airlineInfo: ServerAirlineResponse) {
        database.withTransaction {
            database.airlineDao().insert(airlineInfo.toAirlineDbo(iata))
        }
    }

    suspend fun clearFlightAlerts() {
        database.alertDao().deleteAll()
    }

    suspend fun deleteFlightAlert(alertId: String) {
        database.alertDao().delete(alertId)
    }

    suspend fun saveFlight(plan: FlightBoardingPass) {
        database.flightAlertDao().upsert(plan.toFlightAlertDbo())
    }

    suspend fun saveFlightWithAlerts(flightInfo: TravellerChecklistInfo) {
        // Both writes commit or roll back together.
        database.withTransaction {
            database.statusDao().update(flightInfo.toFlightAlertEntity())
            database.configDao().insert(
                flightInfo.item.toTravellerChecklistItemDbo().copy(
                    isDeleted = true
                )
            )
        }
    }

    fun updateUserProfileAsync(email: String, nickname: String) = async {
        var error: Throwable? = null
        // There are two attempts. The waits are 200 ms after the first failure and 400 ms after
        // the second, so 600 ms pass before the throw.
        repeat(2) { count ->
            try {
                // A failed timestamp fetch uses up that attempt without calling editUser.
                if (lastSyncTime == null) {
                    fetchServerTimestamp().also {
                        updateLastSyncTime(it.timestamp)
                    }
                }
                val response = getServerApi().editUser(
                    ServerUserEditRequest(email, nickname)
                )
                return@async response.toUserInfo()
            } catch (e: Throwable) {
                error = e;
                delay((count + 1) * 200L)
            }
        }
        // Only the last failure is wrapped and thrown.
        val networkOperationException = NetworkOperationException(error)
        FirebaseCrashlytics.getInstance().recordException(networkOperationException)
        throw networkOperationException
    }

    fun observeFlights(): Flow<List<FlightData?>> =
        database.flightDao().observeAll().map { flights -> flights.map { it.toFlightData() } }

    private companion object

}
