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
import com.brivirel.weatherlive.core.repository.operation.LocationByGeoPointOperation
import com.brivirel.weatherlive.core.repository.operation.LocationCacheOperation
import com.brivirel.weatherlive.core.repository.operation.LocationCleanupOperation
import com.brivirel.weatherlive.core.repository.operation.LocationDbOperation
import com.brivirel.weatherlive.core.repository.operation.NetworkOperation
import com.brivirel.weatherlive.core.repository.operation.SaveLocationOperation
import com.brivirel.weatherlive.core.repository.operation.WeatherDbOperation
import com.brivirel.weatherlive.core.repository.operation.WeatherFetchOperation
import com.brivirel.weatherlive.core.repository.operation.WeatherNetworkOperation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class WeatherRepository(
    private val applicationContext: Application,
    private val applicationInfo: NetworkModule.ApplicationInfo,
    private val apiConfiguration: NetworkModule.NetworkApiConfiguration,
    private val servicesConfiguration: NetworkModule.ServicesConfiguration,
    currentTimeSource: CurrentTimeSource,
    ioScope: CoroutineDispatcher = Dispatchers.IO,
    defaultScope: CoroutineDispatcher = Dispatchers.Default,
    listener: Listener? = null,
    callback: Callback? = null
) {
    private val ioScope = ioScope
    private val defaultScope = defaultScope

    private val databaseRepository: DbOperationFactory by lazy {
        DbOperationFactory(AppDatabaseHolder(applicationContext, object :
            AppDatabaseHolder.InvalidationListener {
            override fun onInvalidated() {
            }
        }, object : AppDatabaseHolder.DatabaseCreateListener {
            override fun onCreate(database: SupportSQLiteDatabase) {
            }
        }), defaultDispatcher = defaultScope, ioDispatcher = ioScope)
    }
    private val networkRepository: NetworkOperations by lazy {
        NetworkOperations(
            NetworkModule(applicationContext, applicationInfo, apiConfiguration, servicesConfiguration),
            defaultDispatcher = defaultScope,
            ioDispatcher = ioScope
        )
    }

    val saveOperation: SaveLocationOperation by lazy {
        SaveLocationOperation(databaseRepository, networkRepository, ioScope)
    }
    val cacheCleanupOperation: CacheCleanupOperation by lazy {
        CacheCleanupOperation(currentTimeSource, databaseRepository, ioScope)
    }
    val addOperation: WeatherNetworkOperation by lazy {
        WeatherNetworkOperation(
            networkRepository, ioScope
        )
    }
    val weatherOperation: WeatherFetchOperation by lazy {
        WeatherFetchOperation(
            databaseRepository,
            networkRepository, currentTimeSource, ioScope
        )
    }
    val removeOperation: NetworkOperation by lazy {
        NetworkOperation(
            networkRepository, ioScope
        )
    }
    val locationByGeoPointOperation: LocationByGeoPointOperation by lazy {
        LocationByGeoPointOperation(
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
