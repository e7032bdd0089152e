/*
 * Builds a database-backed repository and a network-backed repository on first use and hands them,
 * together with the shared dispatchers and time manager, to a set of operation executors that
 * callers reach through public properties. Nothing is created in the constructor: each executor is
 * a lazy property, and the first executor that needs the database or the network causes that
 * repository to be built, after which every later executor shares the same instance. Database
 * change and creation events are relayed from the database manager's own interfaces to this
 * class's optional listener and callback.
 */
package com.brivirel.weatherlive.core.repository

import android.app.Application

import androidx.sqlite.db.SupportSQLiteDatabase

import com.brivirel.weatherlive.core.db.DbManager
import com.brivirel.weatherlive.core.network.NetworkApi
import com.brivirel.weatherlive.core.repository.db.DbRepository
import com.brivirel.weatherlive.core.repository.network.NetworkRepository
import com.brivirel.weatherlive.core.repository.operation.AddLocationRepositoryOperationExecutor
import com.brivirel.weatherlive.core.repository.operation.AllLocationsRepositoryOperationExecutor
import com.brivirel.weatherlive.core.repository.operation.AllWeatherDataRepositoryOperationExecutor
import com.brivirel.weatherlive.core.repository.operation.AssignLocationToBrivirelServerRepositoryOperationExecutor
import com.brivirel.weatherlive.core.repository.operation.CleanupExpiredDataRepositoryOperationExecutor
import com.brivirel.weatherlive.core.repository.operation.CleanupUnusedDataRepositoryOperationExecutor
import com.brivirel.weatherlive.core.repository.operation.LastFeedUpdateTimeRepositoryOperationExecutor
import com.brivirel.weatherlive.core.repository.operation.OldestAqiFeedUpdateTimeRepositoryOperationExecutor
import com.brivirel.weatherlive.core.repository.operation.OldestFeedUpdateTimeRepositoryOperationExecutor
import com.brivirel.weatherlive.core.repository.operation.SearchLocationsByGeoPointRepositoryOperationExecutor
import com.brivirel.weatherlive.core.repository.operation.SearchLocationsByQueryRepositoryOperationExecutor
import com.brivirel.weatherlive.core.repository.operation.WeatherDataRepositoryOperationExecutor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The IO dispatcher reaches only the two repositories, while every executor receives the
 * computation dispatcher; the listener and migration callback may be null, in which case the
 * relayed events are simply dropped.
 */
class WeatherDataRepository(
    private val app: Application,
    appInfo: NetworkApi.ApplicationInfo,
    networkConfig: NetworkApi.NetworkApiConfiguration,
    brivirelServiceConfig: NetworkApi.BrivirelServicesConfiguration,
    private val timeManager: TimeManager,

    /**
     * Dispatcher for computations.
     */
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,

    /**
     * Dispatcher for API requests and database operations.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val dbMigrationCallback: MigrationCallback? = null,
    private val weatherDataChangeListener: WeatherDataChangeListener? = null,
) {
    //
    // Repositories.
    //

    private val dbRepository: DbRepository by lazy {
        // Kotlin's default lazy mode is synchronized, so concurrent first reads from several
        // executors still build a single DbManager and a single DbRepository.
        DbRepository(
            DbManager(
                app,
                object : DbManager.WeatherDataChangeListener {
                    // Adapter that lets the database manager notify changes without knowing this
                    // class's listener type.
                    override fun onWeatherDataChanged() {
                        // The safe call makes a missing listener a no-op rather than an error.
                        weatherDataChangeListener?.onWeatherDataChanged()
                    }
                },
                object : DbManager.MigrationCallback {
                    // Forwards the newly created database handle unchanged, so a caller's callback
                    // can act on it during creation.
                    override fun onDatabaseCreated(db: SupportSQLiteDatabase) {
                        dbMigrationCallback?.onDatabaseCreated(db)
                    }
                },
            ),
            computationDispatcher,
            ioDispatcher,
        )
    }

    /**
     * The NetworkApi is assembled from the application plus the three configuration objects only
     * here, so none of them is used until a network-dependent executor is first read.
     */
    private val networkRepository: NetworkRepository by lazy {
        NetworkRepository(
            NetworkApi(
                app,
                appInfo,
                networkConfig,
                brivirelServiceConfig,
            ),
            computationDispatcher,
            ioDispatcher,
        )
    }

    //
    // Operation executors.
    //

    /**
     * Assigns a location to the Brivirel server.
     */
    val assignLocationToBrivirelServerOperationExecutor:
        AssignLocationToBrivirelServerRepositoryOperationExecutor by lazy {
        // Depends only on the network repository, so reading this property never opens the
        // database.
        AssignLocationToBrivirelServerRepositoryOperationExecutor(networkRepository, computationDispatcher)
    }

    val addLocationOperationExecutor: AddLocationRepositoryOperationExecutor by lazy {
        // Needs both repositories, so its first read initializes the database and the network
        // stack.
        AddLocationRepositoryOperationExecutor(dbRepository, networkRepository, computationDispatcher)
    }

    val weatherDataOperationExecutor: WeatherDataRepositoryOperationExecutor by lazy {
        // The only executor built with both repositories and the time manager.
        WeatherDataRepositoryOperationExecutor(dbRepository, networkRepository, timeManager, computationDispatcher)
    }

    val searchLocationsByQueryOperationExecutor:
        SearchLocationsByQueryRepositoryOperationExecutor by lazy {
        // Network-only, like the geo-point search below.
        SearchLocationsByQueryRepositoryOperationExecutor(networkRepository, computationDispatcher)
    }

    val searchLocationsByGeoPointOperationExecutor:
        SearchLocationsByGeoPointRepositoryOperationExecutor by lazy {
        SearchLocationsByGeoPointRepositoryOperationExecutor(networkRepository, computationDispatcher)
    }

    val allLocationsOperationExecutor: AllLocationsRepositoryOperationExecutor by lazy {
        // Database-only, so reading it never constructs the NetworkApi.
        AllLocationsRepositoryOperationExecutor(dbRepository, computationDispatcher)
    }

    val allWeatherDataOperationExecutor: AllWeatherDataRepositoryOperationExecutor by lazy {
        AllWeatherDataRepositoryOperationExecutor(dbRepository, computationDispatcher)
    }

    val cleanupExpiredDataRepositoryOperationExecutor:
        CleanupExpiredDataRepositoryOperationExecutor by lazy {
        // Receives the time manager along with the database repository.
        CleanupExpiredDataRepositoryOperationExecutor(timeManager, dbRepository, computationDispatcher)
    }

    val cleanupUnusedDataRepositoryOperationExecutor:
        CleanupUnusedDataRepositoryOperationExecutor by lazy {
        // Database-only, like the feed update time executors that follow.
        CleanupUnusedDataRepositoryOperationExecutor(dbRepository, computationDispatcher)
    }

    val lastFeedUpdateTimeRepositoryOperationExecutor:
        LastFeedUpdateTimeRepositoryOperationExecutor by lazy {
        LastFeedUpdateTimeRepositoryOperationExecutor(dbRepository, computationDispatcher)
    }

    val oldestFeedUpdateTimeRepositoryOperationExecutor:
        OldestFeedUpdateTimeRepositoryOperationExecutor by lazy {
        OldestFeedUpdateTimeRepositoryOperationExecutor(dbRepository, computationDispatcher)
    }

    val oldestAqiFeedUpdateTimeRepositoryOperationExecutor:
        OldestAqiFeedUpdateTimeRepositoryOperationExecutor
            by lazy { OldestAqiFeedUpdateTimeRepositoryOperationExecutor(dbRepository, computationDispatcher) }

    /**
     * Callers implement this interface instead of the database manager's own, so they need no
     * dependency on DbManager.
     */
    interface MigrationCallback {
        /**
         * Called when the database is created.
         */
        fun onDatabaseCreated(db: SupportSQLiteDatabase)
    }

    /**
     * Raised through the database manager's change listener, which forwards here when a listener
     * was supplied.
     */
    interface WeatherDataChangeListener {
        /**
         * Called when weather data in the database changes.
         */
        fun onWeatherDataChanged()
    }
}
