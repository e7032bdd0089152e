/*
 * Loads the alerts for a set of locations and groups them into a map keyed by location ID. The
 * load runs on the IO dispatcher, and the grouping and model mapping run on the default
 * dispatcher.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.AppDatabaseHolder
import com.brivirel.weatherlive.core.db.alert.AlertData
import com.brivirel.weatherlive.core.repository.base.model.Alert
import com.brivirel.weatherlive.core.repository.db.mapper.AlertMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AlertGroupingOperation(
    private val database: AppDatabaseHolder,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Only locations that have at least one stored alert appear as keys. Within each list, alerts
     * keep the order in which loadItems returned them. An empty locationIds list is passed to the
     * store unchanged.
     */
    suspend fun groupAlertsByLocation(locationIds: List<String>): Map<String, List<Alert>> =
        withContext(defaultDispatcher) {
            val locationAlerts = mutableMapOf<String, MutableList<Alert>>()
            // Database access runs on the IO dispatcher, grouping on the outer one
            val alertsData = withContext(ioDispatcher) {
                database.alertStore.loadItems(locationIds)
            }
            alertsData.forEach {
                // Alerts whose locationId is null are collected under the empty-string key rather
                // than being dropped.
                val alertsInfo = locationAlerts.getOrPut(it.locationId.orEmpty()) { mutableListOf() }
                alertsInfo.add(AlertMapper.INSTANCE.toModel(it))
            }

            return@withContext locationAlerts
        }
}
