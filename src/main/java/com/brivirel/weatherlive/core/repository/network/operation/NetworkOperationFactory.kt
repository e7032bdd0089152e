/*
 * Holds the network module together with a dispatcher for general work and one for IO, which
 * default to Dispatchers.Default and Dispatchers.IO.
 */
package com.brivirel.weatherlive.core.repository.network.operation

import com.brivirel.weatherlive.core.network.NetworkModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class NetworkOperationFactory(
    private val network: NetworkModule,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
}
