package com.brivirel.weatherlive.core.repository

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import com.brivirel.weatherlive.core.db.AppDatabaseHolder
import com.brivirel.weatherlive.core.network.NetworkModule
import com.brivirel.weatherlive.core.repository.db.DbOperationFactory
import com.brivirel.weatherlive.core.repository.network.NetworkOperations
import com.brivirel.weatherlive.core.repository.operation.CacheCleanupOperation
import com.brivirel.weatherlive.core.repository.operation.CacheOnlyOperation
import com.brivirel.weatherlive.core.repository.operation.CacheReadOperation
import com.brivirel.weatherlive.core.repository.operation.GeoPointFetchOperation
import com.brivirel.weatherlive.core.repository.operation.LocationCacheOperation
import com.brivirel.weatherlive.core.repository.operation.LocationCleanupOperation
import com.brivirel.weatherlive.core.repository.operation.LocationDbOperation
import com.brivirel.weatherlive.core.repository.operation.NetworkOperation
import com.brivirel.weatherlive.core.repository.operation.RepositoryUpdater
import com.brivirel.weatherlive.core.repository.operation.SaveLocationOperation
import com.brivirel.weatherlive.core.repository.operation.WeatherDbOperation
import com.brivirel.weatherlive.core.repository.operation.WeatherNetworkOperation
import kotlinx.coroutines.J
import kotlinx.coroutines.c0

class WeatherRepository(
    private val application: Application,
    private val applicationInfo: NetworkModule.ApplicationInfo,
    private val networkApiConfiguration: NetworkModule.NetworkApiConfiguration,
    private val servicesConfiguration: NetworkModule.BrivirelServicesConfiguration,
    config: CurrentTimeSource,
    ioScope: J = c0.a(),
    defaultScope: J = c0.b(),
    listener: Listener? = null,
    callback: Callback? = null
) {
    private val ioScope = ioScope
    private val defaultScope = defaultScope

    private val databaseRepository: DbOperationFactory by lazy {
        DbOperationFactory(AppDatabaseHolder(application, object :
            AppDatabaseHolder.InvalidationListener {
            override fun onInvalidated() {
            }
        }, object : AppDatabaseHolder.DatabaseCreateListener {
            override fun onCreate(database: SupportSQLiteDatabase) {
            }
        }), ioScope, defaultScope)
    }
    private val networkRepository: NetworkOperations by lazy {
        NetworkOperations(
            NetworkModule(application, applicationInfo, networkApiConfiguration, servicesConfiguration),
            ioScope,
            defaultScope
        )
    }

    val syncOperation: SaveLocationOperation by lazy {
        SaveLocationOperation(databaseRepository, networkRepository, ioScope)
    }
    val saveOperation: CacheCleanupOperation by lazy {
        CacheCleanupOperation(config, databaseRepository, ioScope)
    }
    val addOperation: WeatherNetworkOperation by lazy {
        WeatherNetworkOperation(
            networkRepository, ioScope
        )
    }
    val updateOperation: RepositoryUpdater by lazy {
        RepositoryUpdater(
            databaseRepository,
            networkRepository, config, ioScope
        )
    }
    val removeOperation: NetworkOperation by lazy {
        NetworkOperation(
            networkRepository, ioScope
        )
    }
    val clearOperation: GeoPointFetchOperation by lazy {
        GeoPointFetchOperation(
            networkRepository, ioScope
        )
    }
    val exportOperation: LocationDbOperation by lazy {
        LocationDbOperation(databaseRepository, ioScope)
    }
    val importOperation: WeatherDbOperation by lazy {
        WeatherDbOperation(databaseRepository, ioScope)
    }
    val pruneOperation: LocationCleanupOperation by lazy {
        LocationCleanupOperation(databaseRepository, ioScope)
    }
    val refreshOperation: LocationCacheOperation by lazy {
        LocationCacheOperation(databaseRepository, ioScope)
    }
    val fetchOperation: CacheReadOperation by lazy {
        CacheReadOperation(databaseRepository, ioScope)
    }
    val searchOperation: CacheOnlyOperation by lazy {
        CacheOnlyOperation(
            databaseRepository, ioScope
        )
    }

    interface Listener {}
    interface Callback {}
}
