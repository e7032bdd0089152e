/*
 * Holds a database operation factory together with a coroutine dispatcher that defaults to
 * Dispatchers.Default, and declares no operations on them.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.db.DbOperationFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class LocationCacheOperation internal constructor(
    private val database: DbOperationFactory,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
}
