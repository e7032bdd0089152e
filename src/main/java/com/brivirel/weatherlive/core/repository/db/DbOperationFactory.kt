/*
 * Creates, on demand, the database operation objects the repository layer calls, all sharing one
 * AppDatabaseHolder. Each operation is a lazy property: it is built on first access, and the same
 * instance is returned every time after that, so the constructor itself touches nothing.
 * Operations that take two dispatchers get both the default and IO dispatchers. The rest get only
 * the IO one, so database calls run on IO, while mapping work that needs a second dispatcher runs
 * on the default one.
 */
package com.brivirel.weatherlive.core.repository.db

import com.brivirel.weatherlive.core.db.AppDatabaseHolder
import com.brivirel.weatherlive.core.repository.db.operation.AlertOperation
import com.brivirel.weatherlive.core.repository.db.operation.CurrentWeatherOperation
import com.brivirel.weatherlive.core.repository.db.operation.DatabaseOperation
import com.brivirel.weatherlive.core.repository.db.operation.DeleteHoursOperation
import com.brivirel.weatherlive.core.repository.db.operation.DeleteDaysOperation
import com.brivirel.weatherlive.core.repository.db.operation.ForecastOperation
import com.brivirel.weatherlive.core.repository.db.operation.LocationBatchSaver
import com.brivirel.weatherlive.core.repository.db.operation.LocationDbUpdater
import com.brivirel.weatherlive.core.repository.db.operation.LocationModelsQuery
import com.brivirel.weatherlive.core.repository.db.operation.LocationOperation
import com.brivirel.weatherlive.core.repository.db.operation.LocationSaver
import com.brivirel.weatherlive.core.repository.db.operation.MetaInfoFeedTimeWriter
import com.brivirel.weatherlive.core.repository.db.operation.MetaInfoDateWriter
import com.brivirel.weatherlive.core.repository.db.operation.MetaInfoLocationWriter
import com.brivirel.weatherlive.core.repository.db.operation.SettingsOperation
import com.brivirel.weatherlive.core.repository.db.operation.WeatherItemLoader
import com.brivirel.weatherlive.core.repository.db.operation.WeatherSaveOperation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers default to Dispatchers.Default and Dispatchers.IO. A caller, such as a test, can
 * pass other dispatchers, and every operation created here then uses them.
 */
internal class DbOperationFactory(
    private val appDatabase: AppDatabaseHolder,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Kotlin's lazy uses the synchronized mode by default, so even if several coroutines access a
     * property for the first time at once, they all get a single instance.
     */
    val weatherLoadOperation by lazy { WeatherItemLoader(appDatabase, defaultDispatcher, ioDispatcher) }
    val deleteDaysOperation by lazy { DeleteDaysOperation(appDatabase, ioDispatcher) }
    val deleteHoursOperation by lazy { DeleteHoursOperation(appDatabase, ioDispatcher) }
    private val locationOperation by lazy { LocationOperation(appDatabase, ioDispatcher) }
    val weatherSaveOperation by lazy { WeatherSaveOperation(appDatabase, defaultDispatcher, ioDispatcher) }
    private val settingsOperation by lazy { SettingsOperation(appDatabase, ioDispatcher) }
    val locationQueryOperation by lazy { LocationModelsQuery(appDatabase, defaultDispatcher, ioDispatcher) }
    /**
     * The property name differs from its type: it holds a DatabaseOperation built with both
     * dispatchers.
     */
    private val weatherUpdateOperation by lazy { DatabaseOperation(appDatabase, defaultDispatcher, ioDispatcher) }
    val locationSaveOperation by lazy { LocationSaver(appDatabase, defaultDispatcher, ioDispatcher) }
    val locationListSaveOperation by lazy { LocationBatchSaver(appDatabase, defaultDispatcher, ioDispatcher) }
    val feedTimeOperation by lazy { MetaInfoFeedTimeWriter(appDatabase, ioDispatcher) }
    /**
     * The property names differ from the types: aqiFeedTimeOperation holds a MetaInfoDateWriter,
     * and gmtOffsetOperation holds a LocationDbUpdater. Callers reach those types only through
     * these names.
     */
    val aqiFeedTimeOperation by lazy { MetaInfoDateWriter(appDatabase, ioDispatcher) }
    val feedLocaleOperation by lazy { MetaInfoLocationWriter(appDatabase, ioDispatcher) }
    val gmtOffsetOperation by lazy { LocationDbUpdater(appDatabase, ioDispatcher) }

    private val alertOperation by lazy { AlertOperation(appDatabase, ioDispatcher) }

    private val forecastOperation by lazy { ForecastOperation(appDatabase, ioDispatcher) }

    private val currentWeatherOperation by lazy { CurrentWeatherOperation(appDatabase, ioDispatcher) }
}
