/*
 * Holds a DbOperationFactory and a coroutine dispatcher that defaults to Dispatchers.IO; the
 * internal constructor limits creation to this module.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.db.DbOperationFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class WeatherDbOperation internal constructor(
    private val db: DbOperationFactory,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
}
