package com.brivirel.flight.tracker.data

import androidx.room.withTransaction
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfoData
import com.brivirel.flight.tracker.data.model.UserData
import com.brivirel.flight.tracker.server.PlanesServer
import com.brivirel.flight.tracker.server.data.ServerUserEditRequest
import com.brivirel.flight.tracker.server.data.ServerUserLoginRequest
import com.brivirel.flight.tracker.server.data.ServerUserLogoutRequest
import com.brivirel.flight.tracker.server.data.ServerUserRegisterRequest
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.db.model.DbTravellerChecklistInfo
import com.brivirel.flight.tracker.storage.db.model.dbo.TravellerChecklistInfoDbo
import com.brivirel.flight.tracker.time.ServerTimeListener
import com.brivirel.flight.tracker.util.toDbo
import com.brivirel.flight.tracker.util.toTravellerInfoData
import com.brivirel.flight.tracker.util.toUserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.threeten.bp.ZonedDateTime

abstract class DataManagerAbs : CoroutineScope, ServerTimeListener {
    private val server: PlanesServer
    internal val database: PlanesDatabase

    /**
     * Parameter order here is token, email, the reverse of loginUserAsync.
     */
    fun registerUserAsync(userToken: String, email: String): Deferred<UserData> = async {
        getServer().registerUser(ServerUserRegisterRequest(userToken, email))
            .toUserData()
    }

    /**
     * Server errors are thrown from await(), not from this call.
     */
    fun loginUserAsync(email: String, userToken: String): Deferred<UserData> = async {
        getServer().loginUser(ServerUserLoginRequest(email, userToken))
            .toUserData()
    }

    suspend fun logoutUser(email: String, userToken: String) {
        withContext(coroutineContext) { getServer().logoutUser(ServerUserLogoutRequest(email, userToken)) }
    }

    fun editUserAsync(email: String, nickname: String): Deferred<UserData> = async {
        getServer().editUser(ServerUserEditRequest(email, nickname))
            .toUserData()
    }

    suspend fun prepareTravellerChecklistInfo(flightId: String) {
        // The existence check and the inserts share one transaction, so no other write can land
        // between them and a flight never gets its checklist info twice.
        database.withTransaction<Unit> {
            val existedItems: List<DbTravellerChecklistInfo> = database.travellerChecklistInfoDao.findInfoByFlightId(flightId)
            // A flight that already has any info rows is left as is, so repeat calls are no-ops.
            if (existedItems.isNotEmpty()) {
                return@withTransaction
            }
            val items = database.travellerChecklistItemDao.findAllNotDeletedItems()
            if (items.isEmpty()) {
                return@withTransaction
            }
            // Each item that is not deleted gets one info row for this flight, stamped with the
            // same-call current time.
            items.forEach { item ->
                database.travellerChecklistInfoDao.insertInfo(
                        TravellerChecklistInfoDbo(
                                0,
                                flightId,
                                item.id,
                                ZonedDateTime.now(),
                                null
                        )
                )
            }
            val finalItems: List<DbTravellerChecklistInfo> = database.travellerChecklistInfoDao.findInfoByFlightId(flightId)
            finalItems.map { it.toTravellerInfoData() }
        }
    }

    suspend fun deleteTravellerCheckListInfo(data: TravellerChecklistInfoData) {
        // Both writes share one transaction, so the info row is never removed while its item stays
        // unflagged.
        database.withTransaction<Unit> {
            database.travellerChecklistInfoDao.deleteInfo(data.toDbo())
            // The checklist item itself is kept and only flagged as deleted
            database.travellerChecklistItemDao.updateItem(data.item.toDbo().copy(isDeleted = true))
        }
    }
}
