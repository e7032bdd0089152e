/*
 * Builds the five network operations once and exposes each one as a read-only property, so callers
 * reach the server only through these objects. Every operation gets the same NetworkApi and the
 * same IO dispatcher. All of them except the location-assignment one also share the computation
 * dispatcher.
 */
package com.brivirel.weatherlive.core.repository.network

import com.brivirel.weatherlive.core.network.NetworkApi
import com.brivirel.weatherlive.core.repository.network.operation.AssignLocationOperation
import com.brivirel.weatherlive.core.repository.network.operation.FetchAqiDataOperation
import com.brivirel.weatherlive.core.repository.network.operation.FetchWeatherDataOperation
import com.brivirel.weatherlive.core.repository.network.operation.SearchLocationInfoByGeoDataOperation
import com.brivirel.weatherlive.core.repository.network.operation.SearchLocationInfoByQueryOperation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The constructor arguments are not kept as properties; they are only handed to the operations
 * below, so passing other dispatchers changes where all five run.
 */
class NetworkRepository(
    networkApi: NetworkApi,
    computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * This is the only operation built without the computation dispatcher.
     */
    val assignLocationOperation = AssignLocationOperation(
        networkApi = networkApi,
        ioDispatcher = ioDispatcher
    )

    val searchLocationInfoByGeoDataOperation = SearchLocationInfoByGeoDataOperation(
        networkApi = networkApi,
        computationDispatcher = computationDispatcher,
        ioDispatcher = ioDispatcher
    )

    val searchLocationInfoByQueryOperation = SearchLocationInfoByQueryOperation(
        networkApi = networkApi,
        computationDispatcher = computationDispatcher,
        ioDispatcher = ioDispatcher
    )

    val fetchWeatherDataOperation = FetchWeatherDataOperation(
        networkApi = networkApi,
        computationDispatcher = computationDispatcher,
        ioDispatcher = ioDispatcher
    )

    val fetchAqiDataOperation = FetchAqiDataOperation(
        networkApi = networkApi,
        computationDispatcher = computationDispatcher,
        ioDispatcher = ioDispatcher
    )
}
