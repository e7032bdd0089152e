/*
 * Holds the shared AppDatabaseHolder and a dispatcher that defaults to Dispatchers.IO.
 * DbOperationFactory creates one lazily and passes its IO dispatcher.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.AppDatabaseHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class LocationOperation(
    private val database: AppDatabaseHolder,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
)
