/*
 * Reads stored reports for the given locations on the IO dispatcher, then maps them on the compute
 * dispatcher into a map from location id to report model.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.AppDatabaseHolder
import com.brivirel.weatherlive.core.repository.db.mapper.ReportMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportsByLocationQuery(
    private val database: AppDatabaseHolder,
    private val computeDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun fetchReportsMap(locationIds: List<String>) = withContext(computeDispatcher) {
        withContext(ioDispatcher) {
            database.reportStore.loadReports(locationIds)
        }.associate { report ->
            report.locationId to ReportMapper.INSTANCE.toModel(report)
        }
    }
}
