/*
 * Holds the network operations and a coroutine dispatcher that defaults to Dispatchers.IO when the
 * caller passes none.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.network.NetworkOperations
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class WeatherNetworkOperation(
    private val network: NetworkOperations,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
}
