package com.dormevan.experiments.remote.extensions

import com.dormevan.experiments.remote.RemoteExperiments

/**
 * The last response read as [T]; null while none has come.
 */
inline fun <reified T> RemoteExperiments.oracleResponse(): T? = response()?.let { serializer.fromJson<T>(it) }

/**
 * The response read as [T], waiting for the first one if none has come.
 */
suspend inline fun <reified T> RemoteExperiments.oracleResponseOrWait(): T =
    serializer.fromJson<T>(awaitResponse()) ?: throw IllegalStateException("the response is null")
