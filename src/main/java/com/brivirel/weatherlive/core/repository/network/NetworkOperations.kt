/*
 * Groups the network operations behind one object, building each from one shared NetworkModule and
 * the same pair of dispatchers, so callers reach the public fetches through its properties.
 */
package com.brivirel.weatherlive.core.repository.network

import com.brivirel.weatherlive.core.network.NetworkModule
import com.brivirel.weatherlive.core.repository.network.operation.AqiOperation
import com.brivirel.weatherlive.core.repository.network.operation.CoordinatesFetchOperation
import com.brivirel.weatherlive.core.repository.network.operation.LocationInfoFetchOperation
import com.brivirel.weatherlive.core.repository.network.operation.LocationWeatherOperation
import com.brivirel.weatherlive.core.repository.network.operation.NetworkOperationFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class NetworkOperations(
    networkModule: NetworkModule,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Only the IO dispatcher is passed here, since the coordinates lookup has no mapping step to
     * move onto the default dispatcher.
     */
    val coordinatesOperation = CoordinatesFetchOperation(networkModule, ioDispatcher)
    /**
     * Takes both dispatchers, like the weather and AQI operations, which fetch on IO and then map
     * on Default.
     */
    val locationInfoOperation = LocationInfoFetchOperation(networkModule, defaultDispatcher, ioDispatcher)
    private val seaTideOperation = NetworkOperationFactory(networkModule, defaultDispatcher, ioDispatcher)
    val locationWeatherOperation = LocationWeatherOperation(networkModule, defaultDispatcher, ioDispatcher)
    val aqiOperation = AqiOperation(networkModule, defaultDispatcher, ioDispatcher)


}
