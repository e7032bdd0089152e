package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.AppDatabaseHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

internal class DeleteDaysOperation(
    private val database: AppDatabaseHolder,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Runs the dayWeatherStore deletion on dispatcher and suspends until it completes, so the
     * caller's thread is not blocked.
     */
    suspend fun deleteBefore(date: Date) {
        withContext(dispatcher) {
            database.dayWeatherStore.deleteForecastsBefore(date)
        }
    }
}
