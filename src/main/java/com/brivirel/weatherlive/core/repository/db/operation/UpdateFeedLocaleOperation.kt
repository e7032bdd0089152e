/*
 * Saves the locale for a batch of locations' weather data, converting the app-level AppLocale to
 * its database model before the meta-info DAO update on ioDispatcher.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import com.brivirel.weatherlive.core.repository.base.model.AppLocale
import com.brivirel.weatherlive.core.repository.db.mapper.toDbModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateFeedLocaleOperation(
    private val dbManager: DbManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun execute(
        locale: AppLocale,
        locationIds: List<String>
    ) = withContext(ioDispatcher) {
        // toDbModel is called inside withContext, so the conversion also runs on ioDispatcher, and
        // the DAO result is returned to the suspended caller.
        dbManager.locationMetaInfoDataDao.updateWeatherDataLocale(locale.toDbModel(), locationIds)
    }
}
