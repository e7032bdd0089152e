/*
 * Wires the repository layer together from one database-side factory and one network-side
 * operations object, each built lazily on first use and then shared by every operation that needs
 * it. Each public operation is also created lazily, on first read, from one or both of these plus
 * the IO dispatcher. Reading an operation therefore builds only the backing objects it needs:
 * database-only operations never construct the NetworkModule, and network-only ones never open the
 * database holder. Only cacheCleanupOperation and weatherOperation receive the time source.
 */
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
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    listener: Listener? = null,
    callback: Callback? = null
) {
    /**
     * Held as properties so that both factories and every operation share the same pair of
     * dispatchers.
     */
    private val ioDispatcher = ioDispatcher
    private val defaultDispatcher = defaultDispatcher

    /**
     * Built once, by whichever database-backed operation is read first. Both listeners passed to
     * the holder have empty bodies, so database invalidation and creation trigger nothing at this
     * level.
     */
    private val databaseRepository: DbOperationFactory by lazy {
        DbOperationFactory(AppDatabaseHolder(applicationContext, object :
            AppDatabaseHolder.InvalidationListener {
            override fun onInvalidated() {
            }
        }, object : AppDatabaseHolder.DatabaseCreateListener {
            override fun onCreate(database: SupportSQLiteDatabase) {
            }
        }), defaultDispatcher = defaultDispatcher, ioDispatcher = ioDispatcher)
    }
    /**
     * The NetworkModule is constructed only here, from the three configuration objects, so all
     * network-backed operations share one module instance.
     */
    private val networkRepository: NetworkOperations by lazy {
        NetworkOperations(
            NetworkModule(applicationContext, applicationInfo, apiConfiguration, servicesConfiguration),
            defaultDispatcher = defaultDispatcher,
            ioDispatcher = ioDispatcher
        )
    }

    /**
     * Takes both factories, so reading it forces creation of the database holder and the
     * NetworkModule together.
     */
    val saveOperation: SaveLocationOperation by lazy {
        SaveLocationOperation(databaseRepository, networkRepository, ioDispatcher)
    }
    val cacheCleanupOperation: CacheCleanupOperation by lazy {
        CacheCleanupOperation(currentTimeSource, databaseRepository, ioDispatcher)
    }
    val addOperation: WeatherNetworkOperation by lazy {
        WeatherNetworkOperation(
            networkRepository, ioDispatcher
        )
    }
    /**
     * Takes database, network and clock, the widest set of dependencies of any operation here.
     */
    val weatherOperation: WeatherFetchOperation by lazy {
        WeatherFetchOperation(
            databaseRepository,
            networkRepository, currentTimeSource, ioDispatcher
        )
    }
    /**
     * Network-only, like addOperation and locationByGeoPointOperation, so reading any of these
     * three creates no database holder.
     */
    val removeOperation: NetworkOperation by lazy {
        NetworkOperation(
            networkRepository, ioDispatcher
        )
    }
    val locationByGeoPointOperation: LocationByGeoPointOperation by lazy {
        LocationByGeoPointOperation(
            networkRepository, ioDispatcher
        )
    }
    /**
     * Every operation from here to the end depends only on databaseRepository, so none of them
     * builds the NetworkModule.
     */
    val exportOperation: LocationDbOperation by lazy {
        LocationDbOperation(databaseRepository, ioDispatcher)
    }
    val importOperation: WeatherDbOperation by lazy {
        WeatherDbOperation(databaseRepository, ioDispatcher)
    }
    val pruneOperation: LocationCleanupOperation by lazy {
        LocationCleanupOperation(databaseRepository, ioDispatcher)
    }
    val refreshOperation: LocationCacheOperation by lazy {
        LocationCacheOperation(databaseRepository, ioDispatcher)
    }
    val fetchOperation: CacheReadOperation by lazy {
        CacheReadOperation(databaseRepository, ioDispatcher)
    }
    val searchOperation: CacheOnlyOperation by lazy {
        CacheOnlyOperation(
            databaseRepository, ioDispatcher
        )
    }

    interface Listener {}
    interface Callback {}
}
