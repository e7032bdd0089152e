/*
 * Holds the network operations and a coroutine dispatcher, Dispatchers.Default by default, without
 * declaring any members that use them.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.network.NetworkOperations
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class NetworkOperation internal constructor(
    private val network: NetworkOperations,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

}
