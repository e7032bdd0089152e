package com.brivirel.flight.tracker.data

import androidx.room.withTransaction
import com.brivirel.flight.tracker.data.model.FlightAlertData
import com.brivirel.flight.tracker.data.model.FlightBoardingPass
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.PushSettings
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfoData
import com.brivirel.flight.tracker.data.model.UserHistoryData
import com.brivirel.flight.tracker.server.PlanesServer
import com.brivirel.flight.tracker.server.data.ServerFlightAlertData
import com.brivirel.flight.tracker.server.data.ServerPushSettingsRequest
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.time.ServerTimeListener
import com.brivirel.flight.tracker.util.toBordingPass
import com.brivirel.flight.tracker.util.toDbo
import com.brivirel.flight.tracker.util.toServerSettings
import com.brivirel.flight.tracker.util.toSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// This file holds the later part of the DataManagerAbs class: traveller checklist updates,
// boarding pass access, push settings and favourite flight alert details.
// Members used here but declared in other parts of the class:
//   protected val registerManager: RegisterManager
//   override val coroutineContext: CoroutineContext
//   fun flightsByIdsAsync(ids: List<String>): Deferred<List<FlightData>>
abstract class DataManagerAbs(
    protected val server: PlanesServer,
    internal val database: PlanesDatabase
) : CoroutineScope, ServerTimeListener {

    fun updateTravellerChecklistInfo(data: TravellerChecklistInfoData) {
        // This is fire-and-forget. The call returns before either row is written.
        launch {
            database.travellerChecklistInfoDao.updateInfo(data.toDbo())
            database.travellerChecklistItemDao.updateItem(data.item.toDbo())
        }
    }

    fun addTravellerChecklistInfo(data: TravellerChecklistInfoData) {
        launch {
            // The info and items already stored for this flightId are removed and the new ones
            // inserted in one transaction, so readers never see old and new items mixed.
            database.withTransaction {
                val outdated = database.travellerChecklistInfoDao.getInfoAsync(data.flightId)
                val collapsed =
                    outdated?.let { database.travellerChecklistItemDao.getItemsAsync(it.id) }
                outdated?.run {
                    database.travellerChecklistInfoDao.deleteInfo(outdated)
                    collapsed?.forEach {
                        database.travellerChecklistItemDao.deleteItem(it)
                    }
                }
                database.travellerChecklistInfoDao.insertInfoWithId(data.toDbo())
                data.items.forEach {
                    database.travellerChecklistItemDao.insertItem(it.toDbo())
                }
            }
        }
    }

    suspend fun addFlightBoardingPass(boardingPass: FlightBoardingPass) {
        database.flightBoardingPassDao.insertFlightBoardingPass(boardingPass.toDbo())
    }

    suspend fun deleteFlightBoardingPass(boardingPass: FlightBoardingPass) {
        database.flightBoardingPassDao.deleteFlightBoardingPass(boardingPass.toDbo())
    }

    fun findFlightBoardingPass(flightId: String): Flow<FlightBoardingPass> {
        // Each emission of the query is mapped to a FlightBoardingPass.
        return database.flightBoardingPassDao
            .findFlightBoardingPassByFlightId(flightId)
            .map { it.toBordingPass() }
    }

    /**
     * Completes with null when no boarding pass is stored for the flight.
     */
    fun findFlightBoardingPassAsync(flightId: String): Deferred<FlightBoardingPass?> {
        return async {
            return@async database.flightBoardingPassDao
                .findFlightBoardingPassByFlightIdAsync(flightId)
                ?.toBordingPass()
        }
    }

    suspend fun updatePushSettings(settings: PushSettings) {
        withContext(coroutineContext) {
            // With no token this throws IllegalStateException and the server is never called.
            val token = registerManager.checkAndRegisterAsync().await()
                ?: error("Can't get user token info")

            server.updatePushSettings(
                ServerPushSettingsRequest(
                    tokenInfo = token,
                    settings = settings.toServerSettings()
                )
            )
        }
    }

    fun pushSettingsAsync(): Deferred<PushSettings> {
        return async {
            // With no token the Deferred fails with IllegalStateException, which surfaces at
            // await().
            val token = registerManager.checkAndRegisterAsync().await()
                ?: error("Can't get user token info")
            val settingsResponse = server.pushSettings(token)
            return@async settingsResponse.data.settings.toSettings()
        }
    }

    private suspend fun fetchFavoriteDetails(alerts: List<ServerFlightAlertData>): List<FlightAlertData> {
        // Flight details are requested in batches of this size
        val batchSize = 15
        // Alerts without an id or flightId are dropped here, so the later !! calls only see
        // non-null values.
        val serverFlightAlerts = alerts.filter {
            it.id != null && it.flightId != null
        }
        val fetchedFlights = mutableListOf<FlightData>()
        // Batches are requested one after another, each awaited before the next. For example, 32
        // alerts give three requests of 15, 15 and 2 ids.
        serverFlightAlerts.chunked(batchSize).forEach { chunk ->
            fetchedFlights.addAll(flightsByIdsAsync(chunk.map { it.flightId!! }).await())
        }

        // Only alerts whose flight came back are kept, in the order of the filtered alerts; each
        // takes the first fetched flight with a matching id.
        return serverFlightAlerts.filter { it.flightId in fetchedFlights.map { it.id } }.map { alert ->
            FlightAlertData(
                id = alert.id!!,
                hash = alert.hash,
                flight = fetchedFlights.first { it.id == alert.flightId }
            )
        }
    }

    abstract fun userHistoryAsync(): Deferred<UserHistoryData?>

    private companion object
}
