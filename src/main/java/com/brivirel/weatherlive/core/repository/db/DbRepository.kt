/*
 * Holds one instance of each database operation class, all sharing the same DbManager and the two
 * coroutine dispatchers passed in. Each property is a Kotlin lazy delegate, so an operation object
 * is built on first read and then reused for the life of the repository; with the default
 * synchronized lazy mode, concurrent first reads still yield a single instance. Operations that
 * take a computation dispatcher receive it alongside the IO one; the rest receive only the IO
 * dispatcher. Callers pick the operation property they need and use it; the repository holds no
 * other state and imposes no call order.
 */
package com.brivirel.weatherlive.core.repository.db

import com.brivirel.weatherlive.core.db.DbManager
import com.brivirel.weatherlive.core.repository.db.operation.CheckExistsLocationOperation
import com.brivirel.weatherlive.core.repository.db.operation.DeleteDaysLessThanTimeOperation
import com.brivirel.weatherlive.core.repository.db.operation.DeleteHoursLessThanTimeOperation
import com.brivirel.weatherlive.core.repository.db.operation.DeleteUnusedLocationsOperation
import com.brivirel.weatherlive.core.repository.db.operation.LastFeedUpdateTimeOperation
import com.brivirel.weatherlive.core.repository.db.operation.OldestAqiFeedUpdateTimeOperation
import com.brivirel.weatherlive.core.repository.db.operation.OldestFeedUpdateTimeOperation
import com.brivirel.weatherlive.core.repository.db.operation.ReadAllLocationDataOperation
import com.brivirel.weatherlive.core.repository.db.operation.ReadLocationDataOperation
import com.brivirel.weatherlive.core.repository.db.operation.ReadWeatherDataOperation
import com.brivirel.weatherlive.core.repository.db.operation.SaveLocationDataOperation
import com.brivirel.weatherlive.core.repository.db.operation.SaveLocationInfoOperation
import com.brivirel.weatherlive.core.repository.db.operation.SaveWeatherDataOperation
import com.brivirel.weatherlive.core.repository.db.operation.UpdateAqiFeedFetchTimeOperation
import com.brivirel.weatherlive.core.repository.db.operation.UpdateFeedFetchTimeOperation
import com.brivirel.weatherlive.core.repository.db.operation.UpdateFeedLocaleOperation
import com.brivirel.weatherlive.core.repository.db.operation.UpdateGmtOffsetOperation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Database repository. Abstracts database related operations from other components.
 */
class DbRepository(
    private val dbManager: DbManager,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Gets both dispatchers, so replacing either constructor default, for example with a test
     * dispatcher, changes where this operation's work runs.
     */
    val readWeatherDataOperation by lazy {
        ReadWeatherDataOperation(dbManager, computationDispatcher, ioDispatcher)
    }

    /**
     * This and the next two deletions are built with only the IO dispatcher, so the computation
     * dispatcher has no effect on them.
     */
    val deleteDaysLessThanTimeOperation by lazy {
        DeleteDaysLessThanTimeOperation(dbManager, ioDispatcher)
    }

    val deleteHoursLessThanTimeOperation by lazy {
        DeleteHoursLessThanTimeOperation(dbManager, ioDispatcher)
    }

    val deleteUnusedLocationsOperation by lazy {
        DeleteUnusedLocationsOperation(dbManager, ioDispatcher)
    }

    val saveWeatherDataOperation by lazy {
        SaveWeatherDataOperation(dbManager, computationDispatcher, ioDispatcher)
    }

    /**
     * Exposed under the name haveLocationOperation while its type is CheckExistsLocationOperation,
     * so callers must use the property name.
     */
    val haveLocationOperation by lazy {
        CheckExistsLocationOperation(dbManager, ioDispatcher)
    }

    val readLocationDataOperation by lazy {
        ReadLocationDataOperation(dbManager, computationDispatcher, ioDispatcher)
    }

    val readAllLocationDataOperation by lazy {
        ReadAllLocationDataOperation(dbManager, computationDispatcher, ioDispatcher)
    }

    /**
     * This and the following save operation get both dispatchers, like the read operations.
     */
    val saveLocationDataOperation by lazy {
        SaveLocationDataOperation(dbManager, computationDispatcher, ioDispatcher)
    }

    val saveLocationInfoOperation by lazy {
        SaveLocationInfoOperation(dbManager, computationDispatcher, ioDispatcher)
    }

    /**
     * The update and time-query operations from here to the end of the class take only the IO
     * dispatcher.
     */
    val updateFeedFetchTimeOperation by lazy {
        UpdateFeedFetchTimeOperation(dbManager, ioDispatcher)
    }

    val updateAqiFeedFetchTimeOperation by lazy {
        UpdateAqiFeedFetchTimeOperation(dbManager, ioDispatcher)
    }

    val updateFeedLocaleOperation by lazy {
        UpdateFeedLocaleOperation(dbManager, ioDispatcher)
    }

    val updateGmtOffsetOperation by lazy {
        UpdateGmtOffsetOperation(dbManager, ioDispatcher)
    }

    val lastFeedUpdateTimeOperation by lazy {
        LastFeedUpdateTimeOperation(dbManager, ioDispatcher)
    }

    val oldestAqiFeedUpdateTimeOperation by lazy {
        OldestAqiFeedUpdateTimeOperation(dbManager, ioDispatcher)
    }

    val oldestFeedUpdateTimeOperation by lazy {
        OldestFeedUpdateTimeOperation(dbManager, ioDispatcher)
    }
}
