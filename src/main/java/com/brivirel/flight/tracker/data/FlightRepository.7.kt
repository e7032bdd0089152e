package com.brivirel.flight.tracker.data

import androidx.room.withTransaction
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.db.model.dbo.TravellerChecklistInfoDbo
import com.brivirel.flight.tracker.time.TimeListener
import com.brivirel.flight.tracker.util.NetworkOperationException
import com.brivirel.flight.tracker.util.toFlightData
import com.brivirel.flight.tracker.util.toFlightPosition
import com.brivirel.flight.tracker.util.toFlightWithAlert
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import org.threeten.bp.s

abstract class FlightRepository(
    private val database: PlanesDatabase
) : CoroutineScope, TimeListener {

    /**
     * Stays null until the first successful timestamp fetch, after which it is never fetched
     * again.
     */
    private var serverTime: Long? = null

    fun loadPositionsAsync(flightId: String) = async {
        var lastError: Throwable? = null
        var attempt = 0
        // Two attempts, pausing (attempt + 1) * 200 ms after each failure
        while (attempt < 2) {
            try {
                // A failed timestamp fetch leaves this null and uses up an attempt, so the next
                // attempt fetches it again.
                if (serverTime == null) {
                    serverTime = fetchServerTimestamp().timestamp
                }
                return@async getServerApi().getFlightPositions(flightId).data.map {
                    it.toFlightPosition()
                }
            } catch (e: Throwable) {
                lastError = e
                delay((attempt + 1) * 200L)
            }
            attempt++
        }
        // Reached only after both attempts fail, about 600 ms of pauses in all (200 + 400); the
        // last error is wrapped, recorded, then still thrown to the caller.
        val exception = NetworkOperationException(lastError)
        FirebaseCrashlytics.getInstance().recordException(exception)
        throw exception
    }

    fun loadFlightDataAsync(flightId: String, detailed: Boolean) = async {
        var lastError: Throwable? = null
        var attempt = 0
        // Two attempts, pausing (attempt + 1) * 200 ms after each failure
        while (attempt < 2) {
            try {
                if (serverTime == null) {
                    serverTime = fetchServerTimestamp().timestamp
                }
                // Sent as text such as "en_US".
                val locale = Locale.getDefault().toString()
                // Null when the server returns no entries; only the first entry is used.
                return@async getServerApi().getFlightData(flightId, locale).data.map {
                    it.toFlightData(detailed)
                }.firstOrNull()
            } catch (e: Throwable) {
                lastError = e
                delay((attempt + 1) * 200L)
            }
            attempt++
        }
        val exception = NetworkOperationException(lastError)
        FirebaseCrashlytics.getInstance().recordException(exception)
        throw exception
    }

    suspend fun cacheFlightData(flightId: String) {
        // The check and the inserts share one transaction, so a flight already holding entries is
        // never filled twice.
        database.withTransaction {
            if (database.travellerChecklistDao().getByFlightId(flightId).isNotEmpty()) {
                return@withTransaction
            }

            val checklistItems = database.checklistItemDao().getAll()
            // With no checklist items, nothing is inserted for this flight.
            if (checklistItems.isEmpty()) {
                return@withTransaction
            }

            // One checklist entry per item for this flight
            checklistItems.forEach { item ->
                database.travellerChecklistDao().insert(
                    TravellerChecklistInfoDbo(0L, flightId, item.id, s.P(), null)
                )
            }

            database.travellerChecklistDao().getByFlightId(flightId).map {
                it.toFlightWithAlert()
            }
        }
    }
}
