package com.dormevan.core.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Where the SDK's coroutines run; replaced in tests.
 */
interface DispatcherProvider {
    val default: CoroutineDispatcher get() = Dispatchers.Default

    val io: CoroutineDispatcher get() = Dispatchers.IO

    val main: CoroutineDispatcher get() = Dispatchers.Main

    val unconfined: CoroutineDispatcher get() = Dispatchers.Unconfined

    /** The dispatcher this provider stands for. */
    fun dispatcher(): CoroutineDispatcher = default
}

/**
 * Providers that stand for one of the standard dispatchers.
 */
object DispatcherProviders {
    val Default: DispatcherProvider = CoroutineDispatchers.INSTANCE
}
